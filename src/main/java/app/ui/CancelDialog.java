/*
 * A dialog fragment with two buttons and two labels that cannot be dismissed by cancelling. It
 * overrides BaseDialogFragment hooks: createBinding builds a ButtonPairBinding from the inflated
 * layout, setupViews turns off cancelling, and setupListeners attaches click handlers to both
 * buttons. setupListeners casts this.binding, so the binding must exist before it runs.
 */
package app.ui;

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
import app.tabmanager.TabActionListener;
import app.ui.binding.ButtonPairBinding;

import com.applovin.impl.mediation.debugger.ui.testmode.d_2;
import com.tradplus.crosspro.R;

import strings.StringDecoder;

public class CancelDialog extends BaseDialogFragment {
    public static final int defaultState = 0;
    public TabActionListener presenter;

    @Override
    public final void setupViews() {
        // With cancelable false, back presses and touches outside the dialog do not dismiss it.
        this.setCancelable(false);
    }

    @Override
    public final void setupListeners() {
        ((ButtonPairBinding) this.binding).positiveButton.setOnClickListener(new d_2(this, 12));
        ((ButtonPairBinding) this.binding).negativeButton.setOnClickListener(new com.applovin.impl.a.a.b.a.d_2(this, 15));
    }

    @Override
    public final void readArguments(@NonNull Bundle arguments) {
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        // Inflated with attachToRoot false so the parent only supplies layout params; the root
        // must be a ConstraintLayout, or the cast below throws ClassCastException.
        View root = inflater.inflate(2131558612, parent, false);
        // id always holds the resource currently being looked up, so when a lookup returns null
        // the exception below names that view. All four views must exist, although only the root
        // and the two buttons go into the binding.
        int id = R.id.btn_cancel;
        AppCompatButton positiveButton = ViewBindings.findChildViewById(root, R.id.btn_cancel);
        if (positiveButton != null) {
            id = R.id.btn_ok;
            AppCompatButton negativeButton = ViewBindings.findChildViewById(root, R.id.btn_ok);
            if (negativeButton != null) {
                id = R.id.label_content;
                AppCompatTextView contentLabel = ViewBindings.findChildViewById(root, R.id.label_content);
                if (contentLabel != null) {
                    id = R.id.label_title;
                    AppCompatTextView titleLabel = ViewBindings.findChildViewById(root, R.id.label_title);
                    if (titleLabel != null) {
                        ConstraintLayout rootView = (ConstraintLayout) root;
                        return new ButtonPairBinding(rootView, positiveButton, negativeButton);
                    }
                }
            }
        }
        // The message is a decoded prefix followed by the resource name of the view that was not
        // found.
        String message = StringDecoder.decode("", "");
        message = message.concat(root.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }
}
