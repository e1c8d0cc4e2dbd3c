/*
 * Holds a MaterialCardView root with an icon image and a title text view; unlike most sibling
 * bindings the root is the card itself, so getRoot returns the card rather than a
 * ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class CardImageTextBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootCard;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * The three views are stored as given, with no lookup or null check.
     */
    public CardImageTextBinding(@NonNull MaterialCardView rootCard,
                                @NonNull AppCompatImageView iconImage,
                                @NonNull AppCompatTextView titleText) {
        this.rootCard = rootCard;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootCard;
    }
}
