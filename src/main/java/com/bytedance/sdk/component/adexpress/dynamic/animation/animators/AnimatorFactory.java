/*
 * A lazily created singleton maps an AnimationModel's type string to a BaseAnimator subclass bound
 * to the given view. Before it picks a class, it turns off child clipping on the view's parent and
 * grandparent, so motion past the view's bounds stays visible. Types are tested in a fixed order
 * against decoded constants and the first match wins. A null model or an unmatched type yields
 * null, so callers must check the result. Each BaseAnimator builds its animators in its
 * constructor, so creating one already changes the view (tags, alpha, translation, clipping)
 * before start() is called.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.animators;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.component.adexpress.dynamic.model.AnimationModel;

import strings.StringDecoder;

public class AnimatorFactory {

    /**
     * The field is volatile so that the double-checked read below never sees a partly constructed
     * instance from another thread.
     */
    private static volatile AnimatorFactory instance;

    private AnimatorFactory() {
    }

    /**
     * The outer check skips locking once the instance exists. The inner check stops two threads
     * that both saw null from each creating an instance.
     */
    public static AnimatorFactory getInstance() {
        if (instance == null) {
            synchronized (AnimatorFactory.class) {
                if (instance == null) {
                    instance = new AnimatorFactory();
                }
            }
        }
        return instance;
    }

    public BaseAnimator createAnimator(View target, AnimationModel animModel) {
        // The early return comes before any clipping change, so a null model leaves the view
        // hierarchy untouched.
        if (animModel == null) {
            return null;
        }
        // 取消父容器和祖父容器对子视图的裁剪
        if (target.getParent() != null) {
            ((ViewGroup) target.getParent()).setClipChildren(false);
        }
        // The grandparent is checked separately because a parent may itself have no parent. Both
        // casts assume the ancestors are ViewGroups.
        if (target.getParent() != null && target.getParent().getParent() != null) {
            ((ViewGroup) target.getParent().getParent()).setClipChildren(false);
        }

        // Every branch decodes its own constant. If two constants decode to the same type, only
        // the earlier branch can ever be reached.
        if (StringDecoder.decode("", "").equals(animModel.getType())) {
            return new PulseAnimator(target, animModel);
        }
        if (StringDecoder.decode("", "").equals(animModel.getType())) {
            return new TranslateAnimator(target, animModel);
        }
        if (StringDecoder.decode("", "").equals(animModel.getType())) {
            return new ClipAnimator(target, animModel);
        }
        if (StringDecoder.decode("", "").equals(animModel.getType())) {
            return new ShowAnimator(target, animModel);
        }
        if (StringDecoder.decode("", "").equals(animModel.getType())) {
            return new ShakeAnimator2(target, animModel);
        }
        if (StringDecoder.decode("", "").equals(animModel.getType())) {
            return new DirectionAnimator(target, animModel);
        }
        if (StringDecoder.decode("", "").equals(animModel.getType())) {
            return new ShakeAnimator(target, animModel);
        }
        if (StringDecoder.decode("", "").equals(animModel.getType())) {
            return new AlphaAnimator(target, animModel);
        }
        if (StringDecoder.decode("", "").equals(animModel.getType())) {
            return new ExpandAnimator(target, animModel);
        }
        if (StringDecoder.decode("", "").equals(animModel.getType())) {
            return new RotateAnimator(target, animModel);
        }
        if (StringDecoder.decode("", "").equals(animModel.getType())) {
            return new SlideInAnimator(target, animModel);
        }
        if (StringDecoder.decode("", "").equals(animModel.getType())) {
            return new ImageAnimator(target, animModel);
        }
        // No constant matched the model's type, so no animator is created and clipping stays
        // disabled.
        return null;
    }

}
