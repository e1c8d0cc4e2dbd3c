/*
 * Holds the views of a selectable tile: a ConstraintLayout root, three image views, an
 * AppCompatCheckBox, a CutRound container and three text views. The constructor stores the nine
 * references as given, so reading or setting the check state and filling the texts all go through
 * these fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.download.center.goodtool.view.CutRound;

public final class SelectableTileBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView thumbnail;

    /**
     * The binding keeps no selection flag of its own; the checked state exists only in this view.
     */
    @NonNull
    public final AppCompatCheckBox checkBox;

    @NonNull
    public final AppCompatImageView badgeIcon;

    @NonNull
    public final AppCompatImageView arrowIcon;

    @NonNull
    public final CutRound roundFrame;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView priceText;

    /**
     * With three image views and three text views of the same types, the compiler cannot catch
     * swapped arguments, so callers must follow the declared order.
     */
    public SelectableTileBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView thumbnail, @NonNull AppCompatCheckBox checkBox,
            @NonNull AppCompatImageView badgeIcon, @NonNull AppCompatImageView arrowIcon,
            @NonNull CutRound roundFrame, @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView priceText) {
        this.rootView = rootView;
        this.thumbnail = thumbnail;
        this.checkBox = checkBox;
        this.badgeIcon = badgeIcon;
        this.arrowIcon = arrowIcon;
        this.roundFrame = roundFrame;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
