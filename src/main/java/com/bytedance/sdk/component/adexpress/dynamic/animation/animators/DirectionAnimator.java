/*
 * Builds one animator that runs a decoded float property between 0 and 1 over the model duration,
 * with the model's direction stored on the view under DynamicTags.TAG_DIRECTION. In a
 * right-to-left layout the progress runs backwards. BaseAnimator.configure supplies delay, repeat
 * and interpolation.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.animators;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.view.View;

import com.bytedance.sdk.component.adexpress.dynamic.DynamicTags;
import com.bytedance.sdk.component.adexpress.dynamic.model.AnimationModel;
import com.bytedance.sdk.component.adexpress.utils.AdExpressUtils;

import java.util.ArrayList;
import java.util.List;

import strings.StringDecoder;

public class DirectionAnimator extends BaseAnimator {
    public DirectionAnimator(View target, AnimationModel model) {
        super(target, model);
    }

    @Override
    @SuppressLint("ObjectAnimatorBinding")
    public List<ObjectAnimator> createAnimators() {
        // The direction is stored as a tag so that it goes along with the 0–1 progress value
        // animated below.
        target.setTag(DynamicTags.TAG_DIRECTION, model.getDirection());
        int start = 0;
        int end = 1;
        // In a right-to-left context the range becomes 1→0 instead of 0→1, mirroring the motion.
        if (target != null && AdExpressUtils.isRtl(target.getContext())) {
            start = 1;
            end = 0;
        }
        ObjectAnimator animator
                = ObjectAnimator.ofFloat(target, StringDecoder.decode("", ""), new float[] {start, end})
                .setDuration((int) ((model.getDuration() * 1000)));
        List<ObjectAnimator> animators = new ArrayList<>();
        animators.add(configure(animator));
        return animators;
    }
}
