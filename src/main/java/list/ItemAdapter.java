/*
 * Shows a list of MenuItem2 entries in a RecyclerView, one text row each. Each row is inflated
 * here, wrapped in a SingleTextBinding and an ItemViewHolder, and bound with the shared listener,
 * so taps reach it through ItemClickListener mode 0.
 */
package list;

import com.download.center.goodtool.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SingleTextBinding;
import app.menu2.MenuItem2;
import strings.Strings;
import ui.viewholder.ItemActionListener;

import java.util.List;

public final class ItemAdapter extends RecyclerView.Adapter {

    public final List<MenuItem2> items;

    /**
     * Set from outside after construction and read at each bind, so a listener assigned later
     * applies only to rows bound after that.
     */
    public ItemActionListener<MenuItem2, Object> listener;

    public ItemAdapter(@NonNull List<MenuItem2> items) {
        this.items = items;
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.item_menu_text, parent, false);
        // A null inflation result stops row creation with a NullPointerException before the cast
        // and binding.
        if (v == null) {
            String message = Strings.decode("", "");
            throw new NullPointerException(message);
        }
        AppCompatTextView root = (AppCompatTextView) v;
        SingleTextBinding binding = new SingleTextBinding(root);
        return new ItemViewHolder(binding);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder)holder).bindItem(items, this.listener);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }
}
