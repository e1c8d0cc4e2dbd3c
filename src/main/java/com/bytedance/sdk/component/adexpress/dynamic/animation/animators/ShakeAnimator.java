/*
 * Builds one animator that swings a decoded float property out to the model's amplitude and back
 * twice within the model duration. configure supplies delay, repeat and interpolation.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.animators;

import android.animation.ObjectAnimator;
import android.view.View;

import com.bytedance.sdk.component.adexpress.dynamic.model.AnimationModel;

import java.util.ArrayList;
import java.util.List;

import strings.StringDecoder;

public class ShakeAnimator extends BaseAnimator {
    public ShakeAnimator(View target, AnimationModel model) {
        super(target, model);
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        // Five evenly spaced keyframes. With amplitude 10 and a 1-second duration, the peaks of 10
        // fall at 250 ms and 750 ms, with 0 at 0, 500 and 1000 ms.
        ObjectAnimator animator
                = ObjectAnimator.ofFloat(
                        target,
                        StringDecoder.decode("", ""),
                        new float[] {0f, model.getAmplitude(), 0f, model.getAmplitude(), 0f})
                .setDuration((int) ((model.getDuration() * 1000)));

        List<ObjectAnimator> animators = new ArrayList<>();
        animators.add(configure(animator));
        return animators;
    }
}
