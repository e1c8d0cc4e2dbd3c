/*
 * A four-digit PIN entry: a numeric password EditText sits above a row of four slots, and
 * onInputChanged marks how many slots are filled. It runs once with empty text at construction,
 * and the field then gets a PasswordTextWatcher that is given this view. Once four characters are
 * in, the listener's PrivatePasswordActivity is driven by its mode: check the stored PIN, take a
 * new PIN, or confirm it and save it to MmkvStore. A wrong entry posts an error value to the
 * activity's CounterViewModel and clears the field.
 */
package com.download.center.goodtool.ui.view.password;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.BaseMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.download.center.goodtool.R;
import com.download.center.goodtool.ui.privatefile.password.PrivatePasswordActivity;

import app.ui.binding.EditLinearBinding;
import app.ui.binding.LinearTextBinding;
import app.ui.binding.PasswordDialogBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import app.consent.MmkvStore;

import app.state.PasswordMode;
import app.state.CounterViewModel;

import watcher.PasswordTextWatcher;

public final class PasswordView extends FrameLayout {

    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }

    public final EditLinearBinding binding;

    /**
     * maxLength sets both the number of slots created and the LengthFilter cap, so changing it
     * changes both together.
     */
    public final int maxLength = 4;
    public final ArrayList<LinearTextBinding> pinViews = new ArrayList<>();

    public PasswordListener passwordListener;

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(2131558690, null, false);
        // id records which child lookup is in progress, so the exception thrown after a failed
        // lookup names that view's resource.
        int id = 2131362466;
        EditText inputField = (EditText) ViewBindings.findChildViewById(view, 2131362466);
        if (inputField != null) {
            id = 2131362680;
            LinearLayout containerLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131362680);
            if (containerLayout != null) {
                binding = new EditLinearBinding((ConstraintLayout) view, inputField, containerLayout);

                for (int i = 0; i < maxLength; i++) {
                    // Each slot is inflated against llList without being attached, then added by
                    // hand. This keeps its binding in pinViews in the same order as the
                    // characters.
                    View v = inflater.inflate(R.layout.password_number, binding.llList, false);
                    AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(v, R.id.title_text);
                    // A slot layout that lacks title_text fails at once with a
                    // NullPointerException naming the resource, as the outer lookups do.
                    if (textView == null) {
                        String resourceName = v.getResources().getResourceName(R.id.title_text);
                        throw new NullPointerException(a2.a_2.k("",
                                "").concat(resourceName));
                    }
                    LinearLayout itemLayout = (LinearLayout) v;
                    LinearTextBinding itemBinding = new LinearTextBinding(itemLayout, textView);

                    binding.llList.addView(itemLayout);

                    pinViews.add(itemBinding);
                }

                TextView inputView = binding.edtName;
                InputFilter[] filters = inputView.getFilters();
                InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(maxLength);
                int length = filters.length;
                // The existing filters are copied into an array one element longer, and the length
                // cap goes in the last position, so filters already on the field are kept.
                InputFilter[] newFilters = Arrays.copyOf(filters, length + 1);
                newFilters[length] = lengthFilter;

                inputView.setFilters(newFilters);

                // The number class with the password variation asks the keyboard for digits and
                // hides the typed characters.
                binding.edtName.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);

                binding.edtName.setImeOptions(EditorInfo.IME_ACTION_NONE);
                binding.edtName.setMovementMethod(new BaseMovementMethod());

                // This runs before the watcher is attached so that all slots start empty. With
                // empty input, the listener branch is never reached.
                onInputChanged("");

                binding.edtName.addTextChangedListener(new PasswordTextWatcher(this));
                this.addView(binding.rootView);
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(a2.a_2.k("",
                "").concat(resourceName));
    }


    /**
     * Slot i gets the result of a2.a_2.k when i is below the input length, and an empty string
     * otherwise. For input "12", slots 0 and 1 are set and slots 2 and 3 are cleared. Input longer
     * than four characters still fills only the four slots.
     */
    public final void onInputChanged(String input) {
        int index = 0;
        for (LinearTextBinding view : pinViews) {
            String text = index >= 0 && index < input.length() ? a2.a_2.k("", "") : "";
            view.txtName.setText(text);
            ++index;
        }

        // The listener branch runs at four or more characters. The field's LengthFilter limits
        // typed input to four, so typed input reaches it at exactly four.
        if (input.length() >= maxLength) {
            PasswordListener listener = this.passwordListener;
            if (listener != null) {
                // The listener is cast to ScreenActionCallback and its target to
                // PrivatePasswordActivity. Any other implementation fails here with a
                // ClassCastException.
                PrivatePasswordActivity activity = (PrivatePasswordActivity) ((androidx.activity.result.ScreenActionCallback) listener).target;
                // Mode 0 checks the saved password, 1 takes a new one, 2 confirms the new one
                int ordinal = activity.mode.ordinal();
                if (ordinal == 0) {
                    // Objects.equals does not throw when the stored value is null. A match returns
                    // to the private files. A mismatch posts the error value to the counter and
                    // clears the field.
                    if (Objects.equals((String) MmkvStore.get("",
                            a2.a_2.k("", "")), input)) {
                        activity.returnToPrivateFiles();
                    } else {
                        ((CounterViewModel) activity.viewModel).counter.setValue(2131952283);
                        ((PasswordDialogBinding) activity.binding).passwordView.binding.edtName.setText("");
                    }
                } else if (ordinal == 1) {
                    // The first entry is kept on the activity, and the mode moves to CONFIRM
                    // before the field is cleared. The next four digits are then compared against
                    // that entry.
                    activity.password = input;
                    activity.mode = PasswordMode.CONFIRM;
                    ((PasswordDialogBinding) activity.binding).passwordView.binding.edtName.setText("");
                    activity.updateTexts();
                } else if (ordinal == 2) {
                    // Only a confirmation equal to the first entry is saved to MmkvStore. On a
                    // mismatch, the mode stays CONFIRM and the first entry is kept, while the
                    // error is posted and the field is cleared.
                    if (input.equals(activity.password)) {
                        MmkvStore.put(a2.a_2.k("", ""), input);
                        activity.returnToPrivateFiles();
                    } else {
                        ((CounterViewModel) activity.viewModel).counter.setValue(2131952283);
                        ((PasswordDialogBinding) activity.binding).passwordView.binding.edtName.setText("");
                    }
                }
            }
        }
    }

    public final PasswordListener getPasswordListener() {
        return passwordListener;
    }

    public final void setPasswordListener(PasswordListener passwordListener) {
        this.passwordListener = passwordListener;
    }

    /**
     * This interface has no methods. onInputChanged reaches the activity through the
     * ScreenActionCallback cast, not through anything declared here.
     */
    public interface PasswordListener {
    }
}
