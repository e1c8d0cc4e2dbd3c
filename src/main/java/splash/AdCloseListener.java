/*
 * Splash-screen ad callbacks that move the view model toward the next screen. Closing the ad or
 * failing to show it launches the next screen at once. A result posts a task to the main thread
 * after 500 ms, unless the view model reports an error.
 */
package splash;

import android.os.Handler;
import android.os.Looper;

import androidx.activity.a_2;
import androidx.annotation.NonNull;

import ads.AdListener;

public final class AdCloseListener extends AdListener {
    public final SplashActivity owner;

    public AdCloseListener(SplashActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(boolean fromAppOpen, boolean isDuringSplash) {
        if ((((SplashViewModel) owner.viewModel).hasError()))
            return;
        Handler handler = new Handler(Looper.getMainLooper());
        a_2 runnable = new a_2(this, 21);
        handler.postDelayed(runnable, 500L);
    }

    @Override
    public final void onAdClosed() {
        ((SplashViewModel) owner.viewModel).launchNext();
    }

    @Override
    public final void onAdShowFailed(int code, @NonNull String message) {
        ((SplashViewModel) owner.viewModel).launchNext();
    }
}
