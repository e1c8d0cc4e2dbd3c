/*
 * Carries a ConstraintLayout root, two buttons and two AppCompatTextView fields. The constructor
 * keeps all five references as given, and getRoot returns the root so the layout can be added to a
 * parent.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DualButtonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton leftButton;

    @NonNull
    public final AppCompatButton rightButton;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Has the same type as titleText, and the constructor takes title then subtitle, so swapped
     * arguments compile but leave each field naming the other view.
     */
    @NonNull
    public final AppCompatTextView subtitleText;

    public DualButtonBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton leftButton, @NonNull AppCompatButton rightButton,
            @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText) {
        this.rootView = rootView;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
