/*
 * Handles the result reported by the ad-loading dialog: it either shows the loaded ad or ends the
 * splash screen directly, and in both cases it closes the dialog.
 */
package app.splash;

import ads.AdManager;

import app.base.BaseDialogFragment;

import dialog.AdLoadingDialog;

public final class ExitDialogCallback implements AdLoadingDialog.LoadCallback {
    public final SplashActivity thisActivity;
    public final String widgetKey;
    public final boolean result;
    public final AdLoadingDialog loadingDialog;

    public ExitDialogCallback(SplashActivity activity, String widgetKey, boolean resultCode, AdLoadingDialog loadingDialog) {
        this.thisActivity = activity;
        this.widgetKey = widgetKey;
        this.result = resultCode;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public final void onResult(boolean loadSuccess) {
        SplashActivity activity = this.thisActivity;
        final String widgetKey = this.widgetKey;
        final boolean result = this.result;
        BaseDialogFragment baseDialogFragment = this.loadingDialog;
        // A loaded ad is shown only while the activity is still alive. Its listener then finishes
        // the activity with the same result flag once the ad closes or fails to show.
        if (loadSuccess && !activity.isFinishing()) {
            AdManager.AdManagerHolder.INSTANCE.showAd(activity, activity, widgetKey, "", new SplashAdResultListener(activity, result));
        } else {
            activity.finishWithResult(result);
        }
        // Allowing state loss keeps the dismissal from throwing when the activity has already
        // saved its state.
        baseDialogFragment.dismissAllowingStateLoss();
    }
}
