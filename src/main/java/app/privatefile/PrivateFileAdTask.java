/*
 * Once the preceding ad step completes, asks the shared AdManager to show an ad in the activity's
 * bottom layout with the stored title and message.
 */
package app.privatefile;

import com.download.center.goodtool.ui.privatefile.PrivateFileActivity;

import ads.AdManager;
import app.ui.binding.ListPanelBinding;
import ads.AdListener;

public final class PrivateFileAdTask extends AdListener {
    
    public final String title;
    
    public final String message;
    
    public final PrivateFileActivity activity;
    
    public PrivateFileAdTask(PrivateFileActivity activity, String title, String message) {
        this.activity = activity;
        this.title = title;
        this.message = message;
    }
    
    @Override
    public final void onComplete(boolean result, boolean manual) {
        // Runs on every completion, whatever the result and manual flags hold; the shown ad
        // reports to a PrivateFileAdAction that overrides nothing.
        AdManager.AdManagerHolder.INSTANCE.showAd(activity, ((ListPanelBinding) activity.binding).bottomLayout, title, message, new PrivateFileAdAction());
    }
    
    public static final class PrivateFileAdAction extends AdListener {
    
    }
}
