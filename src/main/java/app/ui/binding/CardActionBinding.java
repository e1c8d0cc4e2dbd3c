/*
 * Bundles a ConstraintLayout root with two buttons, a Card view and a message text view, giving
 * callers typed access to each. The constructor stores the five references unchanged, so the
 * caller must look each view up by id and confirm it exists before building the object.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.download.center.goodtool.view.Card;

public final class CardActionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton confirmButton;

    @NonNull
    public final AppCompatButton cancelButton;

    /**
     * Card is a view type imported from another package; this class only keeps the reference and
     * calls nothing on it.
     */
    @NonNull
    public final Card card;

    @NonNull
    public final AppCompatTextView messageText;

    public CardActionBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton confirmButton, @NonNull AppCompatButton cancelButton,
            @NonNull Card card, @NonNull AppCompatTextView messageText) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.card = card;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
