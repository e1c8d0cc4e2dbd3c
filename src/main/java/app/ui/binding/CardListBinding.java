/*
 * Keeps typed references to a list screen's views: a ConstraintLayout root, an image view, a
 * LinearLayout, a Card and a RecyclerView. Each field is final and set once in the constructor, so
 * a binding stays tied to one view tree for its whole life, and a new tree needs a new instance.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.download.center.goodtool.view.Card;

public final class CardListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView backIcon;

    @NonNull
    public final LinearLayout tagContainer;

    @NonNull
    public final Card card;

    @NonNull
    public final RecyclerView itemList;

    public CardListBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView backIcon,
            @NonNull LinearLayout tagContainer, @NonNull Card card,
            @NonNull RecyclerView itemList) {
        this.rootView = rootView;
        this.backIcon = backIcon;
        this.tagContainer = tagContainer;
        this.card = card;
        this.itemList = itemList;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
