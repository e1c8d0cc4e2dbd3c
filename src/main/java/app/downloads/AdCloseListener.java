/*
 * Ad listener that dismisses the loading dialog and removes the download list fragment both when
 * the ad closes and when it fails to show, so the screen is left in either outcome. Both calls
 * tolerate state loss, so they also work after the host has saved its state.
 */
package app.downloads;

import androidx.annotation.NonNull;

import ads.AdListener;
import privatefile.dialog.PrivateJobLoadDialog;

public final class AdCloseListener extends AdListener {

    public final DownloadListFragment fragment;
    public final PrivateJobLoadDialog dialog;

    public AdCloseListener(final DownloadListFragment downloadListFragment, final PrivateJobLoadDialog loadDialog) {
        this.fragment = downloadListFragment;
        this.dialog = loadDialog;
    }

    @Override
    public final void onAdClosed() {
        this.dialog.dismissAllowingStateLoss();
        this.fragment.dismissFragment();
    }

    @Override
    public final void onAdShowFailed(final int code, @NonNull final String message) {
        this.dialog.dismissAllowingStateLoss();
        this.fragment.dismissFragment();
    }
}
