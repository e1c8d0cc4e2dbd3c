/*
 * Builds a pair of translation animators, one for X and one for Y, from the model's dp offsets
 * converted to pixels. By default the view moves from the offset back to its rest position. A
 * matching direction reverses this so it moves from rest out to the offset. In right-to-left
 * layouts only the X values are mirrored. The start offsets are applied to the view before the
 * animators are built, so it already sits at its starting point before they run.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.animators;

import android.animation.ObjectAnimator;
import android.view.View;

import com.bytedance.sdk.component.adexpress.AdExpressConfig;
import com.bytedance.sdk.component.adexpress.dynamic.model.AnimationModel;
import com.bytedance.sdk.component.adexpress.utils.AdExpressUtils;
import com.bytedance.sdk.component.adexpress.utils.DimensionUtils;
import strings.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class TranslateAnimator extends BaseAnimator {

   @Override
   public List<ObjectAnimator> createAnimators() {
      // 实现平移动画逻辑
      float startTranslateX = DimensionUtils.dpToPx(AdExpressConfig.getContext(), model.getTranslateX());
      float endTranslateX = 0;
      float startTranslateY = DimensionUtils.dpToPx(AdExpressConfig.getContext(), model.getTranslateY());
      float endTranslateY = 0;

      // 方向匹配时改为从原位置平移到偏移位置
      if (StringDecoder.decode("", "").equals(model.getDirection())) {
         endTranslateX = startTranslateX;
         endTranslateY = startTranslateY;
         startTranslateX = 0;
         startTranslateY = 0;
      }
      // RTL negates only the X values, so 20px becomes -20px. Y is left as it is.
      boolean isRtl = AdExpressUtils.isRtl(target.getContext());
      if (isRtl) {
         startTranslateX = -startTranslateX;
         endTranslateX = -endTranslateX;
      }
      // Placing the view at the start values now keeps it from showing at its rest position until
      // the animators begin.
      target.setTranslationX(startTranslateX);
      target.setTranslationY(startTranslateY);

      // 创建水平平移动画
      ObjectAnimator animatorX = ObjectAnimator.ofFloat(target, StringDecoder.decode("", ""), startTranslateX, endTranslateX).setDuration((int) (model.getDuration() * 1000.0));
      // 创建垂直平移动画
      ObjectAnimator animatorY = ObjectAnimator.ofFloat(target, StringDecoder.decode("", ""), startTranslateY, endTranslateY).setDuration((int) (model.getDuration() * 1000.0));
      // 将两个动画配置结果放入列表中
      List<ObjectAnimator> animators = new ArrayList<>();
      // The list order is X then Y, and both share the same duration.
      animators.add(configure(animatorX));
      animators.add(configure(animatorY));
      return animators;
   }

   public TranslateAnimator(View target, AnimationModel model) {
      super(target, model);
   }
}
