/*
 * Holds the views of a list screen that has, besides the root, an action button, a check box, an
 * image view, a RecyclerView and a second ConstraintLayout. All six references are final and set
 * once by the constructor, which does no lookup of its own.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class CheckableListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final AppCompatCheckBox selectBox;

    /**
     * A nested ConstraintLayout separate from rootView; getRoot always returns rootView and never
     * this one, so callers must use this field to change this section's visibility.
     */
    @NonNull
    public final ConstraintLayout emptyLayout;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final RecyclerView recyclerView;

    public CheckableListBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton actionButton,
            @NonNull AppCompatCheckBox selectBox, @NonNull ConstraintLayout emptyLayout,
            @NonNull AppCompatImageView iconView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.selectBox = selectBox;
        this.emptyLayout = emptyLayout;
        this.iconView = iconView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
