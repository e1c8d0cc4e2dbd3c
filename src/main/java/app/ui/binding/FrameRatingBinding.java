/*
 * Collects a FrameLayout root, an action button, an icon image and a rating bar from one inflated
 * layout; the constructor stores them and getRoot returns the frame, so callers reach each view
 * through a field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.viewbinding.ViewBinding;

public final class FrameRatingBinding
        implements
            ViewBinding {
    @NonNull
    public final FrameLayout rootFrame;
    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final AppCompatImageView iconImage;
    /**
     * AppCompatRatingBar is a RatingBar, so its value is read and set as a float star rating
     * through the usual RatingBar methods.
     */
    @NonNull
    public final AppCompatRatingBar ratingBar;

    public FrameRatingBinding(@NonNull FrameLayout rootFrame,
                              @NonNull AppCompatButton actionButton,
                              @NonNull AppCompatImageView iconImage,
                              @NonNull AppCompatRatingBar ratingBar) {
        this.rootFrame = rootFrame;
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.ratingBar = ratingBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootFrame;
    }
}
