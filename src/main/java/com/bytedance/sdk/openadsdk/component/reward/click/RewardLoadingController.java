/*
 * Builds one of four loading screens for a reward ad and animates a progress counter on it. The
 * screen is picked by a number read from the ad template's extra JSON. setupLayout must run first:
 * it sets layoutType and creates loadingLayout plus the view fields that the start methods use.
 * startAnimation then branches on the same layoutType, getView hands the layout to the caller, and
 * cancelAnimations stops both animator sets. Layouts 1 and 2 load the ad icon asynchronously
 * through ImageLoadCallback, which hides the icon view if loading fails.
 */
package com.bytedance.sdk.openadsdk.component.reward.click;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bytedance.sdk.component.image.LoadResult;
import com.bytedance.sdk.component.image.ResultListener;
import com.bytedance.sdk.component.utils.ResourceUtils;
import com.bytedance.sdk.openadsdk.activity.TTWebsiteActivity;
import com.bytedance.sdk.openadsdk.component.reward.view.PAGLoadingBaseLayout;
import com.bytedance.sdk.openadsdk.component.reward.view.PAGPAGLoadingFourLayout;
import com.bytedance.sdk.openadsdk.component.reward.view.PAGPAGLoadingOneLayout;
import com.bytedance.sdk.openadsdk.component.reward.view.PAGPAGLoadingThreeLayout;
import com.bytedance.sdk.openadsdk.component.reward.view.PAGPAGLoadingTwoLayout;
import com.bytedance.sdk.openadsdk.core.customview.PAGProgressBar;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.AdTypeChecker;
import com.bytedance.sdk.openadsdk.core.widget.PAGLogoView;
import com.bytedance.sdk.openadsdk.core.widget.TTRoundRectImageView;
import com.bytedance.sdk.openadsdk.core.widget.TwoSemicirclesView;
import com.bytedance.sdk.openadsdk.image.ImageLoader;
import com.bytedance.sdk.openadsdk.image.LoadTimingListener;
import com.bytedance.sdk.openadsdk.utils.ScreenUtils;
import strings.Strings;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardLoadingController {
  /**
   * These four values are copied from RewardContext; webUrl holds the slotId value and is passed
   * on when the logo is clicked.
   */
  private final Context context;
  private final AdModel model;
  private final String webUrl;
  private final int templateType;
  /**
   * 0 means no layout was chosen; only setupLayout writes it and startAnimation reads it, so both
   * agree on the screen.
   */
  private int layoutType = 0;

  private PAGLoadingBaseLayout loadingLayout;
  /**
   * Holds the layout-specific animation (wave or circles); each start replaces the reference, so
   * cancelAnimations reaches only the latest set.
   */
  private AnimatorSet animatorSet;
  private AnimatorSet progressAnimatorSet;
  private LinearLayout waveContainer;
  private TwoSemicirclesView outerCircle;
  private TwoSemicirclesView innerCircle;
  private PAGLogoView logoView;

  /**
   * Which of these are set depends on the layout: layout 1 sets all four, layout 2 sets icon and
   * number, layouts 3 and 4 set only the number. This is why startProgressAnimation null-checks
   * progressBar.
   */
  public TTRoundRectImageView iconView;
  public TextView appNameView;
  public PAGProgressBar progressBar;
  public TextView progressNumberView;

  public RewardLoadingController(RewardContext params) {
    this.context = params.appContext;
    this.model = params.ad;
    this.webUrl = params.slotId;
    this.templateType = params.rewardType;
  }

  private void initOneLayout() {
    loadingLayout = new PAGPAGLoadingOneLayout(context);
    iconView = loadingLayout.getLoadingIcon();
    appNameView = loadingLayout.getLoadingAppName();
    progressBar = loadingLayout.getLoadingProgressBar();
    progressNumberView = loadingLayout.getLoadingProgressNumber();
    logoView = loadingLayout.getLoadingLogo();

    // The app name is used only when templateType is 1 and the app info has a non-empty name;
    // otherwise the ad title is used, and with no title the view is hidden.
    if (templateType == 1
        && model.getAppInfo() != null
        && !TextUtils.isEmpty(model.getAppInfo().getAppName())) {
      appNameView.setText(model.getAppInfo().getAppName());
    } else if (!TextUtils.isEmpty(model.getTitle())) {
      appNameView.setText(model.getTitle());
    } else {
      appNameView.setVisibility(View.GONE);
    }
    loadIcon();
    // Each layout wires its logo the same way: a click opens TTWebsiteActivity with the context,
    // model and webUrl.
    logoView.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            TTWebsiteActivity.open(context, model, webUrl);
          }
        });
  }

  /**
   * Unlike layout 1, this layout shows no app name or progress bar, only the icon and the number.
   */
  private void initTwoLayout() {
    loadingLayout = new PAGPAGLoadingTwoLayout(context);
    iconView = loadingLayout.getLoadingIcon();
    progressNumberView = loadingLayout.getLoadingProgressNumber();
    logoView = loadingLayout.getLoadingLogo();

    loadIcon();
    logoView.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            TTWebsiteActivity.open(context, model, webUrl);
          }
        });
  }

  /**
   * The wave container's children are animated later by startWaveAnimation; no icon is loaded
   * here.
   */
  private void initThreeLayout() {
    loadingLayout = new PAGPAGLoadingThreeLayout(context);
    waveContainer = loadingLayout.getWaveContainer();
    progressNumberView = loadingLayout.getLoadingProgressNumber();
    logoView = loadingLayout.getLoadingLogo();

    logoView.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            TTWebsiteActivity.open(context, model, webUrl);
          }
        });
  }

  private void initFourLayout() {
    loadingLayout = new PAGPAGLoadingFourLayout(context);
    innerCircle = loadingLayout.getInnerCircle();
    outerCircle = loadingLayout.getOuterCircle();

    // The outer ring gets a 95 dp radius against the inner one's 80 dp, so it is drawn 15 dp
    // further out.
    innerCircle.setRadius(ScreenUtils.dpToPx(context, 80.0F));
    // The paint is fetched, changed and set back so the circle view draws with the new colour.
    Paint innerPaint = innerCircle.getPaintTwo();
    innerPaint.setColor(Color.parseColor(Strings.decode("", "")));
    innerCircle.setPaintTwo(innerPaint);

    outerCircle.setRadius(ScreenUtils.dpToPx(context, 95.0F));

    Paint outerPaint = outerCircle.getPaintTwo();
    // The stroke width is in raw pixels, not converted from dp like the radii.
    outerPaint.setStrokeWidth(6.0F);
    outerPaint.setColor(Color.parseColor(Strings.decode("", "")));
    outerCircle.setPaintTwo(outerPaint);

    progressNumberView = loadingLayout.getLoadingProgressNumber();
    logoView = loadingLayout.getLoadingLogo();

    logoView.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            TTWebsiteActivity.open(context, model, webUrl);
          }
        });
  }

  /**
   * Returns null until setupLayout has built one of layouts 1 to 4.
   */
  public View getView() {
    return loadingLayout;
  }

  private void startImageAnimation() {
    // The animation resource is looked up by name at runtime and attached to the icon; the
    // progress counter then starts alongside it.
    Animation rotateAnimation =
        AnimationUtils.loadAnimation(
            context, ResourceUtils.getAnimId(context, Strings.decode("", "")));
    iconView.setAnimation(rotateAnimation);

    startProgressAnimation();
  }

  private void startWaveAnimation() {
    animatorSet = new AnimatorSet();
    if (waveContainer != null) {
      // Child 0 swings from -9 to 9 on the named property, taking 300 ms each way and reversing
      // forever.
      ValueAnimator animatior =
          ObjectAnimator.ofFloat(
                  waveContainer.getChildAt(0),
                  Strings.decode("", ""),
                  new float[] {-9f, 9f})
              .setDuration(300);
      animatior.setRepeatMode(ValueAnimator.REVERSE);
      animatior.setRepeatCount(ValueAnimator.INFINITE);
      AnimatorSet.Builder builder = animatorSet.play(animatior);

      for (int i = 1; i < waveContainer.getChildCount(); i++) {
        float degree = 0;
        // Odd children get -9, so they run from 9 to -9, while even ones run from -9 to 9.
        // Neighbouring children therefore always move in opposite directions.
        if (i % 2 == 0) {
          degree = 9;
        } else {
          degree = -9;
        }

        ValueAnimator animatior1 =
            ObjectAnimator.ofFloat(
                    waveContainer.getChildAt(i),
                    Strings.decode("", ""),
                    new float[] {-degree, degree})
                .setDuration(300);
        animatior1.setRepeatMode(ValueAnimator.REVERSE);
        animatior1.setRepeatCount(ValueAnimator.INFINITE);
        // with() joins each child's animator to the first one, so all of them start together.
        builder = builder.with(animatior1);
      }
      animatorSet.start();
    }
    // The counter runs even when there is no wave container to animate.
    startProgressAnimation();
  }

  private void startRotateAnimation() {
    animatorSet = new AnimatorSet();

    // The inner circle turns 0 to 360 in 1500 ms with a linear interpolator; the outer one takes
    // 2500 ms with ValueAnimator's default accelerate-decelerate timing, so the two drift out of
    // step.
    ValueAnimator animatior1 =
        ObjectAnimator.ofFloat(
                innerCircle, Strings.decode("", ""), new float[] {0f, 360f})
            .setDuration(1500);
    animatior1.setInterpolator(new LinearInterpolator());
    animatior1.setRepeatCount(ValueAnimator.INFINITE);

    ValueAnimator animatior2 =
        ObjectAnimator.ofFloat(
                outerCircle, Strings.decode("", ""), new float[] {0f, 360f})
            .setDuration(2500);
    animatior2.setRepeatCount(ValueAnimator.INFINITE);

    animatorSet.playTogether(animatior1, animatior2);
    animatorSet.start();
    startProgressAnimation();
  }

  // 加载 icon 图
  private void loadIcon() {
    // With no icon or an empty URL, the icon view is hidden instead of left blank.
    if (model.getIcon() == null || TextUtils.isEmpty(model.getIcon().getUrl())) {
      iconView.setVisibility(View.GONE);
    } else {
      try {
        // LoadTimingListener wraps the callback for this URL. Any exception thrown while setting
        // up the request also hides the icon.
        ImageLoader.requestModel(model.getIcon())
            .into(
                new LoadTimingListener(
                    model,
                    model.getIcon().getUrl(),
                    new ImageLoadCallback(iconView)));
      } catch (Throwable e) {
        iconView.setVisibility(View.GONE);
      }
    }
  }

  private void startProgressAnimation() {
    // Counts 1 to 80 over 2000 ms, about 40 steps a second, then 81 to 99 over 3000 ms, about 6 a
    // second. The number visibly slows near the end and stops at 99.
    ValueAnimator progressAnimator1 = ValueAnimator.ofInt(1, 80);
    progressAnimator1.setDuration(2000);
    progressAnimator1.addUpdateListener(
        new ValueAnimator.AnimatorUpdateListener() {
          @Override
          public void onAnimationUpdate(ValueAnimator animation) {
            // ofInt makes the animated value an Integer, so the cast is valid.
            int middleProgress = (int) animation.getAnimatedValue();
            if (progressBar != null) {
              progressBar.setProgress(middleProgress);
            }
            progressNumberView.setText(String.valueOf(middleProgress));
          }
        });

    ValueAnimator progressAnimator2 = ValueAnimator.ofInt(81, 99);
    progressAnimator2.setDuration(3000);
    progressAnimator2.addUpdateListener(
        new ValueAnimator.AnimatorUpdateListener() {
          @Override
          public void onAnimationUpdate(ValueAnimator animation) {
            int middleProgress = (int) animation.getAnimatedValue();
            if (progressBar != null) {
              progressBar.setProgress(middleProgress);
            }
            progressNumberView.setText(String.valueOf(middleProgress));
          }
        });

    progressAnimatorSet = new AnimatorSet();
    // before() makes the second stage start only when the first one ends.
    progressAnimatorSet.play(progressAnimator1).before(progressAnimator2);

    progressAnimatorSet.start();
  }

  public void setupLayout() {
    try {
      // Returning here leaves layoutType at 0, so getView stays null and startAnimation does
      // nothing.
      if (!AdModel.supportsLoadingPage(model) || AdTypeChecker.shouldSkipLoading(model)) {
        return;
      }
      try {
        // If the JSON cannot be parsed, layoutType keeps its earlier value (0 on first call). A
        // null template info throws instead, and the outer catch swallows it.
        JSONObject jsonObject = new JSONObject(model.getTemplateInfo().getExtraJson());
        layoutType = jsonObject.optInt(Strings.decode("", ""), 0);
      } catch (JSONException e) {
      }

      switch (layoutType) {
        case 1:
          initOneLayout();
          break;
        case 2:
          initTwoLayout();
          break;
        case 3:
          initThreeLayout();
          break;
        case 4:
          initFourLayout();
          break;
        // Any value outside 1 to 4 builds no screen.
        default:
          break;
      }
    } catch (Throwable e) {
    }
  }

  public void startAnimation() {
    try {
      // Must follow setupLayout, since each branch uses views that only the matching init method
      // sets; any exception here is swallowed.
      switch (layoutType) {
        case 1:
          startDefaultAnimation();
          break;
        case 2:
          startImageAnimation();
          break;
        case 3:
          startWaveAnimation();
          break;
        case 4:
          startRotateAnimation();
          break;
        default:
          break;
      }
    } catch (Throwable e) {
    }
  }

  public void cancelAnimations() {
    // Both sets are null-checked, so this may be called before any animation has started.
    if (animatorSet != null) {
      animatorSet.cancel();
    }
    if (progressAnimatorSet != null) {
      progressAnimatorSet.cancel();
    }
  }

  private void startDefaultAnimation() {
    startProgressAnimation();
  }

  public static class ImageLoadCallback implements ResultListener<Bitmap> {
    /**
     * The weak reference lets the icon view be freed while a load is still pending; if it has been
     * collected, both callbacks return without doing anything.
     */
    private final WeakReference<ImageView> imageViewRef;

    public ImageLoadCallback(ImageView imageView) {
      this.imageViewRef = new WeakReference<>(imageView);
    }

    @Override
    public void onSuccess(LoadResult<Bitmap> result) {
      ImageView imageView = imageViewRef.get();
      if (imageView == null) return;

      try {
        // A null result or null bitmap hides the view, the same as a failure.
        if (result != null && result.getData() != null) {
          imageView.setImageBitmap(result.getData());
        } else {
          imageView.setVisibility(View.GONE);
        }
      } catch (Throwable e) {
        imageView.setVisibility(View.GONE);
      }
    }

    @Override
    public void onFailure(int code, String message, @Nullable Throwable throwable) {
      ImageView imageView = imageViewRef.get();
      if (imageView == null) return;

      imageView.setVisibility(View.GONE);
    }
  }
}
