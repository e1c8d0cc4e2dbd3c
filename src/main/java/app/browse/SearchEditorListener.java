/*
 * Reacts to the search box's editor action. Only the IME "Go" action with a null KeyEvent logs an
 * event and submits the box's text to BrowserViewModel.
 */
package app.browse;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.base.BaseFragment;
import strings.StringDecoder;

public final class SearchEditorListener implements TextView.OnEditorActionListener {
    public final BrowseFragment owner;

    public SearchEditorListener(BrowseFragment browseFragment) {
        this.owner = browseFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        BaseFragment browseFragment = this.owner;
        browseFragment.getClass();
        // The KeyEvent is null when the action comes from the soft keyboard's action button, so a
        // hardware Enter key press does not match.
        if (actionId == EditorInfo.IME_ACTION_GO && event == null) {
            ((BrowserViewModel) browseFragment.viewModel).logEvent(StringDecoder.decode("", ""));
            ((BrowserViewModel) browseFragment.viewModel).submitInput(textView.getText());
            // Both paths return false, so the event is never reported as consumed and the
            // TextView's default handling still runs.
            return false;
        }
        return false;
    }
}
