/*
 * Builds two configured animators of equal duration. One moves a decoded property from the layout
 * width to 0, starting from a horizontal offset set up front. The other runs a decoded property
 * from 0 to 1. Both share the delay, repeat and interpolation that configure applies.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.animators;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.component.adexpress.dynamic.model.AnimationModel;

import java.util.ArrayList;
import java.util.List;

import strings.StringDecoder;

public class SlideInAnimator extends BaseAnimator {
    public SlideInAnimator(View target, AnimationModel model) {
        super(target, model);
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        // The layout-param width is used, not the measured width. A width of 300 puts the view 300
        // px to the right before the start, so it shows there during any delay.
        ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
        int viewWidth = layoutParams.width;
        target.setTranslationX((float) viewWidth);
        ObjectAnimator translationAnimator
                = ObjectAnimator.ofFloat(target, StringDecoder.decode("", ""), new float[] {viewWidth, 0})
                .setDuration((int) ((model.getDuration() * 1000)));
        ObjectAnimator alphaAnimator
                = ObjectAnimator.ofFloat(target, StringDecoder.decode("", ""), new float[] {0, 1})
                .setDuration((int) ((model.getDuration() * 1000)));
        List<ObjectAnimator> resultAnimators = new ArrayList<>();
        resultAnimators.add(configure(translationAnimator));
        resultAnimators.add(configure(alphaAnimator));
        return resultAnimators;
    }
}
