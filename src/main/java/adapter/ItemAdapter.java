/*
 * Turns a list of IndexedItem rows into RecyclerView rows. Each row's source enum ordinal is its
 * view type, and onCreateViewHolder maps that ordinal back to an ItemType constant to inflate the
 * matching layout and wrap its views in a binding and a holder. onBindViewHolder passes the whole
 * list and the shared binder to the holder. The list is kept as given rather than copied, and
 * binder may be set after construction because it is read again on each bind.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.download.center.goodtool.R;

import app.model2.IndexedItem;
import app.ui.binding.BadgeTextsBinding;
import app.ui.binding.ImageTextBinding;
import app.ui.binding.SwitchTextBinding;
import app.ui.binding.ThumbTextsBinding;
import app.ui.binding.TitleTextBinding;
import app.ui.items.CheckItemHolder;
import app.ui.items.DetailItemHolder;
import app.ui.items.ImageItemHolder;
import app.ui.items.ImageTextItemHolder;
import app.ui.items.TitleItemHolder;
import items.ItemType;
import ui.viewholder.BindingViewHolder;
import ui.viewholder.ItemActionListener;

import java.util.List;

// The settings page's rows: one holder for each row kind (IndexedItem.source); a tap goes to binder.
public final class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<IndexedItem> items;
    /**
     * Stays null until a caller sets it, and is passed as it stands to every bind, so holders
     * bound before it is set receive null.
     */
    public ItemActionListener<IndexedItem, Object> binder;

    public ItemAdapter(List<IndexedItem> items) {
        this.items = items;
    }

    @Override
    public final int getItemViewType(int position) {
        // Each row's ordinal is its view type, and ItemType.values()[viewType] below turns it back
        // into the constant. For example, a row whose source is PATH yields PATH.ordinal(), which
        // selects the PATH case again.
        return items.get(position).source.ordinal();
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Every ItemType without its own case falls to default and gets the switch layout, so a
        // new constant needs a case here unless a switch row is wanted.
        switch (ItemType.values()[viewType]) {
            case HEADER: {
                // attachToRoot is false because the RecyclerView adds the row view itself;
                // attaching it here as well would make it a child twice.
                View view = inflater.inflate(R.layout.item_setting_header, parent, false);
                // Each layout's root view is cast to ConstraintLayout, so a layout with any other
                // root type throws ClassCastException here.
                return new TitleItemHolder(new TitleTextBinding((ConstraintLayout) view, view.findViewById(R.id.title_text)));
            }
            case PATH: {
                View view = inflater.inflate(R.layout.item_setting_path, parent, false);
                return new DetailItemHolder(new ThumbTextsBinding((ConstraintLayout) view, (AppCompatImageView) view.findViewById(R.id.thumb_image),
                        (AppCompatTextView) view.findViewById(R.id.title_text), (AppCompatTextView) view.findViewById(R.id.subtitle_text)));
            }
            case VALUE: {
                View view = inflater.inflate(R.layout.item_setting_value, parent, false);
                return new ImageTextItemHolder(new BadgeTextsBinding((ConstraintLayout) view, (AppCompatImageView) view.findViewById(R.id.badge_image),
                        (AppCompatTextView) view.findViewById(R.id.name_text), (AppCompatTextView) view.findViewById(R.id.value_text)));
            }
            case ACTION: {
                View view = inflater.inflate(R.layout.image_text, parent, false);
                return new ImageItemHolder(new ImageTextBinding((ConstraintLayout) view, (AppCompatImageView) view.findViewById(R.id.icon_image),
                        (AppCompatTextView) view.findViewById(R.id.title_text)));
            }
            default: {
                View view = inflater.inflate(R.layout.item_setting_switch, parent, false);
                return new CheckItemHolder(new SwitchTextBinding((ConstraintLayout) view, (SwitchCompat) view.findViewById(R.id.sw_id_include),
                        (AppCompatImageView) view.findViewById(R.id.img_icon), (AppCompatTextView) view.findViewById(R.id.txt_info)));
            }
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((BindingViewHolder) holder).bind(items, binder);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }
}
