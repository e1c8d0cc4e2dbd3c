/*
 * Holds every view of a search layout: seven AppCompatImageView fields, two nested
 * ConstraintLayout containers, an AppCompatEditText for the query, a FrameLayout and a text view.
 * The thirteen references are passed to the constructor in one call and stored unchanged, and
 * getRoot returns the outer ConstraintLayout. MainPageBinding holds one of these as searchContent,
 * so renaming a field here changes how that composite's users reach it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SearchInputBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final AppCompatImageView clearButton;

    @NonNull
    public final AppCompatImageView micButton;

    @NonNull
    public final AppCompatImageView scanButton;

    @NonNull
    public final AppCompatImageView moreButton;

    @NonNull
    public final ConstraintLayout searchBar;

    @NonNull
    public final ConstraintLayout inputRow;

    @NonNull
    public final AppCompatEditText queryInput;

    @NonNull
    public final FrameLayout suggestionFrame;

    @NonNull
    public final AppCompatImageView closeIcon;

    @NonNull
    public final AppCompatImageView hintIcon;

    @NonNull
    public final AppCompatTextView hintText;

    /**
     * Seven of the thirteen parameters are AppCompatImageView, so their order alone decides which
     * field points at which view; a swap compiles and binds the wrong control.
     */
    public SearchInputBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView backButton, @NonNull AppCompatImageView clearButton,
            @NonNull AppCompatImageView micButton, @NonNull AppCompatImageView scanButton,
            @NonNull AppCompatImageView moreButton, @NonNull ConstraintLayout searchBar,
            @NonNull ConstraintLayout inputRow, @NonNull AppCompatEditText queryInput,
            @NonNull FrameLayout suggestionFrame, @NonNull AppCompatImageView closeIcon,
            @NonNull AppCompatImageView hintIcon, @NonNull AppCompatTextView hintText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.clearButton = clearButton;
        this.micButton = micButton;
        this.scanButton = scanButton;
        this.moreButton = moreButton;
        this.searchBar = searchBar;
        this.inputRow = inputRow;
        this.queryInput = queryInput;
        this.suggestionFrame = suggestionFrame;
        this.closeIcon = closeIcon;
        this.hintIcon = hintIcon;
        this.hintText = hintText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
