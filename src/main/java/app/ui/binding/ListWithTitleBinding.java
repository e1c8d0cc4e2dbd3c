/*
 * Binds a ConstraintLayout root containing a LinearLayout, a RecyclerView and an
 * AppCompatTextView, so a screen can set its title and attach a list adapter through one object.
 * All references are final and set once in the constructor without any lookup, and getRoot returns
 * only the outer root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListWithTitleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView titleText;

    public ListWithTitleBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout container, @NonNull RecyclerView recyclerView,
            @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.container = container;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
