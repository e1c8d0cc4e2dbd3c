/*
 * Builds one ObjectAnimator per keyframe of an AnimationData, all bound to the same target view,
 * and plays them through a single AnimatorSet created in the constructor. start maps each
 * keyframe's property, endpoints, repeat settings and interpolator onto its animator. It then
 * applies the set-level duration and delay and picks together or sequential playback from the play
 * mode. cancel acts on that same set. The static getTarget accessor lets the posted pivot runnable
 * reach the view.
 */
package com.bytedance.adsdk.ugeno.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import strings.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class AnimationRunner {
    private View target;
    private AnimationData data;
    private AnimatorSet animatorSet;
    public AnimationRunner(View target, AnimationData data) {
        this.target = target;
        this.data = data;
        this.animatorSet = new AnimatorSet();
    }

    public void cancel() {
        if (this.animatorSet != null) {
            this.animatorSet.cancel();
        }
    }

    public void start() {
        // 此处只实现帧动画
        List<Animator> animatorList = new ArrayList<>();
        List<AnimationData.KeyFrame> keyframes = data.getKeyframes();
        // A null or empty keyframe list leaves the set idle and never starts it.
        if (keyframes != null && keyframes.size() > 0) {
            for (AnimationData.KeyFrame keyframe : keyframes) {
                if (null == keyframe) continue;
                ObjectAnimator animator = new ObjectAnimator();
                animator.setDuration(keyframe.getDuration());
                // Two decoded property names are mapped to other decoded animator property names;
                // any other name goes to ObjectAnimator unchanged, which looks it up as a setter
                // on the target view.
                if (TextUtils.equals(keyframe.getProperty(), StringDecoder.decode("", ""))) {
                    animator.setPropertyName(StringDecoder.decode("", ""));
                } else if (TextUtils.equals(keyframe.getProperty(), StringDecoder.decode("", ""))) {
                    animator.setPropertyName(StringDecoder.decode("", ""));
                } else {
                    animator.setPropertyName(keyframe.getProperty());
                }
                animator.setStartDelay(keyframe.getStartDelay());
                animator.setTarget(target);
                // The color property animates ints, which are cast back from the float endpoints
                // that AnimationData stored.
                if (TextUtils.equals(keyframe.getProperty(), StringDecoder.decode("", ""))) {
                    animator.setIntValues((int) keyframe.getFromValue(), (int) keyframe.getToValue());
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                    keyframe.getFromValue();
                    StringDecoder.decode("", "");
                    keyframe.getToValue();
                } else {
                    animator.setFloatValues(keyframe.getFromValue(), keyframe.getToValue());
                }
                // 重复
                animator.setRepeatCount((int) data.getRepeatCount());
                // ArgbEvaluator interpolates each color channel on its own; without it the packed
                // ints would be interpolated as plain numbers and pass through unrelated colors.
                if (TextUtils.equals(keyframe.getProperty(), StringDecoder.decode("", ""))) {
                    animator.setEvaluator(new ArgbEvaluator());
                }

                // 重复的动画退还是继续
                if (TextUtils.equals(data.getRepeatMode(), StringDecoder.decode("", ""))) {
                    animator.setRepeatMode(ValueAnimator.REVERSE);
                } else {
                    animator.setRepeatMode(ValueAnimator.RESTART);
                }

                // A non-empty values array replaces the endpoints set above, including int color
                // endpoints, with float keyframe values.
                if (keyframe.getValues() != null && keyframe.getValues().length > 0) {
                    animator.setFloatValues(keyframe.getValues());
                }

                // For this decoded property the pivot moves to bottom-centre; it is posted so
                // width and height are read later from the view's message queue, e.g. a 100x40
                // view gets pivot (50, 40).
                if (TextUtils.equals(keyframe.getProperty(), StringDecoder.decode("", ""))) {
                    target.post(new Runnable() {
                        @Override
                        public void run() {
                            getTarget(AnimationRunner.this).setPivotX(getTarget(AnimationRunner.this).getWidth() / 2f);
                            getTarget(AnimationRunner.this).setPivotY(getTarget(AnimationRunner.this).getHeight());
                        }
                    });
                }
                // optString never gives null, so equals is safe to call here; two decoded names
                // select linear, and an unmatched name keeps ObjectAnimator's default
                // interpolator.
                String interpolator = keyframe.getInterpolator();
                if (interpolator.equals(StringDecoder.decode("", ""))
                        || interpolator.equals(StringDecoder.decode("", ""))) {
                    animator.setInterpolator(new LinearInterpolator());
                } else if (interpolator.equals(StringDecoder.decode("", ""))) {
                    animator.setInterpolator(new AccelerateInterpolator());
                } else if (interpolator.equals(StringDecoder.decode("", ""))) {
                    animator.setInterpolator(new DecelerateInterpolator());
                } else if (interpolator.equals(StringDecoder.decode("", ""))) {
                    animator.setInterpolator(new AccelerateDecelerateInterpolator());
                }
                animatorList.add(animator);
            }
            // A non-zero set duration overrides every child's own duration, while the set's start
            // delay is applied even when it is 0.
            if (data.getDuration() != 0) {
                animatorSet.setDuration(data.getDuration());
            }
            animatorSet.setStartDelay(data.getStartDelay());
            // A play mode matching neither decoded value never hands the built animators to the
            // set, so start plays none of them.
            if (TextUtils.equals(data.getPlayMode(), StringDecoder.decode("", ""))) {
                animatorSet.playTogether(animatorList);
            } else if (TextUtils.equals(data.getPlayMode(), StringDecoder.decode("", ""))) {
                animatorSet.playSequentially(animatorList);
            }
            animatorSet.start();
        }
    }


    /**
     * Static accessor used by the anonymous runnable in start to reach the target view.
     */
    public static View getTarget(AnimationRunner runner) {
        return runner.target;
    }
}
