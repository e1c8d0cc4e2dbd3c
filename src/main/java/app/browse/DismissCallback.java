/*
 * Handles the outcome of an AdLoadingDialog load for BrowseFragment. On success, while the
 * activity is not finishing, it asks AdManager to show an ad and wraps the caller's callback in an
 * AdCloseCallback. Otherwise it reports false straight to that callback, if one was given. In
 * every case it then dismisses the loading dialog and logs an action event, in that order.
 */
package app.browse;

import androidx.fragment.app.FragmentActivity;

import com.applovin.exoplayer2.h.l0_2;

import ads.AdManager;
import analytics.AnalyticsManager;
import app.base.BaseDialogFragment;
import dialog.AdLoadingDialog;
import app.event.Analytics;
import strings.StringDecoder;
import tracking.EventType;

public final class DismissCallback implements AdLoadingDialog.LoadCallback {
    public final BrowseFragment owner;
    public final FragmentActivity activity;
    public final String title;
    /**
     * This may be null. It is null-checked only on the failure path; on success it is wrapped in
     * AdCloseCallback without a check.
     */
    public final AdLoadingDialog.LoadCallback callback;
    public final AdLoadingDialog dialog;

    public DismissCallback(BrowseFragment browseFragment, FragmentActivity fragmentActivity, String title, l0_2 loadCallback, AdLoadingDialog adLoadingDialog) {
        this.owner = browseFragment;
        this.activity = fragmentActivity;
        this.title = title;
        this.callback = loadCallback;
        this.dialog = adLoadingDialog;
    }

    @Override
    public final void onResult(boolean success) {
        BrowseFragment browseFragment = this.owner;
        FragmentActivity fragmentActivity = this.activity;
        String title = this.title;
        AdLoadingDialog.LoadCallback loadCallback = this.callback;
        BaseDialogFragment adLoadingDialog = this.dialog;
        browseFragment.getClass();
        // A finishing activity counts as failure even when the load succeeded, so no ad is shown
        // on an activity that is closing.
        if (success && !fragmentActivity.isFinishing()) {
            AdManager.AdManagerHolder.INSTANCE.showAd(fragmentActivity, fragmentActivity, title, "", new AdCloseCallback(loadCallback));
        } else if (loadCallback != null) {
            loadCallback.onResult(false);
        }
        // dismissAllowingStateLoss lets the dialog close even after the activity has saved its
        // state, where a plain dismiss would throw.
        adLoadingDialog.dismissAllowingStateLoss();
        Analytics analytics = Analytics.instance;
        String eventName = StringDecoder.decode("", "");
        EventType eventType = EventType.ACTION;
        analytics.getClass();
        AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, eventName, eventType, null, null, null, 16);
    }
}
