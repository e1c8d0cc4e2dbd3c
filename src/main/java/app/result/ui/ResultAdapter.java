/*
 * RecyclerView adapter that shows a list of DownloadInfo records as cards. onCreateViewHolder
 * inflates a card, looks up its child views into a ProgressCardBinding and wraps that in a
 * DownloadViewHolder. A full bind hands the holder the whole items list and selectionListener. A
 * bind with payloads skips the full bind and passes only the newest payload to updateProgress, so
 * one row can be refreshed without a full rebind.
 */
package app.result.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.download.center.goodtool.view.AppProgress;
import com.download.center.goodtool.view.CutRound;

import app.ui.binding.ProgressCardBinding;

import ui.viewholder.ItemActionListener;

import app.dao.DownloadInfo;

import app.download5.DownloadViewHolder;

import strings.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public final class ResultAdapter extends RecyclerView.Adapter<DownloadViewHolder> {

    /**
     * Backing list: getItemCount reads its size, so callers must change it together with the
     * matching notify call.
     */
    public final ArrayList<DownloadInfo> items = new ArrayList<>();
    /**
     * Handed unchanged to every full bind. It stays null until a caller sets it.
     */
    public ItemActionListener<DownloadInfo, Integer> selectionListener;

    @NonNull
    @Override
    public DownloadViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558667, parent, false);
        // Bind the card's views; the id of the first missing one goes into the error.
        int id = 2131362595;
        AppCompatImageView iconImage = ViewBindings.findChildViewById(view, id);
        if (iconImage != null) {
            id = 2131362599;
            AppCompatImageView thumbImage = ViewBindings.findChildViewById(view, id);
            if (thumbImage != null) {
                id = 2131362627;
                AppCompatImageView actionImage = ViewBindings.findChildViewById(view, id);
                if (actionImage != null) {
                    id = 2131362636;
                    CutRound cutRound = ViewBindings.findChildViewById(view, id);
                    if (cutRound != null) {
                        id = 2131362637;
                        // This child is only checked for presence and is not kept in the binding,
                        // yet if it is absent, creation still fails.
                        if (ViewBindings.findChildViewById(view, id) != null) {
                            id = 2131362990;
                            AppProgress progress = ViewBindings.findChildViewById(view, id);
                            if (progress != null) {
                                id = 2131363324;
                                AppCompatTextView nameText = ViewBindings.findChildViewById(view, id);
                                if (nameText != null) {
                                    id = 2131363336;
                                    AppCompatTextView sizeText = ViewBindings.findChildViewById(view, id);
                                    if (sizeText != null) {
                                        id = 2131363337;
                                        AppCompatTextView statusText = ViewBindings.findChildViewById(view, id);
                                        if (statusText != null) {
                                            // The layout root is cast to CardView, so a root of
                                            // any other type throws ClassCastException here.
                                            ProgressCardBinding binding = new ProgressCardBinding((CardView) view,
                                                    iconImage, thumbImage, actionImage, cutRound, progress,
                                                    nameText, sizeText, statusText);
                                            return new DownloadViewHolder(binding);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. id then holds that view's id, and its resource
        // name is appended to the decoded prefix.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }

    @Override
    public void onBindViewHolder(@NonNull DownloadViewHolder holder, int pos) {
        // The position is not passed; the holder receives the full list and the listener, so
        // choosing the entry is left to bindItem.
        holder.bindItem(items, selectionListener);
    }

    @Override
    public void onBindViewHolder(@NonNull DownloadViewHolder holder, int pos, @NonNull List<Object> payloads) {
        // With no payload this is a full rebind; otherwise only the last payload is used, cast to
        // DownloadInfo. Example: notifyItemChanged(i, a) and then (i, b), merged before one bind,
        // give [a, b], and only b reaches updateProgress. A payload of any other type throws
        // ClassCastException.
        if (payloads.isEmpty())
            holder.bindItem(items, selectionListener);
        else
            holder.updateProgress((DownloadInfo) payloads.get(payloads.size() - 1));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
