/*
 * Turns ad events into a LoadCallback result: closing the ad reports true, failing to show reports
 * false, and with a null callback both events do nothing.
 */
package app.main;

import androidx.annotation.NonNull;

import dialog.AdLoadingDialog;
import ads.AdListener;

public class AdDismissListener extends AdListener {

    public final AdLoadingDialog.LoadCallback callback;

    public AdDismissListener(AdLoadingDialog.LoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAdClosed() {
        if (callback != null)
            callback.onResult(true);
    }

    @Override
    public void onAdShowFailed(int adErrorCode, @NonNull String message) {
        if (callback != null)
            callback.onResult(false);
    }
}
