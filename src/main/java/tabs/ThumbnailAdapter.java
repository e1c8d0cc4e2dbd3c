/*
 * RecyclerView adapter that shows one card per HistoryEntry, each paired by index with the
 * BrowseFragment at the same index in TabStore.tabs. Full binds go through bindItem, which sets
 * the star icon, the titles, the click listeners and a snapshot of that tab's page loaded through
 * Glide. Payload binds only call updateState. selectedPosition is shared with
 * SelectionUpdateCallback, which rewrites it on removals, and it is read at each bind to mark the
 * selected card.
 */
package tabs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import com.download.center.goodtool.R;

import app.ui.binding.CardImageBinding;
import app.ui.binding.MainPageBinding;

import download.playerlist.ItemClickListener;

import clicks.HolderClickListener;

import events.EntryClickListener;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import app.consent.AppUtils;

import com.bumptech.glide.request.RequestOptions;

import app.browse.BrowseFragment;

import app.tabmanager.TabStore;

import websession.WebSession;

import strings.StringDecoder;

import ui.viewholder.ItemActionListener;

import data.history.HistoryEntry;

public final class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailViewHolder> {

    public final ArrayList<HistoryEntry> items = new ArrayList<>();
    public ItemActionListener<HistoryEntry, Integer> selectionListener;

    /**
     * Index of the selected card; nothing here checks it against the list size.
     */
    public int selectedPosition;

    public ThumbnailAdapter(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @NonNull
    @Override
    public ThumbnailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_web_card, parent, false);
        // Bind the card's views; the id of the first missing one goes into the error.
        int id = R.id.iv_cover;
        AppCompatImageView coverImage = ViewBindings.findChildViewById(view, id);
        if (coverImage != null) {
            id = R.id.icon_image;
            AppCompatImageView badgeImage = ViewBindings.findChildViewById(view, id);
            if (badgeImage != null) {
                id = R.id.card_badge_icon;
                AppCompatImageView thumbImage = ViewBindings.findChildViewById(view, id);
                if (thumbImage != null) {
                    id = R.id.iv_forward;
                    AppCompatImageView playImage = ViewBindings.findChildViewById(view, id);
                    if (playImage != null) {
                        id = R.id.preview_icon;
                        AppCompatImageView favoriteImage = ViewBindings.findChildViewById(view, id);
                        if (favoriteImage != null) {
                            id = R.id.content_text;
                            AppCompatTextView titleText = ViewBindings.findChildViewById(view, id);
                            if (titleText != null) {
                                id = R.id.tv_card_subtitle;
                                AppCompatTextView subtitleText = ViewBindings.findChildViewById(view, id);
                                if (subtitleText != null) {
                                    CardView root = (CardView) view;
                                    CardImageBinding binding = new CardImageBinding(root, coverImage, badgeImage,
                                            thumbImage, playImage, favoriteImage, titleText, subtitleText);
                                    // Cards created while more than one item exists are two-thirds
                                    // of the screen wide. For example, 1080 px gives 1080 / 3 * 2
                                    // = 720, and because the division comes first, 1000 px gives
                                    // 666. A holder created while only one item exists keeps the
                                    // inflated width, and a recycled holder keeps whatever width
                                    // it was built with.
                                    if (items.size() > 1) {
                                        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                ViewGroup.LayoutParams.MATCH_PARENT);
                                        Context context = parent.getContext();
                                        DisplayMetrics dm = context.getResources().getDisplayMetrics();
                                        params.width = dm.widthPixels / 3 * 2;
                                        root.setLayoutParams(params);
                                    }
                                    return new ThumbnailViewHolder(binding);
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }

    @Override
    public void onBindViewHolder(@NonNull ThumbnailViewHolder holder, int pos) {
        bindItem(holder);
    }

    @Override
    public void onBindViewHolder(@NonNull ThumbnailViewHolder holder, int pos, @NonNull List<Object> payloads) {
        // A payload bind refreshes only the selection and navigation state and leaves the text and
        // preview as they are.
        if (payloads.isEmpty())
            bindItem(holder);
        else
            holder.updateState(selectedPosition, items.size());

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void bindItem(@NonNull ThumbnailViewHolder holder) {
        int selected = selectedPosition;
        List<HistoryEntry> items = this.items;
        ItemActionListener<HistoryEntry, Integer> listener = this.selectionListener;

        // The entry is taken by the holder's binding-adapter position, not by the pos argument.
        // The holder must be bound to this adapter, since NO_POSITION (-1) makes get throw.
        HistoryEntry item = items.get(holder.getBindingAdapterPosition());

        // Priorities 0 to 4 each pick the star drawable listed below. Any other value, negatives
        // included, falls back to frame_star_normal.
        int iconLevel, priority = item.priority;
        if (0 == priority) {
            iconLevel = R.drawable.ic_star1;
        } else if (1 == priority) {
            iconLevel = R.drawable.ic_star2;
        } else if (2 == priority) {
            iconLevel = R.drawable.ic_star4;
        } else if (3 == priority) {
            iconLevel = R.drawable.ic_star5;
        } else if (4 == priority) {
            iconLevel = R.drawable.ic_star3;
        } else {
            iconLevel = R.drawable.frame_star_normal;
        }
        holder.binding.imgStar.setImageResource(iconLevel);
        String title = item.name;
        // A name equal to the decoded string shows the new_tab string as the title; any other name
        // shows the note instead. The subtitle always shows the name.
        if (StringDecoder.decode("", "").equals(title)) {
            holder.binding.txtTitle.setText(R.string.new_tab);
        } else {
            holder.binding.txtTitle.setText(item.note);
        }
        holder.binding.txtSubTitle.setText(title);

        // Each of the four listeners gets the holder, the listener and the item, plus its own
        // code: 5 for the logo, 2 for the card, 1 for the check and 4 for the play image.
        holder.binding.imgLogo.setOnClickListener(new ItemClickListener(holder, listener, item, 5));

        // imgCover receives the preview, and the colorInactive placeholder is shown while it
        // loads.
        final AppCompatImageView cache = holder.binding.imgCover;
        TabStore store = TabStore.SingletonHolder.INSTANCE;
        int position = holder.getBindingAdapterPosition();
        // A preview exists only for positions that TabStore.tabs also covers, and each entry there
        // is cast to BrowseFragment.
        int size = store.tabs.size();
        Bitmap preview = null;
        if (position < size) {
            BrowseFragment tab = (BrowseFragment) store.tabs.get(position);
            View page;
            // When the animated content container is GONE, the home content view is captured;
            // otherwise the session's web view is captured. A null session means no preview.
            if (View.GONE == ((MainPageBinding) tab.binding).animContent.container.getVisibility()) {
                page = ((MainPageBinding) tab.binding).homeContent.rootView;
            } else {
                WebSession session = tab.previewController.session;
                if (session == null) {
                    page = null;
                } else {
                    page = session.creator.webView;
                }
            }
            // Snapshot of the tab's visible page through its drawing cache.
            if (page != null) {
                try {
                    // Dropping the old cache first makes getDrawingCache build a new bitmap of the
                    // current content. Any exception leaves preview null.
                    page.destroyDrawingCache();
                    page.setDrawingCacheEnabled(true);
                    preview = page.getDrawingCache();
                } catch (Exception e) {
                }
            }
        }
        int defaultFlag = AppUtils.STABLE;
        RequestManager requestManager = Glide.with(cache);
        // Disk and memory caching are both off, so every bind shows the bitmap just captured
        // rather than an earlier one loaded into the same view.
        RequestBuilder<Drawable> request = requestManager.asDrawable().load(preview);
        request.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).centerCrop()
                .skipMemoryCache(true).placeholder(R.color.colorInactive).dontAnimate().into(cache);
        // Uses the selectedPosition read at the start of bindItem.
        holder.updateState(selected, items.size());
        holder.binding.rootView.setOnClickListener(new HolderClickListener(holder, listener, item, 2));
        holder.binding.imgCheck.setOnClickListener(new EntryClickListener(holder, listener, item, 1));
        holder.binding.imgPlay.setOnClickListener(new com.applovin.impl.adview.activity.b.l(holder, listener, item, 4));
    }
}
