/*
 * Ad listener that ends the splash screen through finishWithResult once the ad closes or fails to
 * show, passing on the flag given at construction. A result callback posts a runnable to the main
 * looper with a 500 ms delay.
 */
package app.splash;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import ads.AdListener;

public final class SplashAdResultListener extends AdListener {
    public final SplashActivity activity;

    /**
     * Forwarded unchanged to finishWithResult; true makes the activity return an OK result.
     */
    public final boolean finishWithResult;

    public SplashAdResultListener(SplashActivity activity, boolean finishWithResult) {
        this.activity = activity;
        this.finishWithResult = finishWithResult;
    }

    @Override
    public final void onAdClosed() {
        activity.finishWithResult(finishWithResult);
    }

    @Override
    public final void onAdShowFailed(int errorCode, @NonNull String errorMessage) {
        activity.finishWithResult(finishWithResult);
    }

    @Override
    public final void onResult(boolean isP, boolean isForce) {
        new Handler(Looper.getMainLooper()).postDelayed(new androidx.activity.a_2(this, 20), 500L);
    }
}
