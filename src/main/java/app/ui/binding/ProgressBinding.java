/*
 * Keeps a launch layout's root together with two progress views, the app's own progress widget and
 * a platform ProgressBar; the constructor sets all three once and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.download.center.goodtool.view.AppProgress;

/** The launch screen's binding: the app's progress bar and the countdown bar. */
public final class ProgressBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppProgress appProgress;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * The two progress views differ in type, so their order cannot be swapped without a compile
     * error.
     */
    public ProgressBinding(@NonNull ConstraintLayout rootView, @NonNull AppProgress appProgress,
            @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.appProgress = appProgress;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
