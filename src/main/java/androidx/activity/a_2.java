/*
 * A Runnable whose kind, fixed at construction, picks one action on target, and run casts target
 * to the type that kind expects. A target of another type throws ClassCastException. Kinds 20 and
 * 21 end or advance the splash flow. Any other kind except 13 focuses the dialog's URL field and
 * raises the keyboard.
 */
package androidx.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.splash.SplashAdResultListener;
import app.ui.binding.ButtonPairEditBinding;
import com.applovin.impl.mediation.debugger.b_2;
import splash.AdCloseListener;
import splash.SplashViewModel;
import ui.input.EditTextDialogFragment;

// Runs one of several deferred actions, chosen by kind, on target.
public final class a_2 implements Runnable {
    public final int kind;
    public final Object target;

    public a_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 13: {
                b_2.d((b_2) this.target);
                return;
            }
            case 20: {
                // The ad is up: the screen under it closes.
                SplashAdResultListener listener = (SplashAdResultListener) this.target;
                listener.activity.finishWithResult(listener.finishWithResult);
                return;
            }
            case 21: {
                // The ad is up: the next screen opens under it.
                AdCloseListener listener = (AdCloseListener) this.target;
                ((SplashViewModel) listener.owner.viewModel).launchNext();
                return;
            }
            // Every unlisted kind lands here, so a new kind added without its own case needs an
            // EditTextDialogFragment target.
            default: {
                EditTextDialogFragment fragment = (EditTextDialogFragment) this.target;
                EditText inputField = ((ButtonPairEditBinding) fragment.binding).edtUrl;
                inputField.requestFocus();
                // The cursor moves to the end of any text already in the field, so typing appends
                // to it.
                inputField.setSelection(inputField.length());
                InputMethodManager inputMethodManager = (InputMethodManager) fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // If getSystemService returns null, the field keeps focus but no keyboard is
                // shown.
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(inputField, InputMethodManager.SHOW_IMPLICIT);
                }
                return;
            }
        }
    }
}
