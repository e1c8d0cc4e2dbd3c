/*
 * Builds a single animator whose range comes from the model's alpha percentages, turned into 0–1
 * fractions and swapped in one direction case. The view's alpha is set to the start value first,
 * so it shows that state during any start delay. BaseAnimator.configure then adds the delay,
 * repeat, interpolator and visibility handling.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.animators;

import android.animation.ObjectAnimator;
import android.view.View;

import com.bytedance.sdk.component.adexpress.dynamic.model.AnimationModel;

import java.util.ArrayList;
import java.util.List;

import strings.StringDecoder;

public class AlphaAnimator extends BaseAnimator {
    public AlphaAnimator(View target, AnimationModel model) {
        super(target, model);
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        // The model holds percentages, so getAlphaFrom() 30 and getAlphaTo() 100 give start 0.3
        // and end 1.0.
        float start = (float) model.getAlphaFrom() / 100;
        float end = (float) model.getAlphaTo() / 100;

        // The range is reversed only when the direction matches this decoded constant and there is
        // no positive delay, so 0.3→1.0 becomes 1.0→0.3.
        if (StringDecoder.decode("", "").equals(model.getAnimationDirection()) && model.getDelay() <= 0) {
            float temp = end;
            end = start;
            start = temp;
        }
        target.setAlpha(start);


        ObjectAnimator animator = ((ObjectAnimator) ObjectAnimator
                .ofFloat(target, StringDecoder.decode("", ""), new float[]{(float) start, (float) end})
                .setDuration((int) ((model.getDuration() * 1000))));
        List<ObjectAnimator> animators = new ArrayList<>();
        animators.add(configure(animator));
        return animators;
    }
}
