/*
 * A Runnable whose kind, set at construction, picks one action on target. Kind 13 focuses an input
 * field and shows the soft keyboard, and kind 14 finishes the activity. Any kind other than 9, 13
 * or 14 ignores target and calls StorageFiles.copyFile with firstObbFile and firstDatabase.
 */
package androidx.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.consent.StorageFiles;
import app.input.TextInputFragment;
import app.launch2.AdCloseCallback;
import app.ui.binding.FragmentInputBinding;
import com.applovin.impl.sdk.e.p_2;

// Runs one of several deferred actions, chosen by kind, on target.
public final class f_2 implements Runnable {
    public final int kind;
    public final Object target;

    public f_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 9: {
                p_2.d((p_2) this.target);
                return;
            }
            case 13: {
                TextInputFragment activity = (TextInputFragment) this.target;
                EditText inputText = ((FragmentInputBinding) activity.binding).inputText;
                // Focus is requested before the keyboard is asked for, because showSoftInput
                // targets the view that should receive input. The cursor is left where focus puts
                // it.
                inputText.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // A null manager leaves the field focused with no keyboard shown.
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(inputText, InputMethodManager.SHOW_IMPLICIT);
                }
                return;
            }
            case 14: {
                // The ad is up: the player under it closes.
                ((AdCloseCallback) this.target).activity.finish();
                return;
            }
            default: {
                StorageFiles.copyFile(StorageFiles.firstObbFile, StorageFiles.firstDatabase);
                return;
            }
        }
    }
}
