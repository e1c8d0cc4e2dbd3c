/*
 * Holds typed references to four views of one inflated layout, a ConstraintLayout root with an
 * image and two text views, so callers reach them through fields instead of repeated lookups; the
 * constructor only stores what it is given and getRoot hands back the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class BadgeTextsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatImageView badgeImage;
    @NonNull
    public final AppCompatTextView nameText;
    @NonNull
    public final AppCompatTextView valueText;

    public BadgeTextsBinding(@NonNull ConstraintLayout rootLayout,
                             @NonNull AppCompatImageView badgeImage,
                             @NonNull AppCompatTextView nameText,
                             @NonNull AppCompatTextView valueText) {
        this.rootLayout = rootLayout;
        this.badgeImage = badgeImage;
        this.nameText = nameText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
