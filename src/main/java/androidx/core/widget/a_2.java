package androidx.core.widget;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.splash.SplashActivity;
import app.splash.SplashAdHomeListener;
import app.ui.binding.LoginFormBinding;
import app.ui.dialog.StateCallback;
import app.ui3.DebugInputDialog;
import com.applovin.impl.adview.activity.b.g_2;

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
            case 11: {
                g_2.o((g_2) this.target);
                return;
            }
            case 17: {
                // PermissionFragment's first grant: what its background job does is in no file, so it runs nothing
                return;
            }
            case 18: {
                DebugInputDialog dialog = (DebugInputDialog) this.target;
                EditText phoneInput = ((LoginFormBinding) dialog.binding).phoneInput;
                phoneInput.requestFocus();
                phoneInput.setSelection(phoneInput.length());
                InputMethodManager inputMethodManager = (InputMethodManager) dialog.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(phoneInput, InputMethodManager.SHOW_IMPLICIT);
                }
                return;
            }
            case 19: {
                // The ad is up: home opens under it.
                SplashActivity.startHomeActivity(((SplashAdHomeListener) this.target).activity);
                return;
            }
            default: {
                // The first ad did not come in time: the dialog goes on without it.
                ((StateCallback) this.target).owner.errorState.setValue(Boolean.FALSE);
                return;
            }
        }
    }
}
