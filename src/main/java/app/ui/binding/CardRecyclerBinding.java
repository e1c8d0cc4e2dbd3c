/*
 * Pairs a ConstraintLayout root with a Card view and a RecyclerView, so an adapter and layout
 * manager can be attached through one object. The references are fixed at construction, and
 * getRoot exposes only the outer root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.download.center.goodtool.view.Card;

public final class CardRecyclerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Card card;

    @NonNull
    public final RecyclerView recyclerView;

    public CardRecyclerBinding(@NonNull ConstraintLayout rootView, @NonNull Card card,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.card = card;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
