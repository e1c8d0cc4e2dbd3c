/*
 * Builds one animator that drives a decoded float property of the view from 0 to 1 over the model
 * duration. The model's clip mode is stored on the view under DynamicTags.TAG_CLIP, so the mode
 * travels with the animated progress. Child clipping is turned off on the parent, grandparent and
 * great-grandparent, so the effect is not cut off at their bounds.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.animators;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.component.adexpress.dynamic.DynamicTags;
import com.bytedance.sdk.component.adexpress.dynamic.model.AnimationModel;

import java.util.ArrayList;
import java.util.List;

import strings.StringDecoder;

public class ClipAnimator extends BaseAnimator {
    public ClipAnimator(View target, AnimationModel model) {
        super(target, model);
    }

    @Override
    @SuppressLint("ObjectAnimatorBinding")
    public List<ObjectAnimator> createAnimators() {
        // Duration is given in seconds and truncated to whole milliseconds, so 0.8 gives 800 ms.
        ObjectAnimator animator
                = ObjectAnimator.ofFloat(target, StringDecoder.decode("", ""), new float[]{0, 1})
                .setDuration((int) ((model.getDuration() * 1000)));
        ((ViewGroup) target.getParent()).setClipChildren(false);
        ((ViewGroup) target.getParent().getParent()).setClipChildren(false);
        ((ViewGroup) target.getParent().getParent().getParent()).setClipChildren(false);
        // The tag is set before configure() runs, so it is already in place when the first update
        // makes the view visible.
        target.setTag(DynamicTags.TAG_CLIP, model.getClipMode());
        List<ObjectAnimator> animators = new ArrayList<>();
        animators.add(configure(animator));
        return animators;
    }
}
