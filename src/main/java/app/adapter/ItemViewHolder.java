/*
 * Binds a ChoiceItem row: its title text, a leading icon chosen from the item's url, and two click
 * targets, the whole row and the trailing icon, each given the same list and listener.
 */
package app.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.ItemHeaderBinding;
import choice.ChoiceItem;
import app.video2.VideoUrlClassifier;
import ui.viewholder.BindingViewHolder;
import ui.viewholder.ItemActionListener;

import java.util.List;

public final class ItemViewHolder extends BindingViewHolder<ItemHeaderBinding, List<ChoiceItem>, ChoiceItem, Integer> {
    public static final int ITEM_VIEW_TYPE = 0;

    public ItemViewHolder(@NonNull ItemHeaderBinding viewBinding) {
        super(viewBinding);
    }

    public final void bind2(List<ChoiceItem> list, @Nullable ItemActionListener<ChoiceItem, Integer> itemActionListener) {

        // Reads by binding adapter position, so bind must run while the holder has a position;
        // NO_POSITION (-1) would make get throw.
        ChoiceItem choiceItem = list.get(getBindingAdapterPosition());
        binding.titleText.setText(choiceItem.title);
        VideoUrlClassifier classifier = new VideoUrlClassifier(choiceItem.url);
        int iconResId = classifier.getIconResId();
        binding.leadIcon.setImageResource(iconResId);
        ConstraintLayout rootView = binding.rootView;
        // Click listeners are recreated on every bind so they capture the list and listener of the
        // latest bind rather than those of an earlier one.
        View.OnClickListener rootClickListener = new com.applovin.impl.adview.activity.b.l(this, itemActionListener, list, 1);
        rootView.setOnClickListener(rootClickListener);
        AppCompatImageView trailIcon = binding.trailIcon;
        View.OnClickListener trailClickListener = new ItemClickListener(this, itemActionListener, list, 0);
        trailIcon.setOnClickListener(trailClickListener);
    }

    @Override
    public final void bind(List<ChoiceItem> list, @Nullable ItemActionListener<ChoiceItem, Integer> itemActionListener) {
        this.bind2(list, itemActionListener);
    }
}
