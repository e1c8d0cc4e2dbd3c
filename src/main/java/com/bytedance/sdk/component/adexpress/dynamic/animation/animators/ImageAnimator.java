/*
 * Builds one animator that drives a decoded float property from 0 to 1 over the model duration.
 * When the view is an ImageView inside a DynamicImageView, the container is animated instead.
 * Clipping is switched back on for the container and its parent, which reverses the
 * AnimatorFactory step that turned it off just before this constructor ran.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.animators;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicImageView;
import com.bytedance.sdk.component.adexpress.dynamic.model.AnimationModel;

import java.util.ArrayList;
import java.util.List;

import strings.StringDecoder;

public class ImageAnimator extends BaseAnimator {
    public ImageAnimator(View target, AnimationModel model) {
        super(target, model);
    }

    @Override
    public List<ObjectAnimator> createAnimators() {
        // Child clipping is re-enabled here, so the image is clipped to the container and the
        // container to its parent while the property animates.
        if (target instanceof ImageView && target.getParent() instanceof DynamicImageView) {
            target = (View) target.getParent();
            ((ViewGroup) target).setClipChildren(true);
            ((ViewGroup) target.getParent()).setClipChildren(true);
        }

        // A single 0→1 progress over the model duration in seconds, with delay, repeat and
        // interpolation added by configure.
        ObjectAnimator widthAnimator
                = ObjectAnimator.ofFloat(target, StringDecoder.decode("", ""), new float[]{0, 1})
                .setDuration((int) ((model.getDuration() * 1000)));
        List<ObjectAnimator> resultAnimators = new ArrayList<>();
        resultAnimators.add(configure(widthAnimator));

        return resultAnimators;
    }
}
