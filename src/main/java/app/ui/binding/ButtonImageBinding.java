/*
 * Keeps a ConstraintLayout root together with a button and an image view, so code working on that
 * layout reads final fields instead of searching the hierarchy; all three are set once in the
 * constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ButtonImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatButton confirmButton;
    @NonNull
    public final AppCompatImageView iconImage;

    public ButtonImageBinding(@NonNull ConstraintLayout rootLayout,
                              @NonNull AppCompatButton confirmButton,
                              @NonNull AppCompatImageView iconImage) {
        this.rootLayout = rootLayout;
        this.confirmButton = confirmButton;
        this.iconImage = iconImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the stored root unchanged, which is the view the ViewBinding contract expects a
        // caller to attach.
        return this.rootLayout;
    }
}
