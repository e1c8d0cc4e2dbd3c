/*
 * Shows the details of one download in a dialog. The download record arrives serialized in the
 * argument bundle and is kept in item. createBinding inflates the layout, checks that each
 * expected child view exists, and wraps the root, one button and six text views in a
 * MultiTextBinding. setupViews then copies the record's title, source, download time, file type,
 * size and duration into those text views, so it needs both item and binding set first.
 */
package app.ui.detail;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.MultiTextBinding;

import app.base.BaseDialogFragment;

import app.dao.DownloadInfo;

import ad.appopen.AdRequestThrottle;

import app.consent.AppUtils;

import strings.Strings;

import com.applovin.impl.a.a.b.a.d_2;

public class DetailFragment extends BaseDialogFragment {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Download shown by the dialog; it is null until readArguments runs, and stays null if the
     * bundle holds nothing under the key.
     */
    public DownloadInfo item;

    @Override
    public final void readArguments(@NonNull Bundle bundle) {
        // The cast throws ClassCastException if the stored value is not a DownloadInfo.
        item = (DownloadInfo) bundle.getSerializable(Strings.decode("", ""));
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // The view is inflated without attaching it to container, which only supplies layout
        // parameters.
        View view = inflater.inflate(2131558622, container, false);
        // Every view of the layout must be present; otherwise the first missing id is reported.
        int id;
        // id always holds the id checked last, so any break leaves it naming the first missing
        // view for the error message below.
        lookup:
        {
            id = 2131362320;
            // Only seven of the 21 checked views are kept for the binding; the other 14 are
            // checked for presence and then dropped.
            AppCompatButton actionButton = ViewBindings.findChildViewById(view, id);
            if (actionButton == null) break lookup;
            id = 2131362352;
            if (ViewBindings.findChildViewById(view, id) == null) break lookup;
            id = 2131362364;
            if (ViewBindings.findChildViewById(view, id) == null) break lookup;
            id = 2131362368;
            if (ViewBindings.findChildViewById(view, id) == null) break lookup;
            id = 2131362370;
            if (ViewBindings.findChildViewById(view, id) == null) break lookup;
            id = 2131362371;
            if (ViewBindings.findChildViewById(view, id) == null) break lookup;
            id = 2131362374;
            if (ViewBindings.findChildViewById(view, id) == null) break lookup;
            id = 2131362376;
            if (ViewBindings.findChildViewById(view, id) == null) break lookup;
            id = 2131363294;
            AppCompatTextView textOne = ViewBindings.findChildViewById(view, id);
            if (textOne == null) break lookup;
            id = 2131363295;
            if (ViewBindings.findChildViewById(view, id) == null) break lookup;
            id = 2131363306;
            AppCompatTextView textTwo = ViewBindings.findChildViewById(view, id);
            if (textTwo == null) break lookup;
            id = 2131363307;
            if (ViewBindings.findChildViewById(view, id) == null) break lookup;
            id = 2131363311;
            AppCompatTextView textThree = ViewBindings.findChildViewById(view, id);
            if (textThree == null) break lookup;
            id = 2131363312;
            if (ViewBindings.findChildViewById(view, id) == null) break lookup;
            id = 2131363318;
            AppCompatTextView textFour = ViewBindings.findChildViewById(view, id);
            if (textFour == null) break lookup;
            id = 2131363319;
            if (ViewBindings.findChildViewById(view, id) == null) break lookup;
            id = 2131363322;
            AppCompatTextView textFive = ViewBindings.findChildViewById(view, id);
            if (textFive == null) break lookup;
            id = 2131363323;
            if (ViewBindings.findChildViewById(view, id) == null) break lookup;
            id = 2131363329;
            AppCompatTextView textSix = ViewBindings.findChildViewById(view, id);
            if (textSix == null) break lookup;
            id = 2131363330;
            if (ViewBindings.findChildViewById(view, id) == null) break lookup;
            id = 2131363332;
            if (ViewBindings.findChildViewById(view, id) == null) break lookup;
            // The cast of the root to ConstraintLayout throws ClassCastException if the layout's
            // root is of another type.
            return new MultiTextBinding((ConstraintLayout) view, actionButton,
                    textOne, textTwo, textThree, textFour, textFive, textSix);
        }
        // getResourceName gives the missing id in package:type/name form, which is appended to the
        // message prefix from Strings.decode.
        String resourceName = view.getResources().getResourceName(id);
        // A layout that lacks any required view cannot be bound, so creation fails here rather
        // than later on a null view.
        throw new NullPointerException(Strings.decode("", "").concat(resourceName));
    }

    @Override
    public final void setupListeners() {
        ((MultiTextBinding) binding).actionButton.setOnClickListener(new d_2(this, 7));
    }

    /**
     * Every line dereferences item, so a missing argument fails here with NullPointerException.
     * downloadTime is formatted as epoch milliseconds showing date, time and year together, using
     * the application context held by AdRequestThrottle. formatFileSize turns the byte count in
     * totalSize into a short string with a size unit. The same binding cast is repeated on each
     * line, so this only works with the MultiTextBinding built in createBinding.
     */
    @Override
    public final void setupViews() {
        ((MultiTextBinding) binding).textTwo.setText(item.title);
        ((MultiTextBinding) binding).textThree.setText(item.sourceName);
        ((MultiTextBinding) binding).textSix.setText(DateUtils.formatDateTime(AdRequestThrottle.application, item.downloadTime, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_YEAR));
        ((MultiTextBinding) binding).textFour.setText(item.fileType);
        ((MultiTextBinding) binding).textFive.setText(Formatter.formatFileSize(AdRequestThrottle.application, item.totalSize));
        ((MultiTextBinding) binding).textOne.setText(AppUtils.formatDuration(item.duration));
    }
}
