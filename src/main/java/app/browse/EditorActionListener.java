/*
 * Submits the text field's content as browser input when the keyboard's Go action fires, logging a
 * click event first.
 */
package app.browse;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import strings.StringDecoder;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final BrowseFragment owner;

    public EditorActionListener(BrowseFragment owner) {
        this.owner = owner;
    }

    /*
     * Handles the 'Go' action of the IME
     */
    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // A null event limits handling to the action the keyboard sends itself, not one raised by
        // a key event. Returning false reports the action as unhandled, so the framework's default
        // handling still runs.
        if (actionId == EditorInfo.IME_ACTION_GO && event == null) {
            owner.viewModel.logEvent(StringDecoder.decode("", ""));
            owner.viewModel.submitInput(v.getText());
        }
        return false;
    }
}
