/*
 * Runs one of three deferred actions picked by taskId on target and arg: a hand-off to a mediation
 * class, starting the splash progress animation, or updating one history entry in the tab
 * database.
 */
package androidx.work.impl;

import android.animation.ValueAnimator;

import com.applovin.impl.mediation.ad.f_2;
import com.download.center.goodtool.view.db.TabDatabase;

import data.history.HistoryEntry;
import splash.AnimatorEndListener;
import splash.AnimatorUpdater;
import splash.SplashActivity;
import splash.SplashViewModel;
import strings.Strings;

// Runs one of several deferred actions, chosen by taskId, on target and arg.
public final class i implements Runnable {
    public final int taskId;
    public final Object target;
    public final Object arg;

    public i(int taskId, Object target, Object arg) {
        this.taskId = taskId;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        // Every taskId other than 6 and 17 falls to the default, so target must then be a
        // TabDatabase and arg a HistoryEntry.
        switch (this.taskId) {
            case 6: {
                com.applovin.impl.mediation.d.a_2.c((com.applovin.impl.mediation.d.a_2) this.target, (f_2) this.arg);
                return;
            }
            case 17: {
                // The consent request is over: the splash progress runs and the splash ad is asked for.
                SplashActivity activity = (SplashActivity) this.target;
                SplashViewModel viewModel = (SplashViewModel) activity.viewModel;
                // Counts from 0 to 100 over the view model's durationMs, and both the update and
                // end listeners report to the view model.
                ValueAnimator animator = ValueAnimator.ofInt(0, 100);
                animator.setDuration(viewModel.durationMs);
                animator.addUpdateListener(new AnimatorUpdater(viewModel, 0));
                animator.addListener(new AnimatorEndListener(viewModel));
                // The animator is stored on the view model before it starts, so the view model
                // holds the running animator.
                viewModel.animator = animator;
                animator.start();
                viewModel.message.setValue(Strings.decode("", ""));
                return;
            }
            default: {
                TabDatabase database = (TabDatabase) this.target;
                HistoryEntry entry = (HistoryEntry) this.arg;
                database.getTabDao().update(entry);
                return;
            }
        }
    }
}
