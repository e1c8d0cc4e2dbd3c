/*
 * A dialog fragment that shows two editable fields prefilled from a ChoiceItem in its arguments:
 * the title goes in the first field and the url in the second. Each field has an icon that is
 * visible only while that field holds text. setupViews reads data, so readArguments must have run
 * first. createBinding must have produced the LoginFormBinding that setupViews and setupListeners
 * cast binding to. With kind 0, FocusListener marks the first field's row as selected on focus,
 * and ClearButtonFocusListener does the same for the second field's row.
 */
package app.ui3;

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

import java.io.Serializable;

import app.base.BaseDialogFragment;
import choice.ChoiceItem;
import app.ui.binding.LoginFormBinding;

import com.applovin.exoplayer2.callback.DispatchCallback;
import com.applovin.impl.mediation.debugger.ui.a.k;
import com.applovin.impl.mediation.debugger.ui.adunit.l;
import com.applovin.impl.mediation.debugger.ui.testmode.d_2;
import com.tradplus.crosspro.R;

import strings.StringDecoder;

public class DebugInputDialog extends BaseDialogFragment {

    public static final int DEFAULT_FLAG;

    /**
     * Set by readArguments; it stays null if the bundle has no value under the key, and setupViews
     * then throws on detail.title.
     */
    public ChoiceItem data;

    public DispatchCallback callback;

    @Override
    public final void readArguments(@NonNull Bundle args) {
        Serializable serializable = args.getSerializable(StringDecoder.decode("", ""));
        // The cast throws ClassCastException if the stored value is not a ChoiceItem.
        this.data = (ChoiceItem) serializable;
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflated with attachToRoot false, so this call does not attach the root to the
        // container.
        View root = inflater.inflate(R.layout.dialog_debug_input, container, false);
        // Each lookup first stores its id here, so after a failed lookup id still names the
        // missing view for the exception below.
        int id;


        // Each of the nine views, go_back included, must be present; the first one that is missing
        // stops the nesting and skips to the exception.
        id = R.id.btn_cancel;
        AppCompatButton buttonView1 = (AppCompatButton) ViewBindings.findChildViewById(root, id);
        if (buttonView1 != null) {


            id = R.id.btn_verify;
            AppCompatButton buttonView2 = (AppCompatButton) ViewBindings.findChildViewById(root, id);
            if (buttonView2 != null) {


                id = R.id.phone_row;
                ConstraintLayout constraintLayout1 = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
                if (constraintLayout1 != null) {


                    id = R.id.code_row;
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
                    if (constraintLayout2 != null) {


                        id = R.id.phone_input;
                        AppCompatEditText editText1 = (AppCompatEditText) ViewBindings.findChildViewById(root, id);
                        if (editText1 != null) {


                            id = R.id.code_input;
                            AppCompatEditText editText2 = (AppCompatEditText) ViewBindings.findChildViewById(root, id);
                            if (editText2 != null) {


                                id = R.id.password_eye;
                                AppCompatImageView imageView1 = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
                                if (imageView1 != null) {


                                    id = R.id.clear;
                                    AppCompatImageView imageView2 = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
                                    if (imageView2 != null) {


                                        id = R.id.go_back;
                                        AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
                                        if (textView != null) {

                                            // The inflated root must itself be a ConstraintLayout,
                                            // or this cast throws.
                                            ConstraintLayout constraintLayout = (ConstraintLayout) root;

                                            LoginFormBinding binding = new LoginFormBinding(constraintLayout, buttonView1, buttonView2, constraintLayout1, constraintLayout2, editText1, editText2, imageView1, imageView2);
                                            return binding;

                                        }

                                    }

                                }

                            }

                        }
                    }
                }
            }

        }


        // Reached only after some lookup returned null; getResourceName turns the failed id into
        // its full resource name, which is appended to the exception message.
        String resName = root.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resName));
    }

    @Override
    public final void setupViews() {
        // A tap outside the dialog does not dismiss it.
        requireDialog().setCanceledOnTouchOutside(false);

        Window window = requireDialog().getWindow();
        if (window != null) {
            // Keeps the soft keyboard shown and pans the window instead of resizing it; clearing
            // FLAG_ALT_FOCUSABLE_IM lets the fields in this window take keyboard input.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }

        // The cast assumes createBinding ran first and produced a LoginFormBinding.
        LoginFormBinding v = (LoginFormBinding) binding;

        ChoiceItem detail = this.data;

        v.phoneInput.setText(detail.title);

        v.codeInput.setText(detail.url);

        // View.post defers the runnable until the view is attached and its queued work runs, so it
        // sees the text set just above.
        v.phoneInput.post(new androidx.core.widget.a_2(this, 18));
    }

    @Override
    public final void setupListeners() {
        ((LoginFormBinding) binding).phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public final void afterTextChanged(Editable s) {
                // passwordIcon follows the first field. INVISIBLE rather than GONE keeps its
                // space, so the row does not shift when text appears or is cleared.
                AppCompatImageView imageView = ((LoginFormBinding) binding).passwordIcon;
                if (TextUtils.isEmpty(s)) {
                    imageView.setVisibility(View.INVISIBLE);
                } else {
                    imageView.setVisibility(View.VISIBLE);
                }
            }
        });
        ((LoginFormBinding) binding).codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public final void afterTextChanged(Editable s) {
                // clearIcon follows the second field by the same rule.
                AppCompatImageView imageView = ((LoginFormBinding) binding).clearIcon;
                if (TextUtils.isEmpty(s)) {
                    imageView.setVisibility(View.INVISIBLE);
                } else {
                    imageView.setVisibility(View.VISIBLE);
                }
            }
        });

        ((LoginFormBinding) binding).phoneInput.setOnFocusChangeListener(new FocusListener(this, 0));
        ((LoginFormBinding) binding).codeInput.setOnFocusChangeListener(new ClearButtonFocusListener(this, 0));


        {
            // Text watchers fire only on later edits, so both icons are synced here once to the
            // text that setupViews already put in the fields.
            Editable text = ((LoginFormBinding) binding).phoneInput.getText();
            if (TextUtils.isEmpty(text)) {
                ((LoginFormBinding) binding).passwordIcon.setVisibility(View.INVISIBLE);
            } else {
                ((LoginFormBinding) binding).passwordIcon.setVisibility(View.VISIBLE);
            }
        }
        {
            Editable text = ((LoginFormBinding) binding).codeInput.getText();
            if (TextUtils.isEmpty(text)) {
                ((LoginFormBinding) binding).clearIcon.setVisibility(View.INVISIBLE);
            } else {
                ((LoginFormBinding) binding).clearIcon.setVisibility(View.VISIBLE);
            }
        }

        ((LoginFormBinding) binding).passwordIcon.setOnClickListener(new com.applovin.impl.a.a.b_2(this, 3));
        ((LoginFormBinding) binding).clearIcon.setOnClickListener(new k(this, 5));

        ((LoginFormBinding) binding).primaryButton.setOnClickListener(new l(this, 4));
        ((LoginFormBinding) binding).secondaryButton.setOnClickListener(new d_2(this, 3));
    }

    static {
        DEFAULT_FLAG = 0;
    }
}
