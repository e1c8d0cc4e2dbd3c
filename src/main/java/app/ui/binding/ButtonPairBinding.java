/*
 * Groups a ConstraintLayout root with two AppCompatButton views behind final public fields, so a
 * screen can wire both buttons from one object. Nothing here inflates or searches: the constructor
 * keeps the references it is given, and getRoot hands back the root for attaching to a parent.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ButtonPairBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton positiveButton;

    @NonNull
    public final AppCompatButton negativeButton;

    public ButtonPairBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton positiveButton, @NonNull AppCompatButton negativeButton) {
        this.rootView = rootView;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
