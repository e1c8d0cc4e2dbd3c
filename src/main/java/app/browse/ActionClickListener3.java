package app.browse;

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
                Analytics.INSTANCE.logEvent(StringDecoder.decode("", ""), EventType.CLICK);
                owner.parentViewModel.openUrl(StringDecoder.decode("", ""), false);
                break;
            case 1:
                owner.parentViewModel.buttonClicked.setValue(Boolean.TRUE);
                break;
            default:
                String input = String.valueOf(owner.binding.homeContent.searchInput.getText());
                owner.viewModel.submitInput(input);
                owner.viewModel.logEvent(StringDecoder.decode("", ""));
        }
    }
}
