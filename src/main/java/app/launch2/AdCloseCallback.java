/*
 * Ad callback tied to PlayerActivity: a closed ad or a failed show finishes the activity, while a
 * result posts a task to the main thread after 500 ms and records in the view model's settings
 * that the ad was shown.
 */
package app.launch2;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import ads.AdListener;

public final class AdCloseCallback extends AdListener {

    public final PlayerActivity activity;

    public AdCloseCallback(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean v, boolean v5) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new androidx.activity.f_2(this, 14), 500L);
        ((LaunchViewModel) activity.viewModel).settings.recordShown(true);
    }

    @Override
    public final void onAdClosed() {
        activity.finish();
    }

    @Override
    public final void onAdShowFailed(int err, @NonNull String msg) {
        activity.finish();
    }
}
