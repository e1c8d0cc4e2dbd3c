/*
 * Holds the about screen's root and five child views as final fields, all passed in and required
 * non-null, so callers reach each view directly without lookups; getRoot returns the root
 * ConstraintLayout for the ViewBinding contract.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The about screen's views (DebugActivity): back arrow, the logo held for the hidden message, its two links and the version. */
public final class DebugBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatImageView backIcon;
    @NonNull
    public final AppCompatImageView debugTrigger;
    @NonNull
    public final AppCompatTextView linkText;
    @NonNull
    public final AppCompatTextView testModeButton;
    @NonNull
    public final AppCompatTextView statusText;

    /**
     * Argument order matters: the two image views come before the three text views, and swapping
     * two arguments of the same type still compiles but binds the wrong view, e.g. linkText and
     * statusText.
     */
    public DebugBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView backIcon, @NonNull AppCompatImageView debugTrigger,
                        @NonNull AppCompatTextView linkText, @NonNull AppCompatTextView testModeButton, @NonNull AppCompatTextView statusText) {
        this.root = root;
        this.backIcon = backIcon;
        this.debugTrigger = debugTrigger;
        this.linkText = linkText;
        this.testModeButton = testModeButton;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
