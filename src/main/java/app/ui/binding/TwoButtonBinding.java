/*
 * Holds a ConstraintLayout root with confirm and cancel buttons, both stored once by the
 * constructor, so callers can set click listeners through the fields and attach the layout via
 * getRoot.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TwoButtonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatButton confirmButton;
    @NonNull
    public final AppCompatButton cancelButton;

    /**
     * Both buttons share one type, so argument order alone decides which is confirm and which is
     * cancel.
     */
    public TwoButtonBinding(@NonNull ConstraintLayout rootLayout,
                            @NonNull AppCompatButton confirmButton,
                            @NonNull AppCompatButton cancelButton) {
        this.rootLayout = rootLayout;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
