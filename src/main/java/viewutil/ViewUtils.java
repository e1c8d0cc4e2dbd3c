/*
 * Builds a three-second snackbar whose stock content is swapped for a LabelView, pins it top
 * centre 72 dp down, shows it and keeps a weak reference to it in a static field.
 */
package viewutil;

import com.download.center.goodtool.R;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.snackbar.Snackbar;

import java.lang.ref.WeakReference;

import ad.appopen.AdRequestThrottle;
import app.consent.AppUtils;
import app.download3.LabelView;

// Shows a screen's message as a label near its top, the way DebugActivity's messages show
// (ActionObserver case 1), and keeps the last one so that the next action can close it.
public final class ViewUtils {
    /**
     * Weak, so a dismissed snackbar can be collected; each call replaces it without dismissing the
     * one before.
     */
    public static WeakReference<Snackbar> lastSnackbar;

    public static void showMessage(View root, String message) {
        LabelView labelView = new LabelView(AdRequestThrottle.application, message, R.drawable.label_background);
        // Density dependent: at density 2.0 this is 144 px, and the int cast drops any fraction.
        int topMargin = (int) AppUtils.dpToPx(AdRequestThrottle.application, 72.0f);
        Snackbar snackbar = Snackbar.make(root, "", 3000);
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
        // Clears the stock text and action views so only the label shows.
        snackbarLayout.removeAllViews();
        snackbarLayout.setBackgroundColor(0);
        // The cast needs the bar's parent to give FrameLayout layout params.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) snackbarLayout.getLayoutParams();
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.topMargin = topMargin;
        layoutParams.setMarginEnd(0);
        snackbarLayout.setLayoutParams(layoutParams);
        snackbarLayout.addView(labelView);
        snackbar.show();
        lastSnackbar = new WeakReference<>(snackbar);
    }
}
