/*
 * Builds one animator that turns a decoded float property from 0 to 360 over the model duration.
 * configure then adds delay, repeat and interpolation, and a repeat count of 0 or less makes it
 * loop.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.animators;

import android.animation.ObjectAnimator;
import android.view.View;

import com.bytedance.sdk.component.adexpress.dynamic.model.AnimationModel;

import java.util.ArrayList;
import java.util.List;

import strings.StringDecoder;

public class RotateAnimator extends BaseAnimator {
    public RotateAnimator(View target, AnimationModel model) {
        super(target, model);
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        // A full 0→360 turn. In RESTART mode each repeat starts again from 0, and in REVERSE mode
        // it turns back to 0.
        ObjectAnimator rotateAnimator
                = ObjectAnimator.ofFloat(target, StringDecoder.decode("", ""), new float[]{0, 360})
                .setDuration((int) ((model.getDuration() * 1000)));
        List<ObjectAnimator> resultAnimators = new ArrayList<>();
        resultAnimators.add(configure(rotateAnimator));
        return resultAnimators;
    }
}
