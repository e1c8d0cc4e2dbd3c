/*
 * Builds a header row by inflating its layout, finding two image views and a text view by id, and
 * storing them for typed access. inflate is the only factory here: it checks each child in turn
 * and, at the first one not found, throws with that view's resource name instead of returning a
 * partly filled binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.download.center.goodtool.R;

import strings.StringDecoder;

public final class ItemHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView leadIcon;

    @NonNull
    public final AppCompatImageView trailIcon;

    @NonNull
    public final AppCompatTextView titleText;

    public ItemHeaderBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView leadIcon, @NonNull AppCompatImageView trailIcon,
            @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.leadIcon = leadIcon;
        this.trailIcon = trailIcon;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // attachToRoot is false, so the parent only supplies layout parameters and the caller must
        // add the returned root itself; a null parent is allowed.
        View root = inflater.inflate(R.layout.item_header, parent, false);
        // Tracks the id being looked up, so after a break the message names the view that failed;
        // if lead_icon is found but arrow_icon is not, id is still R.id.arrow_icon when the block
        // exits.
        int id;
        missingId: {
            id = R.id.lead_icon;
            AppCompatImageView leadIcon = ViewBindings.findChildViewById(root, id);
            if (leadIcon == null) {
                break missingId;
            }

            id = R.id.arrow_icon;
            AppCompatImageView trailIcon = ViewBindings.findChildViewById(root, id);
            if (trailIcon == null) {
                break missingId;
            }

            id = R.id.title_text;
            AppCompatTextView titleText = ViewBindings.findChildViewById(root, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a ConstraintLayout; any other root
            // type throws ClassCastException here.
            return new ItemHeaderBinding((ConstraintLayout) root, leadIcon, trailIcon, titleText);
        }
        // getResourceName gives the full package:type/entry name of the failing id, appended after
        // the StringDecoder.decode prefix.
        String missingId = StringDecoder.decode("", "") + root.getResources().getResourceName(id);
        throw new NullPointerException(missingId);
    }
}
