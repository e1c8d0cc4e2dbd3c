/*
 * Asks for a private-files password, either creating one or verifying one. init shows the
 * keyboard, focuses the input and picks the mode from whether a password is already stored;
 * updateTexts then sets the title and hint for that mode. setupListeners wires the close icon and
 * the password view's entry callback. setupViews observes a counter in the view model, and
 * returnToPrivateFiles opens the private file list and closes this screen.
 */
package com.download.center.goodtool.ui.privatefile.password;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import analytics.AnalyticsManager;
import app.base.BaseActivity;
import app.ui.binding.PasswordDialogBinding;
import app.consent.MmkvStore;
import app.state.CounterViewModel;
import app.state.PasswordMode;
import strings.Strings;
import app.ui.tab.RouterObserver;
import tracking.EventType;

import com.applovin.impl.a.a.b.a.d_2;
import com.download.center.goodtool.ui.privatefile.PrivateFileActivity;
import com.download.center.goodtool.ui.view.password.PasswordView;

public class PrivatePasswordActivity extends BaseActivity {

    /**
     * Default until init replaces it with CREATE or VERIFY, based on the stored value.
     */
    public PasswordMode mode = PasswordMode.VERIFY;
    public String password = "";
    public static final int zero = 0;

    @Override
    public final void updateBackground() {
    }

    /**
     * The target is named by package and class name rather than by class reference. finish removes
     * this screen so that going back does not return to it.
     */
    public final void returnToPrivateFiles() {
        startActivity(new Intent()
                       .setClassName(Strings.decode("", ""), PrivateFileActivity.class.getName()));
        finish();
    }

    /**
     * Chooses texts by the mode's ordinal: 0 sets only the hint and clears the title, while 1 and
     * 2 share a title but differ in hint. Ordinal 1 also logs a view event; any other ordinal
     * changes nothing.
     */
    public final void updateTexts() {
        int ordinal = mode.ordinal();
        if (ordinal == 0) {
            ((PasswordDialogBinding) binding).hintText.setText(2131952085);
            ((PasswordDialogBinding) binding).titleText.setText("");
            return;
        }
        if (ordinal != 1) {
            if (ordinal != 2) {
                return;
            }
            ((PasswordDialogBinding) binding).hintText.setText(2131951936);
            ((PasswordDialogBinding) binding).titleText.setText(2131952328);
            return;
        }
        ((PasswordDialogBinding) binding).hintText.setText(2131952327);
        ((PasswordDialogBinding) binding).titleText.setText(2131952328);
        // Only the ordinal 1 branch reaches this logging call, since the other branches return
        // earlier.
        AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, Strings.decode("", ""), EventType.VIEW, null, null, null, 16);
    }

    @Override
    public final void setupViews() {
        ((CounterViewModel) viewModel).counter.observe(this, new RouterObserver(this, 4));
    }

    @Override
    public final Class<CounterViewModel> getViewModelClass() {
        return CounterViewModel.class;
    }


    @Override
    public final void setupListeners() {
        ((PasswordDialogBinding) binding).closeIcon.setOnClickListener(new d_2(this, 13));
        ((PasswordDialogBinding) binding).passwordView.setPasswordListener(new androidx.activity.result.ScreenActionCallback(this, 6));
    }

    @Override
    public final void init() {
        Window window = getWindow();
        // Together with the focus request below, this opens the soft keyboard so typing can start
        // at once.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        EditText editText = ((PasswordDialogBinding) binding).passwordView.binding.edtName;
        editText.requestFocus();
        String key = Strings.decode("", "");
        String savedPass = (String) MmkvStore.get("", key);
        // TextUtils.isEmpty treats both null and an empty string as empty, so a missing stored
        // value leads to CREATE.
        mode = TextUtils.isEmpty(savedPass)
                       ? PasswordMode.CREATE
                       : PasswordMode.VERIFY;
        // Runs after mode is set so the texts match the chosen mode.
        updateTexts();
    }

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(2131558442, null, false);
        // Each required view is looked up in turn; the first missing one is reported by name.
        int id = 2131362367;
        if (ViewBindings.findChildViewById(view, id) != null) {
            id = 2131362591;
            AppCompatImageView closeIcon = ViewBindings.findChildViewById(view, id);
            if (closeIcon != null) {
                id = 2131362985;
                PasswordView passwordView = ViewBindings.findChildViewById(view, id);
                if (passwordView != null) {
                    id = 2131363308;
                    AppCompatTextView titleText = ViewBindings.findChildViewById(view, id);
                    if (titleText != null) {
                        id = 2131363309;
                        AppCompatTextView hintText = ViewBindings.findChildViewById(view, id);
                        if (hintText != null) {
                            id = 2131363332;
                            // The first and last lookups only check that those views exist; those
                            // views are not passed to the binding.
                            if (ViewBindings.findChildViewById(view, id) != null) {
                                return new PasswordDialogBinding((ConstraintLayout) view, closeIcon, passwordView,
                                        titleText, hintText);
                            }
                        }
                    }
                }
            }
        }
        // id is the last id tried, which is the first missing view, and its name goes into the
        // exception.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(Strings.decode("", "").concat(resourceName));
    }
}
