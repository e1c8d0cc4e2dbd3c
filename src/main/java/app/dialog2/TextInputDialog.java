/*
 * Shows a dialog with a title line and two buttons, and reports the string it was opened with back
 * to a listener. readArguments stores the argument string in text, and setupViews writes that
 * string into the title view. setupListeners wires the buttons: rightButton only closes the
 * dialog, while leftButton first hands text to listener, when one is set, and then closes it.
 */
package app.dialog2;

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
import app.ui.binding.ActionRowBinding;

import com.tradplus.crosspro.R;

import strings.StringDecoder;

public class TextInputDialog extends BaseDialogFragment {

    // ---------- 公开常量 ----------
    public static final int DEFAULT_STATE = 0;

    /**
     * Filled by readArguments. A missing or null argument yields an empty string, so both the
     * title and the listener receive "" rather than null.
     */
    public String text;
    /**
     * Optional; while it is null, leftButton only dismisses the dialog.
     */
    public TextListener listener;

    // ---------- 生命周期 ----------
    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup root) {
        // Each lookup sets id before it tests the view, so when a view is missing, id names the
        // first missing one for the exception at the end.
        View view = inflater.inflate(2131558613, root, false);
        int id = R.id.btn_cancel;
        AppCompatButton cancelButton = ViewBindings.findChildViewById(view, R.id.btn_cancel);
        if (cancelButton != null) {
            id = 2131362305;
            AppCompatButton actionButton = ViewBindings.findChildViewById(view, 2131362305);
            if (actionButton != null) {
                id = 2131363310;
                AppCompatTextView titleText = ViewBindings.findChildViewById(view, 2131363310);
                if (titleText != null) {
                    id = 2131363332;
                    // this view is only required to be present in the layout
                    if (ViewBindings.findChildViewById(view, 2131363332) != null) {
                        return new ActionRowBinding((ConstraintLayout) view, cancelButton, actionButton, titleText);
                    }
                }
            }
        }
        // Reached only when a lookup failed; the message is the text from StringDecoder.decode
        // followed by the missing view's resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }

    @Override
    public final void setupListeners() {
        ((ActionRowBinding) binding).rightButton.setOnClickListener(v -> dismiss());
        ((ActionRowBinding) binding).leftButton.setOnClickListener(v -> {
            if (listener != null) listener.onTextEntered(text);
            dismiss();
        });
    }

    @Override
    public final void readArguments(@NonNull Bundle arguments) {
        text = arguments.getString(StringDecoder.decode("", ""), "");
    }

    @Override
    public final void setupViews() {
        ((ActionRowBinding) binding).titleText.setText(text);
    }
}
