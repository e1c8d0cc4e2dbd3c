/*
 * Holds the views of a card item rooted in a CardView rather than a ConstraintLayout: three image
 * views, a CutRound container, an AppProgress view and three text views. All nine references are
 * final and set once by the constructor, so callers update the item through these fields without
 * searching by id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.download.center.goodtool.view.AppProgress;
import com.download.center.goodtool.view.CutRound;

public final class ProgressCardBinding implements ViewBinding {
    /**
     * Typed as CardView, while getRoot widens it to View; a caller that needs CardView methods
     * must use this field instead.
     */
    @NonNull
    public final CardView rootView;

    @NonNull
    public final AppCompatImageView coverImage;

    @NonNull
    public final AppCompatImageView badgeIcon;

    @NonNull
    public final AppCompatImageView playIcon;

    @NonNull
    public final CutRound cutFrame;

    @NonNull
    public final AppProgress progressBar;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView durationText;

    /**
     * Three image views and three text views share types, so a swapped argument compiles silently
     * and binds the wrong view; keep the declared order.
     */
    public ProgressCardBinding(@NonNull CardView rootView,
            @NonNull AppCompatImageView coverImage, @NonNull AppCompatImageView badgeIcon,
            @NonNull AppCompatImageView playIcon, @NonNull CutRound cutFrame,
            @NonNull AppProgress progressBar, @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView durationText) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.badgeIcon = badgeIcon;
        this.playIcon = playIcon;
        this.cutFrame = cutFrame;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.durationText = durationText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
