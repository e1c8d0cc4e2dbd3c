/*
 * Keeps the views of a dialog layout: a ConstraintLayout root, a close image view, a PasswordView
 * and two text views. The constructor stores the five references without looking anything up, and
 * getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.download.center.goodtool.ui.view.password.PasswordView;

public final class PasswordDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView closeIcon;

    @NonNull
    public final PasswordView passwordView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView hintText;

    /**
     * titleText and hintText share a type, so the order of these two arguments alone decides which
     * field names which view.
     */
    public PasswordDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView closeIcon, @NonNull PasswordView passwordView,
            @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView hintText) {
        this.rootView = rootView;
        this.closeIcon = closeIcon;
        this.passwordView = passwordView;
        this.titleText = titleText;
        this.hintText = hintText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
