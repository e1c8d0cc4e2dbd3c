/*
 * Shared base for the animators in this package. The constructor stores the view and model, then
 * calls the subclass's createAnimators(). That call runs before the subclass constructor body and
 * before any subclass field initializers. start() launches each animator. When a repeat interval
 * is set, start() pauses the animator on every repeat and schedules a ResumeTask on the scheduled
 * pool, which resumes it through the SDK config's handler. The pending futures are kept, so
 * cancel() can stop both the animators and any resumes that have not run yet. configure() is the
 * common setup that subclasses apply to every ObjectAnimator they build.
 */
package com.bytedance.sdk.component.adexpress.dynamic.animation.animators;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.Animatable;
import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.DynamicBaseWidgetImp;
import com.bytedance.sdk.component.adexpress.dynamic.model.AnimationModel;
import com.bytedance.sdk.component.adexpress.sdk.core.AdSdk;
import com.bytedance.sdk.component.executor.ThreadPools;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import strings.StringDecoder;

public abstract class BaseAnimator implements Animatable {
  /**
   * Subclasses may replace this during createAnimators (for example with the view's parent), and
   * start, cancel and configure's listener then act on the replacement.
   */
  public View target;

  public AnimationModel model;

  /**
   * Assigned from createAnimators() at construction. start and cancel return early while it is
   * null.
   */
  public List<ObjectAnimator> animators;
  /**
   * Futures for resumes that have not run yet. Entries are added from the repeat callback and
   * removed by ResumeTask.run on a pool thread.
   */
  private Set<ScheduledFuture<?>> scheduledTasks;

  public BaseAnimator(View target, AnimationModel model) {
    this.target = target;
    this.model = model;
    this.scheduledTasks = new HashSet<>();
    // This call comes last, so target, model and scheduledTasks are already set when the subclass
    // builds its animators.
    this.animators = createAnimators();
  }

  @Override
  public void cancel() {
    if (animators == null) {
      return;
    }
    // Removing update listeners also drops configure's one-shot visibility listener if it has not
    // fired yet.
    for (ObjectAnimator animator : animators) {
      animator.cancel();
      animator.removeAllUpdateListeners();
    }
    // Cancelling the futures keeps paused animators from being resumed after cancel().
    // cancel(true) also interrupts a resume that is already running.
    for (ScheduledFuture<?> task : scheduledTasks) {
      task.cancel(true);
    }
  }

  public void start() {
    if (animators == null) {
      return;
    }
    for (final ObjectAnimator animator : animators) {
      animator.start();
      // The listener is attached only for a positive interval. Without it, repeats follow each
      // other directly as configure set them up.
      if (model.getRepeatInterval() > 0) {
        final BaseAnimator baseAnimator = this;
        animator.addListener(new Animator.AnimatorListener() {
          @Override
          public void onAnimationStart(Animator animation) {

          }

          // The two-argument overloads forward to the one-argument forms, so either callback style
          // reaches the same handling.
          @Override
          public void onAnimationStart(Animator animation, boolean isReverse) {
            onAnimationStart(animation);
          }

          @Override
          public void onAnimationEnd(Animator animation) {

          }

          @Override
          public void onAnimationEnd(Animator animation, boolean isReverse) {
            onAnimationEnd(animation);
          }

          @Override
          public void onAnimationCancel(Animator animation) {

          }

          @Override
          public void onAnimationRepeat(Animator animation) {
            // 每次重复时暂停，间隔结束后再恢复
            animator.pause();
            // The interval is in seconds, so 1.5 schedules the resume 1500 ms later. The future is
            // passed back to the task so it can remove its own entry after it runs.
            ResumeTask resumeTask = new ResumeTask(animator);
            ScheduledFuture<?> scheduledFuture = ThreadPools.getScheduledPool()
                    .schedule(resumeTask, (long) (model.getRepeatInterval() * 1000), TimeUnit.MILLISECONDS);
            resumeTask.setFuture(scheduledFuture);
            getTasks(baseAnimator).add(scheduledFuture);
          }
        });
      }
    }
  }

  public abstract List<ObjectAnimator> createAnimators();

  public ObjectAnimator configure(final ObjectAnimator animator) {
    // Delay is given in seconds, so 0.2 becomes a 200 ms start delay.
    animator.setStartDelay((long) (model.getDelay() * 1000));

    // The model counts total plays, but setRepeatCount counts extra plays. A count of 3 gives 2
    // repeats, and 0 or a negative count loops forever.
    if (model.getRepeatCount() > 0) {
      animator.setRepeatCount(model.getRepeatCount() - 1);
    } else {
      animator.setRepeatCount(ObjectAnimator.INFINITE);
    }
    // Repeat mode is left at the framework default when the direction matches the first constant.
    // Two other constants give REVERSE, and anything else gives RESTART.
    if (!StringDecoder.decode("", "").equals(model.getAnimationDirection())) {
      if (StringDecoder.decode("", "").equals(model.getAnimationDirection()) || StringDecoder.decode("", "").equals(model.getAnimationDirection())) {
        animator.setRepeatMode(ValueAnimator.REVERSE);
      } else {
        animator.setRepeatMode(ValueAnimator.RESTART);
      }
    }
    // The first branch tests the interpolator type and the next two test the direction. Linear is
    // used when none of them match.
    if (StringDecoder.decode("", "").equals(model.getInterpolatorType())) {
      animator.setInterpolator(new AccelerateDecelerateInterpolator());
    } else if (StringDecoder.decode("", "").equals(model.getAnimationDirection())) {
      animator.setInterpolator(new AccelerateInterpolator());
    } else if (StringDecoder.decode("", "").equals(model.getAnimationDirection())) {
      animator.setInterpolator(new DecelerateInterpolator());
    } else {
      animator.setInterpolator(new LinearInterpolator());
    }
    // The view is made visible only once play time is positive, that is after the start delay has
    // passed. A DynamicBaseWidgetImp parent is shown too. The listener then removes every update
    // listener on this animator, so it runs once.
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        if (animation.getCurrentPlayTime() > 0) {
          target.setVisibility(View.VISIBLE);
          // also make the parent widget visible
          if (target.getParent() instanceof DynamicBaseWidgetImp) {
            View parent = (View) target.getParent();
            parent.setVisibility(View.VISIBLE);
          }
          animator.removeAllUpdateListeners();
        }
      }
    });
    return animator;
  }

  /**
   * Returns the live set rather than a copy. Both the repeat listener and ResumeTask change it
   * through this accessor.
   */
  public static Set getTasks(BaseAnimator baseAnimator) {
    return baseAnimator.scheduledTasks;
  }

  /**
   * Runs on a scheduled pool thread and posts the resume to the SDK config's handler instead of
   * resuming the animator on the pool thread. If the config is null, the animator stays paused and
   * its future stays in the set.
   */
  public class ResumeTask implements Runnable {
    public ObjectAnimator mAnimator;
    public ScheduledFuture<?> future;

    public ResumeTask(ObjectAnimator animator) {
      this.mAnimator = animator;
    }

    @Override
    public void run() {
      if (AdSdk.getInstance().getConfig() != null) {
        AdSdk.getInstance().getConfig().getHandler().post(new Runnable() {
          @Override
          public void run() {
            mAnimator.resume();
          }
        });
        // The future is null if the task ran before setFuture was called. In that case its entry
        // is not removed from the set.
        if (future != null) {
          getTasks(BaseAnimator.this).remove(future);
        }
      }
    }

    public void setFuture(ScheduledFuture<?> future) {
      this.future = future;
    }
  }
}
