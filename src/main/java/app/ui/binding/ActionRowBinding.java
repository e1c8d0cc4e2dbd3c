/*
 * Holds direct references to one row layout's views: a ConstraintLayout root, two AppCompatButton
 * fields and one AppCompatTextView, so callers reach them without repeated lookups by id. The
 * constructor only stores what it receives, so the caller must find the views first.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActionRowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton leftButton;

    @NonNull
    public final AppCompatButton rightButton;

    @NonNull
    public final AppCompatTextView titleText;

    public ActionRowBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton leftButton, @NonNull AppCompatButton rightButton,
            @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.titleText = titleText;
    }

    /**
     * Meets the ViewBinding contract by returning the stored root; the three child views are
     * reached through the public fields.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
