/*
 * Builds two animators of equal duration. One fades a decoded property from 0 to 1. The other
 * grows the width or height from 0 to the layout-param size, through a SizeUpdater whose setWidth
 * and setHeight are found by the decoded property name. An ImageView inside a DynamicBaseWidget is
 * swapped for that container, so the container is what expands. When the fade animator ends, the
 * starting height is applied again. One expand direction moves the view by translation instead of
 * resizing it.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.animators;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicBaseWidget;
import com.bytedance.sdk.component.adexpress.dynamic.model.AnimationModel;

import java.util.ArrayList;
import java.util.List;

import strings.StringDecoder;

public class ExpandAnimator extends BaseAnimator {
    public ExpandAnimator(View target, AnimationModel model) {
        super(target, model);
    }

    /**
     * These fields are set in createAnimators during the base constructor and have no
     * initializers, so nothing resets them afterwards.
     */
    private SizeUpdater sizeUpdater;
    private float startHeight;
    private float startWidth;

    @Override
    public List<ObjectAnimator> createAnimators() {
        // Reassigning the shared target field makes BaseAnimator's start, cancel and visibility
        // handling act on the container too.
        if (target instanceof ImageView && target.getParent() instanceof DynamicBaseWidget) {
            target = (View) target.getParent();
        }
        // The view starts fully transparent so it stays hidden during any start delay.
        target.setAlpha(0.0f);
        ObjectAnimator alphaAnimator
                = ObjectAnimator.ofFloat(target, StringDecoder.decode("", ""), new float[]{0, 1})
                .setDuration((int) ((model.getDuration() * 1000)));
        sizeUpdater = new SizeUpdater(target);
        // These are layout-param values, not measured sizes, so a fixed height of 200 px makes the
        // growth run from 0 to 200.
        startHeight = target.getLayoutParams().height;
        startWidth = target.getLayoutParams().width;
        String propertyName;
        int viewSize;
        // The two matching directions grow the width. Every other direction grows the height.
        if (StringDecoder.decode("", "").equals(model.getExpandDirection())
                || StringDecoder.decode("", "").equals(model.getExpandDirection())) {
            propertyName = StringDecoder.decode("", "");
            viewSize = (int) startWidth;
        } else {
            propertyName = StringDecoder.decode("", "");
            viewSize = (int) startHeight;
        }
        // The starting height is captured here so the end listener can restore it.
        final int height = (int) startHeight;
        ObjectAnimator expandAnimator
                = ObjectAnimator.ofInt(sizeUpdater, propertyName, new int[]{0, viewSize})
                .setDuration((int) ((model.getDuration() * 1000)));
        List<ObjectAnimator> animators = new ArrayList<>();
        animators.add(configure(alphaAnimator));
        animators.add(configure(expandAnimator));

        // Index 0 is the fade animator, so the restore happens when the fade finishes, not the
        // size animator.
        animators.get(0).addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Applies the starting height again, so after the last play the view is back at
                // its full size, or back to its starting offset in the translation mode.
                sizeUpdater.applyHeight(height);

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationStart(Animator animation, boolean isReverse) {

            }

            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {

            }
        });
        return animators;
    }

    /**
     * The object that ObjectAnimator drives by reflection. The setter names must match the decoded
     * property names, or the size animation has no setter to call.
     */
    public class SizeUpdater {
        private View view;

        public SizeUpdater(View view) {
            this.view = view;
        }

        /**
         * Width is written into the layout params, and requestLayout makes the change take effect
         * on the next layout pass.
         */
        public void setWidth(int width) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = width;
            view.setLayoutParams(params);
            view.requestLayout();
        }

        public void setHeight(int height) {
            applyHeight(height);
        }

        /**
         * In the direction matching this constant, size is left alone. The container shifts by
         * startHeight minus height and each child shifts by the opposite amount. With startHeight
         * 200 and height 50, the container moves down 150 and the children up 150, so the children
         * stay put while the container edge slides.
         */
        public void applyHeight(int height) {
            if (StringDecoder.decode("", "").equals(model.getExpandDirection())) {
                if (target instanceof ViewGroup) {
                    for (int i = 0; i < ((ViewGroup) target).getChildCount(); i++) {
                        ((ViewGroup) target).getChildAt(i).setTranslationY(height - startHeight);
                    }
                }
                target.setTranslationY(startHeight - height);
            } else {
                // For every other direction the height layout param is set directly and a new
                // layout is requested.
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = height;
                view.setLayoutParams(params);
                view.requestLayout();
            }
        }
    }

}
