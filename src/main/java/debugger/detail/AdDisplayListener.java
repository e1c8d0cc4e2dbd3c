package debugger.detail;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import ads.AdListener;

/**
 * Listener to handle ad display events.
 */
public final class AdDisplayListener extends AdListener {
    public final DetailActivity detailActivity;

    public AdDisplayListener(DetailActivity activity) {
        this.detailActivity = activity;
    }

    @Override
    public final void onAdShowFailed(int code, @NonNull String msg) {
        DetailViewModel viewModel = detailActivity.viewModel;
        if (!viewModel.isShowAd) {
            TextUtils.isEmpty(viewModel.source);
        }
        // Clear the result once the ad flow has ended
        viewModel.result.setValue(null);
    }

    @Override
    public final void onAdClosed() {
        DetailViewModel viewModel = detailActivity.viewModel;
        if (!viewModel.isShowAd) {
            TextUtils.isEmpty(viewModel.source);
        }
        // Clear the result once the ad flow has ended
        viewModel.result.setValue(null);
    }

    @Override
    public final void onResult(boolean mute, boolean top) {
        // Clear the result shortly after the ad is shown
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            detailActivity.viewModel.result.setValue(null);
        }, 500L);
    }
}
