/*
 * Array adapter for the suggestion dropdown. Each row is inflated from image_text, bound by hand
 * into an ImageTextBinding that is cached as the row's tag, and filled from a SuggestionItem.
 * Every bind attaches an ItemClickListener that reads listener only at click time, so a listener
 * set after rows exist still takes effect.
 */
package ui.suggest;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.ImageTextBinding;
import com.download.center.goodtool.R;
import java.util.ArrayList;
import strings.StringDecoder;

public final class DropdownAdapter extends ArrayAdapter<SuggestionItem> {
    /**
     * Null until setListener runs. ItemClickListener reads it on every click and ignores the click
     * while it is null.
     */
    public androidx.core.view.inputmethod.SharedCallback listener;

    public DropdownAdapter(@NonNull Context context, @NonNull ArrayList<SuggestionItem> items) {
        super(context, R.layout.image_text, items);
    }

    @Override
    public void setDropDownViewTheme(@Nullable Resources.Theme theme) {
        super.setDropDownViewTheme(theme);
    }

    public void setListener(androidx.core.view.inputmethod.SharedCallback listener) {
        this.listener = listener;
    }


    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ItemViewHolder viewHolder;

        // Only fresh rows are inflated and bound; recycled rows already carry their binding in the
        // tag set below.
        if (convertView == null) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_text, parent, false);
            // Bind the row's views by hand; the first missing one is reported by name
            ImageTextBinding binding = null;
            // missingId is updated just before each lookup, so when binding stays null it holds
            // the id of the view that was not found.
            int missingId = R.id.icon_image;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(root, R.id.icon_image);
            if (iconImage != null) {
                missingId = R.id.title_text;
                AppCompatTextView titleText = ViewBindings.findChildViewById(root, R.id.title_text);
                if (titleText != null) {
                    // The cast requires the layout root to be a ConstraintLayout; any other root
                    // throws ClassCastException here.
                    ConstraintLayout layout = (ConstraintLayout) root;
                    binding = new ImageTextBinding(layout, iconImage, titleText);
                }
            }
            if (binding == null) {
                String resourceName = root.getResources().getResourceName(missingId);
                throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
            }
            convertView = binding.getRoot();
            // The tag lets the else branch reuse this binding without searching the view tree
            // again.
            convertView.setTag(binding);
            viewHolder = new ItemViewHolder(binding);
        } else {
            // A new holder is made on every call. It only wraps the cached binding and is never
            // stored.
            viewHolder = new ItemViewHolder((ImageTextBinding) convertView.getTag());
        }

        SuggestionItem item = getItem(position);

        viewHolder.binding.iconImage.setImageResource(item.icon);

        viewHolder.binding.titleText.setText(item.text);
        // A new listener on each bind captures this row's position and replaces the listener a
        // recycled row had for its earlier position.
        convertView.setOnClickListener(new ItemClickListener(this, position));

        return convertView;
    }
}
