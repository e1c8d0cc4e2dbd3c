/*
 * One click listener serves several BrowseFragment views and picks its behaviour from an integer
 * code fixed at construction. Code 0 opens an options popup at the search hint icon, code 1 logs
 * an action event and asks the parent MainViewModel to open a URL, code 2 acts on the search box
 * according to the clicked view's activated state, and any other code clears the home search
 * field. The listener keeps no state of its own. Every branch works through the owning fragment,
 * its bindings and its view models.
 */
package app.browse;

import android.view.View;

import com.applovin.exoplayer2.h.l0_2;

import analytics.AnalyticsManager;
import app.base.BaseFragment;
import app.ui.binding.MainPageBinding;
import app.event.Analytics;
import app.main.MainViewModel;
import app.settings.options.OptionsBuilder;
import app.ui.popup2.ItemPopupWindow;
import strings.StringDecoder;
import tracking.EventType;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick. Any value other than 0, 1 or 2 falls to the default branch,
     * which clears the home search field.
     */
    public final int action;
    public final BrowseFragment owner;

    public ActionClickListener(int action, BrowseFragment browseFragment) {
        this.action = action;
        this.owner = browseFragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                BrowseFragment browseFragment = this.owner;
                String value = browseFragment.viewModel.inputText.getValue();
                // The popup's boolean argument is true only when the current input equals the
                // decoded constant. The same comparison is repeated below to choose which of two
                // events to log.
                ItemPopupWindow optionsBuilder = new OptionsBuilder(browseFragment.requireContext(),
                        StringDecoder.decode("", "").equals(value));
                if (StringDecoder.decode("", "").equals(value)) {
                    browseFragment.viewModel.logEvent(StringDecoder.decode("", ""));
                } else {
                    browseFragment.viewModel.logEvent(StringDecoder.decode("", ""));
                }
                // The adapter is assigned before showAtAnchor, so the popup already has it when it
                // is displayed at the hint icon.
                optionsBuilder.itemAdapter = new l0_2(browseFragment, 12);
                optionsBuilder.showAtAnchor(browseFragment.binding.searchContent.hintIcon);
                break;
            case 1:
                BaseFragment baseFragment = this.owner;
                // Calling getClass on the owner has no effect on the result, apart from throwing
                // NullPointerException if the owner were null.
                baseFragment.getClass();
                Analytics analytics = Analytics.instance;
                String eventName = StringDecoder.decode("", "");
                EventType eventType = EventType.ACTION;
                analytics.getClass();
                AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, eventName, eventType, null, null, null, 16);
                ((MainViewModel) baseFragment.parentViewModel).openUrl(StringDecoder.decode("", ""), false);
                break;
            case 2:
                BaseFragment fragment = this.owner;
                fragment.getClass();
                // The activated state is read twice. An inactive view logs an event and sets
                // navigation action 1, while an activated view only clears the query text and logs
                // nothing.
                if (!v.isActivated()) {
                    ((BrowserViewModel) fragment.viewModel).logEvent(StringDecoder.decode("", ""));
                }
                if (v.isActivated()) {
                    ((MainPageBinding) fragment.binding).searchContent.queryInput.setText("");
                } else {
                    ((BrowserViewModel) fragment.viewModel).navigationAction.setValue(1);
                }
                break;
            default:
                this.owner.binding.homeContent.searchField.setText("");
                break;
        }
    }
}
