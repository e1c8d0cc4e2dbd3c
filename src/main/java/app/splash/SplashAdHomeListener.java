/*
 * Ad listener that sends the user from the splash screen to the home screen when the ad is closed
 * or fails to show. A result callback only schedules a runnable on the main thread after half a
 * second.
 */
package app.splash;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import ads.AdListener;

public final class SplashAdHomeListener extends AdListener {
    public final SplashActivity activity;

    public SplashAdHomeListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean isP, boolean isCache) {
        new Handler(Looper.getMainLooper()).postDelayed(new androidx.core.widget.a_2(this, 19), 500L);
    }

    @Override
    public final void onAdClosed() {
        SplashActivity.startHomeActivity(this.activity);
    }

    @Override
    public final void onAdShowFailed(int errorCode, @NonNull String errorMessage) {
        SplashActivity.startHomeActivity(this.activity);
    }
}
