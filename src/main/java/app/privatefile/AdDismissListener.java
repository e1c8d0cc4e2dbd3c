/*
 * Ends the private-file ad flow. Whether the ad is closed or fails to show, it dismisses the
 * loading dialog and posts the no-items message id to the activity's view model.
 */
package app.privatefile;

import androidx.annotation.NonNull;

import com.download.center.goodtool.R;
import com.download.center.goodtool.ui.privatefile.PrivateFileActivity;

import ads.AdListener;
import privatefile.dialog.PrivateJobLoadDialog;

public final class AdDismissListener extends AdListener {
    
    public final PrivateFileActivity activity;
    
    public final PrivateJobLoadDialog dialog;
    
    public AdDismissListener(PrivateFileActivity activity, PrivateJobLoadDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    //广告关闭
    @Override
    public final void onAdClosed() {
        // dismissAllowingStateLoss avoids an IllegalStateException if the callback arrives after
        // the activity has saved its state.
        dialog.dismissAllowingStateLoss();
        ((PrivateFileViewModel) activity.viewModel).messageId.setValue(R.string.no_items);
    }
    
    @Override
    public final void onAdShowFailed(int code, @NonNull String errMsg) {
        dialog.dismissAllowingStateLoss();
        ((PrivateFileViewModel) activity.viewModel).messageId.setValue(R.string.no_items);
    }
}
