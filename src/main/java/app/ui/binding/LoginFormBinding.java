/*
 * Holds the views of a form with two inputs: two buttons, two nested ConstraintLayout rows, two
 * AppCompatEditText fields and two image views under a ConstraintLayout root. The constructor
 * stores the nine references exactly as given, so callers read input text and attach listeners
 * through these fields instead of searching by id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LoginFormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton primaryButton;

    @NonNull
    public final AppCompatButton secondaryButton;

    @NonNull
    public final ConstraintLayout phoneRow;

    @NonNull
    public final ConstraintLayout codeRow;

    @NonNull
    public final AppCompatEditText phoneInput;

    @NonNull
    public final AppCompatEditText codeInput;

    @NonNull
    public final AppCompatImageView passwordIcon;

    @NonNull
    public final AppCompatImageView clearIcon;

    /**
     * Each pair of parameters shares a type (buttons, rows, inputs, icons), so a wrong order still
     * compiles but puts, for example, the second edit text in phoneInput; callers must follow the
     * declared order.
     */
    public LoginFormBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton primaryButton, @NonNull AppCompatButton secondaryButton,
            @NonNull ConstraintLayout phoneRow, @NonNull ConstraintLayout codeRow,
            @NonNull AppCompatEditText phoneInput, @NonNull AppCompatEditText codeInput,
            @NonNull AppCompatImageView passwordIcon, @NonNull AppCompatImageView clearIcon) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.phoneRow = phoneRow;
        this.codeRow = codeRow;
        this.phoneInput = phoneInput;
        this.codeInput = codeInput;
        this.passwordIcon = passwordIcon;
        this.clearIcon = clearIcon;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
