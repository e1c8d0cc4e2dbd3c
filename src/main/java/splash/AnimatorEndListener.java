/*
 * Runs when the splash progress animation ends: it sends an analytics event tagged with the
 * current placement and category, then picks the next step from view model state.
 */
package splash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.b_2;

import app.event.AdPlacement;
import app.event.Analytics;
import app.event.Category;
import app.event.Event;
import strings.Strings;

public final class AnimatorEndListener extends AnimatorListenerAdapter {

    public final SplashViewModel viewModel;

    public AnimatorEndListener(SplashViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        SplashViewModel viewModel = this.viewModel;
        viewModel.getClass();
        Analytics analytics = Analytics.instance;
        Event event = new Event(Strings.decode("", ""));
        event.putValue(viewModel.getMode());
        Category category;
        // Primary only for DEFAULT, which getMode also returns when languageKey is not a valid
        // placement name.
        if (viewModel.getMode() == AdPlacement.DEFAULT) {
            category = Category.PRIMARY;
        } else {
            category = Category.SECONDARY;
        }
        event.putCategory(category);
        analytics.getClass();
        Analytics.send(event);
        viewModel = this.viewModel;
        // Finishing takes precedence over an error. A finished ad flow launches the next screen,
        // an error clears launchIntent to null, and otherwise a task is posted after 500 ms.
        if (viewModel.finishing) {
            viewModel.launchNext();
        } else if (viewModel.hasError()) {
            viewModel.launchIntent.setValue(null);
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new b_2(viewModel, 27), 500L);
        }
    }
}
