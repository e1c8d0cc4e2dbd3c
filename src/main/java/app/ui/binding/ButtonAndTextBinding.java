/*
 * Bundles a ConstraintLayout root with one button and one text view from an inflated layout; the
 * constructor stores them once, callers use the fields directly, and getRoot returns the root for
 * attaching.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ButtonAndTextBinding
        implements
            ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatButton confirmButton;
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Nothing is looked up or checked here; each view is kept as the caller found it.
     */
    public ButtonAndTextBinding(@NonNull ConstraintLayout rootLayout,
                                @NonNull AppCompatButton confirmButton,
                                @NonNull AppCompatTextView titleText) {
        this.rootLayout = rootLayout;
        this.confirmButton = confirmButton;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
