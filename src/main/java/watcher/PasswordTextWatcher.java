package watcher;

import android.text.Editable;
import android.text.TextWatcher;

import com.download.center.goodtool.ui.view.password.PasswordView;

// Hands each change of the hidden input field to the password view, which fills its boxes.
public final class PasswordTextWatcher implements TextWatcher {
    public final PasswordView view;

    public PasswordTextWatcher(PasswordView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        view.onInputChanged(s.toString());
    }
}
