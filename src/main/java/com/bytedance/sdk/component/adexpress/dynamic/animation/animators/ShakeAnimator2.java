/*
 * Builds one shake animation that moves the target view through 0, +20dp, 0, -20dp and back to 0
 * on a single property, named by a decoded string. The run time is the model's duration in seconds
 * turned into milliseconds, so 0.5 gives 500 ms.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.animators;

import android.animation.ObjectAnimator;
import android.view.View;

import com.bytedance.sdk.component.adexpress.AdExpressConfig;
import com.bytedance.sdk.component.adexpress.dynamic.model.AnimationModel;
import com.bytedance.sdk.component.adexpress.utils.DimensionUtils;
import strings.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class ShakeAnimator2 extends BaseAnimator {

   @Override
   public List<ObjectAnimator> createAnimators() {
      // 实现震动动画逻辑
      ObjectAnimator animator = ObjectAnimator.ofFloat(target, StringDecoder.decode("", ""), 0, DimensionUtils.dpToPx(AdExpressConfig.getContext(), 20), 0, -DimensionUtils.dpToPx(AdExpressConfig.getContext(), 20), 0).setDuration((int) (model.getDuration() * 1000.0));
      // 将动画配置结果放入列表中
      List<ObjectAnimator> animators = new ArrayList<>();
      // The base class's configure is applied before the animator is listed. The list always holds
      // exactly one animator.
      animators.add(configure(animator));
      return animators;
   }

   public ShakeAnimator2(View target, AnimationModel model) {
      super(target, model);
   }
}
