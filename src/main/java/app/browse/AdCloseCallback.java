/*
 * Turns ad listener events into one boolean result for an optional load callback: closing the ad
 * reports true and a failed show reports false.
 */
package app.browse;

import androidx.annotation.NonNull;

import ads.AdListener;
import dialog.AdLoadingDialog;

public final class AdCloseCallback extends AdListener {
    public final AdLoadingDialog.LoadCallback callback;

    public AdCloseCallback(AdLoadingDialog.LoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onAdClosed() {
        // A null callback makes both events do nothing.
        if (callback != null) {
            callback.onResult(true);
        }
    }

    @Override
    public final void onAdShowFailed(int code, @NonNull String msg) {
        if (callback != null) {
            callback.onResult(false);
        }
    }
}
