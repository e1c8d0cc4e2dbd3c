/*
 * Routes a click to one of three actions picked by the integer fixed at construction. Action 0
 * logs a click event and opens a url through the parent view model. Action 1 flags a button press
 * on the parent view model. Any other value submits the search field's text and logs an event
 * through the fragment's own view model.
 */
package app.browse;

import analytics.AnalyticsManager;
import android.view.View;

import app.event.Analytics;
import strings.StringDecoder;
import tracking.EventType;

public final class ActionClickListener3 implements View.OnClickListener {
    public final BrowseFragment owner;
    public final int action;

    public ActionClickListener3(int action, BrowseFragment owner) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, StringDecoder.decode("", ""), EventType.CLICK, null, null, null, 16);
                owner.parentViewModel.openUrl(StringDecoder.decode("", ""), false);
                break;
            case 1:
                owner.parentViewModel.buttonClicked.setValue(Boolean.TRUE);
                break;
            default:
                String input = String.valueOf(owner.binding.homeContent.searchField.getText());
                owner.viewModel.submitInput(input);
                owner.viewModel.logEvent(StringDecoder.decode("", ""));
        }
    }
}
