package app.main;

import ads.AdManager;
import dialog.AdLoadingDialog;

// The home screen's ad loading dialog is over: a loaded ad shows, and the caller hears when it closes or fails;
// else the caller hears at once. Written from its caller (MainActivity.showInfoDialog), as BrowseFragment's
// DismissCallback does.
public final class AdDialogListener implements AdLoadingDialog.LoadCallback {
    public final MainActivity activity;
    public final String adKey;
    public final AdLoadingDialog.LoadCallback callback;
    public final AdLoadingDialog dialog;

    public AdDialogListener(MainActivity activity, String adKey, AdLoadingDialog.LoadCallback callback, AdLoadingDialog dialog) {
        this.activity = activity;
        this.adKey = adKey;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onResult(boolean success) {
        if (success && !activity.isFinishing()) {
            AdManager.AdManagerHolder.INSTANCE.showAd(activity, activity, adKey, "", new AdDismissListener(callback));
        } else if (callback != null) {
            callback.onResult(false);
        }
        dialog.dismissAllowingStateLoss();
    }
}
