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
        final String str = this.widgetKey;
        final boolean z = this.result;
        BaseDialogFragment baseDialogFragment = this.loadingDialog;
        if (loadSuccess && !activity.isFinishing()) {
            AdManager.AdManagerHolder.INSTANCE.showAd(activity, activity, str, "", new SplashAdResultListener(activity, z));
        } else {
            activity.finishWithResult(z);
        }
        baseDialogFragment.dismissAllowingStateLoss();
    }
}
