/*
 * Holder for one tab card. Its own bind does nothing, since ThumbnailAdapter fills the content.
 * updateState sets the selection look and the back and forward controls from the tab at the same
 * index in TabStore.tabs.
 */
package tabs;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.binding.CardImageBinding;

import app.browse.BrowseFragment;

import app.tabmanager.TabStore;

import websession.WebSession;

import data.history.HistoryEntry;

import ui.viewholder.BindingViewHolder;

import ui.viewholder.ItemActionListener;

import app.browser.PlayerController;

import java.util.List;

public final class ThumbnailViewHolder extends BindingViewHolder<CardImageBinding, List<HistoryEntry>, HistoryEntry, Integer> {

    public static final int VIEW_TYPE = 0;

    public ThumbnailViewHolder(@NonNull CardImageBinding binding) {
        super(binding);
    }

    @Override
    public void bind(List<HistoryEntry> items, @Nullable ItemActionListener<HistoryEntry, Integer> listener) {
    }

    public void updateState(int selectedPosition, int itemCount) {
        binding.rootView.setSelected(getBindingAdapterPosition() == selectedPosition);
        // INVISIBLE rather than GONE keeps the logo's space when only one card is listed.
        binding.imgLogo.setVisibility(itemCount == 1 ? View.INVISIBLE : View.VISIBLE);
        // The check and play controls show only on the selected card, but their enabled state
        // below is set for every card.
        if (selectedPosition == getBindingAdapterPosition()) {
            binding.imgCheck.setVisibility(View.VISIBLE);
            binding.imgPlay.setVisibility(View.VISIBLE);
        } else {
            binding.imgCheck.setVisibility(View.INVISIBLE);
            binding.imgPlay.setVisibility(View.INVISIBLE);
        }
        TabStore store = TabStore.SingletonHolder.INSTANCE;
        int backPosition = getBindingAdapterPosition();
        // Positions past the end of TabStore.tabs disable the control instead of reading beyond
        // the list.
        binding.imgCheck.setEnabled(backPosition >= store.tabs.size() ? false
                : ((BrowseFragment) store.tabs.get(backPosition)).canGoBack());
        boolean canGoForward = false;
        int forwardPosition = getBindingAdapterPosition();
        // Forward stays disabled when the position is out of range or when previewController or
        // its session is null.
        if (forwardPosition < store.tabs.size()) {
            PlayerController webHolder = ((BrowseFragment) store.tabs.get(forwardPosition)).previewController;
            if (webHolder != null) {
                WebSession session = webHolder.session;
                if (session != null) {
                    canGoForward = session.creator.webView.canGoForward();
                }
            }
        }
        binding.imgPlay.setEnabled(canGoForward);
    }
}
