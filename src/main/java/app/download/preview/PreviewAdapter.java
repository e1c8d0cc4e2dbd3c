/*
 * A RecyclerView adapter that shows each WebHistoryEntry in items as a card with a title and an
 * icon. onCreateViewHolder inflates the card and wraps its views in a CardImageTextBinding held by
 * ItemViewHolder, and onBindViewHolder fills that binding from the entry at the position. The
 * title falls back to the URL when it is empty. The icon is loaded by Glide from Base64 image
 * bytes in remark when they are present, and otherwise comes from a resource that
 * VideoUrlClassifier picks from the URL. This class never changes items or calls a notify method,
 * so whoever edits items must notify the adapter.
 */
package app.download.preview;

import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.CardImageTextBinding;
import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import download.playerlist.ViewClickListener;
import kotlin.jvm.functions.Function1;
import java.util.ArrayList;
import strings.StringDecoder;
import app.video2.VideoUrlClassifier;
import webhistory.WebHistoryEntry;
import kotlin.Unit;

public final class PreviewAdapter extends RecyclerView.Adapter {
    /**
     * Read at bind time: a holder keeps the listener that was current when it was bound, so a
     * replacement affects only rows bound afterwards.
     */
    public Function1<? super WebHistoryEntry, Unit> listener;
    /**
     * The backing list; its size is the item count and its order is the row order.
     */
    public final ArrayList<WebHistoryEntry> items = new ArrayList<>();

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558669, parent, false);
        // Remembers the id being looked up so a missing view can be reported by name.
        int id = 2131362620;
        AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362620);
        if (iconImage != null) {
            id = 2131363305;
            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363305);
            if (titleText != null) {
                // The inflated root must be a MaterialCardView, or this cast throws.
                CardImageTextBinding binding = new CardImageTextBinding((MaterialCardView) view, iconImage, titleText);
                return new ItemViewHolder(binding);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        WebHistoryEntry item = items.get(position);
        Function1<? super WebHistoryEntry, Unit> listener = this.listener;
        TextView titleView = itemHolder.binding.titleText;
        String title = item.title;
        // An empty title shows the URL instead; title must be non-null, since length() is called
        // on it.
        titleView.setText(title.length() == 0 ? item.url : title);
        // A non-null remark is read as Base64 image bytes; Base64.decode throws
        // IllegalArgumentException on malformed input.
        if (null != item.remark) Glide.with(itemHolder.binding.iconImage)
                .load(Base64.decode(item.remark, Base64.DEFAULT))
                .into(itemHolder.binding.iconImage);
        else {
            // Without a remark, the drawable is chosen from the entry's URL.
            itemHolder.binding.iconImage.setImageResource(
                    new VideoUrlClassifier(item.url).getIconResId());
        }
        // Every bind installs a new listener carrying tag 1, the listener and the entry, replacing
        // the one from any earlier binding of a recycled holder.
        itemHolder.binding.rootCard.setOnClickListener(new ViewClickListener(1, listener, item));
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * Keeps the binding so that binding a row needs no view lookups; the card root becomes the
     * item view.
     */
    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_VIEW_TYPE = 0;
        public final CardImageTextBinding binding;
        public ItemViewHolder(CardImageTextBinding binding) {
            super(binding.rootCard);
            this.binding = binding;
        }
    }
}
