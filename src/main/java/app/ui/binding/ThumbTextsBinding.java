/*
 * Keeps a ConstraintLayout root with a thumbnail image and title and subtitle text views; the
 * constructor stores all four and getRoot returns the root, giving callers direct field access
 * instead of repeated view searches.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ThumbTextsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatImageView thumbImage;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * The two text arguments share a type, so passing them in swapped order compiles but binds
     * title and subtitle the wrong way round.
     */
    public ThumbTextsBinding(@NonNull ConstraintLayout rootLayout,
                             @NonNull AppCompatImageView thumbImage,
                             @NonNull AppCompatTextView titleText,
                             @NonNull AppCompatTextView subtitleText) {
        this.rootLayout = rootLayout;
        this.thumbImage = thumbImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
