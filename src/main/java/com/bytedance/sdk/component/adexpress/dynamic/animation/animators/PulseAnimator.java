/*
 * Builds two animators of equal duration on two decoded float properties. Each moves between one
 * of the model's pulse values and 1, and the direction decides which end it starts from. The pulse
 * mode is stored under DynamicTags.TAG_PULSE. After the base constructor has built the animators,
 * this constructor turns off child and padding clipping on the parent. It does the same on the
 * grandparent and great-grandparent only while each of them is a DynamicBaseWidget, so the pulsing
 * view can draw past their bounds.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.animators;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.component.adexpress.dynamic.DynamicTags;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicBaseWidget;
import com.bytedance.sdk.component.adexpress.dynamic.model.AnimationModel;

import java.util.ArrayList;
import java.util.List;

import strings.StringDecoder;

public class PulseAnimator extends BaseAnimator {
    public PulseAnimator(View target, AnimationModel model) {
        super(target, model);
        // This runs after createAnimators has finished. The cast assumes the parent is a
        // ViewGroup.
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            parent.setClipChildren(false);
            parent.setClipToPadding(false);
            ViewGroup grandParent = (ViewGroup) parent.getParent();
            // The walk stops at the first ancestor that is not a DynamicBaseWidget, so ancestors
            // above it keep their clipping.
            if (grandParent != null && grandParent instanceof DynamicBaseWidget) {
                grandParent.setClipChildren(false);
                grandParent.setClipToPadding(false);
                ViewGroup greatGrandParent = (ViewGroup) grandParent.getParent();
                if (greatGrandParent != null && greatGrandParent instanceof DynamicBaseWidget) {
                    greatGrandParent.setClipChildren(false);
                    greatGrandParent.setClipToPadding(false);
                }
            }
        }
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        // By default each property starts at its pulse value and ends at 1, so a first value of
        // 0.8 runs 0.8→1.0.
        float firstStart = (float) model.getFirstPulseValue();
        float secondStart = (float) model.getSecondPulseValue();
        float firstEnd = 1;
        float secondEnd = 1;
        String direction = model.getAnimationDirection();
        // For any direction other than these two the roles swap, so a first value of 0.8 then runs
        // 1.0→0.8.
        if (!StringDecoder.decode("", "").equals(direction) && !StringDecoder.decode("", "").equals(direction)) {
            // 否则从 1 变化到给定值
            firstEnd = firstStart;
            secondEnd = secondStart;
            firstStart = 1;
            secondStart = 1;
        }
        // The pulse mode is stored on the view alongside the two animated values.
        target.setTag(DynamicTags.TAG_PULSE, model.getPulseMode());
        ObjectAnimator firstAnimator
                = ObjectAnimator.ofFloat(target, StringDecoder.decode("", ""), new float[] {firstStart, firstEnd})
                .setDuration((int) ((model.getDuration() * 1000)));
        ObjectAnimator secondAnimator
                = ObjectAnimator.ofFloat(target, StringDecoder.decode("", ""), new float[] {secondStart, secondEnd})
                .setDuration((int) ((model.getDuration() * 1000)));
        // Both animators go through configure, so they share the same delay, repeat count, repeat
        // mode and interpolator and stay in step.
        List<ObjectAnimator> listAnimators = new ArrayList<>();
        listAnimators.add(configure(firstAnimator));
        listAnimators.add(configure(secondAnimator));
        return listAnimators;
    }
}
