/*
 * A dialog fragment driven by a Span argument. newInstance stores the Span in the arguments
 * Bundle, and readArguments reads it back under the same decoded key. createBinding inflates the
 * layout and collects four child views into a DualButtonBinding. It throws with the name of the
 * first view it cannot find. setupViews makes the dialog non-cancelable and fills both texts from
 * the Span, and setupListeners attaches handlers to the two buttons.
 */
package app.confirm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.base.BaseDialogFragment;
import app.ui.binding.DualButtonBinding;
import com.applovin.impl.a.a.b.a.d_2;
import com.tradplus.crosspro.R;
import strings.StringDecoder;

public class ConfirmDialog extends BaseDialogFragment {
    public static final int INITIAL;

    static {
        INITIAL = 0;
    }

    /**
     * A public listener field; this class never assigns or reads it.
     */
    public confirm.ConfirmListener callback;
    /**
     * Assigned only in readArguments and read in setupViews, so the texts depend on the arguments
     * having been read first.
     */
    public Span range;

    /**
     * The Span is stored as a Serializable, so the arguments Bundle can survive the fragment being
     * recreated.
     */
    public static ConfirmDialog newInstance(Span span) {
        ConfirmDialog fragment = new ConfirmDialog();
        Bundle args = new Bundle();
        args.putSerializable(StringDecoder.decode("", ""), span);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // The root is inflated into the container without being attached to it, as the false
        // argument says.
        View root = inflater.inflate(2131558611, container, false);
        // Tracks the id of the view being looked up, for the error message below
        int missingId = R.id.btn_cancel;
        AppCompatButton leftButton = (AppCompatButton) ViewBindings.findChildViewById(root, R.id.btn_cancel);
        if (leftButton != null) {
            // Before each lookup, missingId is set to the id being searched. When any lookup
            // returns null, the error names exactly the first view that was absent.
            missingId = 2131362306;
            AppCompatButton rightButton = (AppCompatButton) ViewBindings.findChildViewById(root, 2131362306);
            if (rightButton != null) {
                missingId = 2131363331;
                AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(root, 2131363331);
                if (titleText != null) {
                    missingId = 2131363332;
                    AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(root, 2131363332);
                    if (subtitleText != null) {
                        return new DualButtonBinding((ConstraintLayout) root, leftButton, rightButton, titleText, subtitleText);
                    }
                }
            }
        }
        // Reached only when one of the four views is missing. The resource name is appended to a
        // decoded prefix in the NullPointerException message.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }

    @Override
    public final void setupViews() {
        // Making the dialog non-cancelable means back presses and outside taps do not close it.
        // Only the buttons' handlers remain.
        setCancelable(false);
        ((DualButtonBinding) binding).subtitleText.setText(range.start);
        ((DualButtonBinding) binding).titleText.setText(range.end);
    }

    /**
     * The left button and the right button each get their own handler object, built with this
     * dialog and a fixed int.
     */
    @Override
    public final void setupListeners() {
        ((DualButtonBinding) binding).leftButton.setOnClickListener(new d_2(this, 14));
        ((DualButtonBinding) binding).rightButton.setOnClickListener(new com.applovin.impl.a.a.b_2(this, 10));
    }

    @Override
    public final void readArguments(@NonNull Bundle args) {
        // The key is decoded the same way as in newInstance, so a Span stored there is found here.
        range = (Span) args.getSerializable(StringDecoder.decode("", ""));
    }
}
