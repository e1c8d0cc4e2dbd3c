/*
 * Feeds a RecyclerView from a mutable list of Item rows, and each row's viewType field drives the
 * whole flow. getItemViewType reports it, onCreateViewHolder turns type 1 into a TextItemHolder
 * and any other type into an ItemHolder, and onBindViewHolder fills a holder only when its class
 * matches the item's class. Text rows show a history entry's title or url and an icon, and they
 * have two click targets that report back through clickListener. Callers change items directly, so
 * they must notify the adapter themselves.
 */
package list2;

import com.download.center.goodtool.R;

import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import app.ui.binding.FrameTextBinding;
import app.ui.binding.ItemHeaderBinding;
import app.video2.VideoUrlClassifier;
import strings.StringDecoder;
import ui.viewholder.ItemActionListener;
import webhistory.WebHistoryEntry;

import java.util.ArrayList;

public final class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<Item> items = new ArrayList<>();
    public ItemActionListener<WebHistoryEntry, Integer> clickListener;

    @Override
    public final int getItemViewType(int position) {
        return this.items.get(position).viewType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Item item = this.items.get(position);
        // A holder whose class does not match the item at this position is left as it was, and no
        // error is raised.
        if (!(holder instanceof TextItemHolder)) {
            if ((holder instanceof ItemHolder) && (item instanceof Item.HeaderItem)) {
                ItemHolder itemHolder = (ItemHolder) holder;
                Item.HeaderItem headerItem = (Item.HeaderItem) item;
                int titleResId = headerItem.titleResId;
                itemHolder.binding.text.setText(titleResId);
            }
        } else if (item instanceof Item.TextItem) {
            final TextItemHolder textHolder = (TextItemHolder) holder;
            WebHistoryEntry data = ((Item.TextItem) item).data;
            // The listener is read once per bind, so a listener set later reaches a row only after
            // that row is bound again.
            final ItemActionListener<WebHistoryEntry, Integer> listener = this.clickListener;
            TextView textView = textHolder.binding.titleText;
            String title = data.title;
            // An empty title falls back to the url, so an entry saved with title "" shows its url
            // instead.
            textView.setText(title.length() == 0 ? data.url : title);
            if (data.remark != null) {
                // The icon is stored as Base64-encoded image bytes
                RequestManager requestManager = Glide.with(textHolder.binding.leadIcon);
                // Flag 0 is Base64.DEFAULT; Glide then decodes the bytes as an image and sets the
                // result on the icon view asynchronously.
                byte[] bytes = Base64.decode(data.remark, 0);
                RequestBuilder<Drawable> request = requestManager.load(bytes);
                request.into(textHolder.binding.leadIcon);
            } else {
                // When no icon data is stored, VideoUrlClassifier picks the icon resource from the
                // entry's url.
                int iconResId = new VideoUrlClassifier(data.url).getIconResId();
                textHolder.binding.leadIcon.setImageResource(iconResId);
            }
            final WebHistoryEntry webHistoryEntry = data;
            // The whole row and the trailing icon each get their own listener object; the trailing
            // one is list2.ItemClickListener of kind 0.
            textHolder.binding.rootView.setOnClickListener(new list.ItemClickListener(listener, textHolder, webHistoryEntry));
            textHolder.binding.trailIcon.setOnClickListener(new ItemClickListener(listener, textHolder, webHistoryEntry));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;
        // Type 1 rows use ItemHeaderBinding; every other type, including header type 2, gets the
        // frame-and-text layout that is bound by hand.
        if (viewType == 1) {
            holder = new TextItemHolder(ItemHeaderBinding.inflate(inflater, parent));
        } else {
            // Binds the header layout by hand and fails if its text view is missing
            View view = inflater.inflate(R.layout.item_history_header, parent, false);
            AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.content_text);
            if (textView == null) {
                String resourceName = view.getResources().getResourceName(R.id.content_text);
                String message = StringDecoder.decode("", "")
                        .concat(resourceName);
                // The message is a decoded prefix followed by the resource name of the missing
                // view.
                throw new NullPointerException(message);
            }
            // The inflated root is cast here, so the layout's root must be a FrameLayout.
            FrameLayout layout = (FrameLayout) view;
            holder = new ItemHolder(new FrameTextBinding(layout, textView));
        }
        return holder;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
}
