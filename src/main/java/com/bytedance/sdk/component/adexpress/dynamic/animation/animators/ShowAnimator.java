/*
 * Builds one animator that drives a decoded float property from 0 to 1 over the model duration.
 * The model's show mode is stored on the view under DynamicTags.TAG_SHOW, so the mode travels with
 * the progress.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.animators;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.view.View;

import com.bytedance.sdk.component.adexpress.dynamic.DynamicTags;
import com.bytedance.sdk.component.adexpress.dynamic.model.AnimationModel;

import java.util.ArrayList;
import java.util.List;

import strings.StringDecoder;

public class ShowAnimator extends BaseAnimator {
    public ShowAnimator(View target, AnimationModel model) {
        super(target, model);
    }

    @Override
    @SuppressLint("ObjectAnimatorBinding")
    public List<ObjectAnimator> createAnimators() {
        // The tag is set before the animator is configured, so it is present by the first update,
        // which makes the view visible.
        target.setTag(DynamicTags.TAG_SHOW, model.getShowMode());
        ObjectAnimator animator
                = ObjectAnimator.ofFloat(target, StringDecoder.decode("", ""), new float[] {0, 1})
                .setDuration((int) ((model.getDuration() * 1000)));
        List<ObjectAnimator> animators = new ArrayList<>();
        animators.add(configure(animator));
        return animators;
    }
}
