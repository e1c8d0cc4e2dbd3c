package uikit;

import com.download.center.goodtool.R;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import app.download3.LabelView;

// Shows a short message over a view as a snackbar holding a LabelView, as the app's other screens do.
public final class Snackbars {

    public static void show(View view, String text) {
        Snackbar snackbar = Snackbar.make(view, "", 3000);
        Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbar.getView();
        layout.removeAllViews();
        layout.setBackgroundColor(0);
        layout.addView(new LabelView(view.getContext(), text, R.drawable.label_background));
        snackbar.show();
    }
}
