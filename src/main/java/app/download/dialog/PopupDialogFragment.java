/*
 * A bottom-anchored dialog fragment that builds its binding by inflating a layout and checking
 * four child views in turn. The first view that is missing stops the build with a
 * NullPointerException naming that view's resource. Only the button and the image are kept in the
 * ButtonImageBinding; the other two views are checked for presence only. setupListeners then
 * attaches click handlers to both kept views, so createBinding must already have stored that
 * binding. setupViews and readArguments do nothing.
 */
package app.download.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.base.BaseDialogFragment;
import app.ui.binding.ButtonImageBinding;
import com.tradplus.ads.ironsource.R;
import strings.StringDecoder;

public class PopupDialogFragment extends BaseDialogFragment {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Single-method callback that delivers one boolean result.
     */
    public interface BooleanCallback {
        void onResult(boolean flag);
    }

    @Override
    public final void setupViews() {

    }

    @Override
    public final int getGravity() {
        // Requests bottom gravity; applying it is left to BaseDialogFragment.
        return Gravity.BOTTOM;
    }

    @Override
    public final void readArguments(@NonNull Bundle arguments) {

    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(2131558619, parent, false);
        // Remembers the id being looked up so a missing view can be reported by name.
        int id = 2131362294;
        AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(view, 2131362294);
        if (button != null) {
            id = R.id.iv_close;
            AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_close);
            if (image != null) {
                id = R.id.ll_content;
                // ll_content and the last id are only tested for presence; neither is passed to
                // the binding.
                if (ViewBindings.findChildViewById(view, R.id.ll_content) != null) {
                    id = 2131363289;
                    if (ViewBindings.findChildViewById(view, 2131363289) != null) {
                        // The inflated root must be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        return new ButtonImageBinding((ConstraintLayout) view, button, image);
                    }
                }
            }
        }
        // getResourceName turns the failing id into its full resource name, which becomes the tail
        // of the exception message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }

    /**
     * Casts binding to ButtonImageBinding, so createBinding must have run first; each click
     * handler is built from this fragment and a numeric tag.
     */
    @Override
    public final void setupListeners() {
        ((ButtonImageBinding) binding).confirmButton.setOnClickListener(
                new com.applovin.impl.a.a.b_2(this, 11));
        ((ButtonImageBinding) binding).iconImage.setOnClickListener(
                new com.applovin.impl.mediation.debugger.ui.a.k(this, 10));
    }
}
