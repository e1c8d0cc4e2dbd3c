/*
 * Dialog with one text field, prefilled with a string passed in as an argument. newInstance stores
 * the text in the arguments Bundle, and readArguments copies it back into initialText, with ""
 * when it is missing. createBinding inflates the layout and checks that every required child
 * exists. setupViews and setupListeners cast binding to ButtonPairEditBinding, so they rely on
 * createBinding having produced it. setupViews configures the window for the keyboard, trims the
 * text at the first match of a decoded pattern, and ties imgFolder's visibility to whether the
 * field is empty.
 */
package ui.input;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.applovin.impl.mediation.debugger.ui.testmode.d_2;
import com.tradplus.crosspro.R;

import app.ui.binding.ButtonPairEditBinding;

import app.base.BaseDialogFragment;

import app.consent.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import strings.Strings;

public class EditTextDialogFragment extends BaseDialogFragment {

    /**
     * Keeping the text in the arguments lets Android restore it along with the fragment.
     */
    public static EditTextDialogFragment newInstance(String initialText) {
        final EditTextDialogFragment fragment = new EditTextDialogFragment();
        final Bundle bundle = new Bundle();
        bundle.putString(Strings.decode("", ""), initialText);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static final int DEFAULT_VALUE = 0;

    public String initialText;

    public InputValidator listener;

    /**
     * Inflates without attaching to the parent. The returned binding takes the root and four of
     * the checked children.
     */
    @Override
    public final ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View root = layoutInflater.inflate(R.layout.dialog_edit_text, viewGroup, false);
        // Every required child must be present; otherwise the missing view's resource name is reported.
        int missingId = R.id.btn_cancel;
        AppCompatButton positiveButton = (AppCompatButton) ViewBindings.findChildViewById(root, R.id.btn_cancel);
        if (positiveButton != null) {
            missingId = R.id.rename_ok;
            AppCompatButton negativeButton = (AppCompatButton) ViewBindings.findChildViewById(root, R.id.rename_ok);
            if (negativeButton != null) {
                missingId = R.id.edit_container;
                // edit_container and content_text are only checked for presence; they are not
                // passed to the binding.
                if ((ConstraintLayout) ViewBindings.findChildViewById(root, R.id.edit_container) != null) {
                    missingId = R.id.edit_input;
                    AppCompatEditText inputField = (AppCompatEditText) ViewBindings.findChildViewById(root, R.id.edit_input);
                    if (inputField != null) {
                        missingId = R.id.iv_home_b;
                        AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.iv_home_b);
                        if (iconImage != null) {
                            missingId = R.id.content_text;
                            if ((AppCompatTextView) ViewBindings.findChildViewById(root, R.id.content_text) != null) {
                                return new ButtonPairEditBinding((ConstraintLayout) root, positiveButton, negativeButton,
                                        inputField, iconImage);
                            }
                        }
                    }
                }
            }
        }
        // missingId is moved forward after each successful lookup, so it names the first absent
        // child. For example, if btn_cancel and rename_ok exist but edit_container does not, the
        // message ends with edit_container's resource name.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException(Strings.decode("", "").concat(resourceName));
    }

    @Override
    public final void dismissAllowingStateLoss() {
        // Hides the keyboard before dismissing. requireView throws if the fragment no longer has a
        // view.
        AppUtils.hideKeyboard(requireContext(), requireView());
        super.dismissAllowingStateLoss();
    }

    @Override
    public final void setupViews() {
        // A tap outside the dialog does not close it.
        requireDialog().setCanceledOnTouchOutside(false);
        final Window window = requireDialog().getWindow();
        if (null != window) {
            // ADJUST_PAN pans the window to keep the focused field visible, and
            // STATE_ALWAYS_VISIBLE asks for the keyboard when the window gets focus.
            window.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                            | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
            );
            // Clearing this flag lets the dialog window interact with the input method.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }

        // Show only the part of the text before the match
        String text = this.initialText;
        // A null or empty initialText becomes "".
        if (TextUtils.isEmpty(text)) {
            text = "";
        } else {
            final String pattern = Strings.decode("", "");
            // The search starts at 0 and is case-sensitive.
            int index = StringsKt.indexOf(text, pattern, 0, false);
            // A match at index 0 or no match (-1) keeps the whole text. A match at index 5 keeps
            // only the first five characters.
            if (index > 0) {
                text = text.substring(0, index);
                Intrinsics.checkNotNull(text, Strings.decode("", ""));
            }
        }
        ((ButtonPairEditBinding) binding).edtUrl.setText(text);
        ((ButtonPairEditBinding) binding).edtUrl.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int before, final int count) {
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            }

            @Override
            public void afterTextChanged(final Editable editable) {
                ((ButtonPairEditBinding) binding).imgFolder.setVisibility(TextUtils.isEmpty(editable) ?
                        View.INVISIBLE : View.VISIBLE);
            }
        });
        ButtonPairEditBinding editBinding = (ButtonPairEditBinding) binding;
        // The watcher was added after setText, so it never saw the prefill. The initial visibility
        // is set here instead.
        editBinding.imgFolder.setVisibility(TextUtils.isEmpty(editBinding.edtUrl.getText()) ?
                View.INVISIBLE : View.VISIBLE);

        ((ButtonPairEditBinding) binding).edtUrl.post(new androidx.activity.a_2(this, 22));
    }

    @Override
    public final void setupListeners() {
        ((ButtonPairEditBinding) binding).imgFolder.setOnClickListener(new com.applovin.impl.mediation.debugger.ui.adunit.l(this, 13));
        ((ButtonPairEditBinding) binding).btnPositive.setOnClickListener(new d_2(this, 13));
        ((ButtonPairEditBinding) binding).txtSave.setOnClickListener(new com.applovin.impl.a.a.b.a.d_2(this, 16));
    }

    @Override
    public final void readArguments(@NonNull final Bundle bundle) {
        // A missing key yields "", not null.
        String initialText = bundle.getString(Strings.decode("", ""), "");
        this.initialText = initialText;
    }
}
