/*
 * A click listener for BrowseFragment, dispatched on an integer code. Code 0 clears focus from the
 * search box. Code 1 logs an event and posts navigation action 4, and any other code logs an event
 * and posts navigation action 3.
 */
package app.browse;

import android.view.View;

import app.base.BaseFragment;
import strings.StringDecoder;

public final class NavClickListener implements View.OnClickListener {
    /**
     * Only 0 and 1 have their own branches, and every other value posts navigation action 3.
     */
    public final int action;
    public final BrowseFragment owner;

    public NavClickListener(int action, BrowseFragment browseFragment) {
        this.action = action;
        this.owner = browseFragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                BrowseFragment browseFragment = this.owner;
                browseFragment.clearSearchFocus();
                break;
            case 1:
                // The view model is cast to BrowserViewModel. The event is logged before the
                // navigation action is posted.
                BaseFragment baseFragment = this.owner;
                ((BrowserViewModel) baseFragment.viewModel).logEvent(StringDecoder.decode("", ""));
                ((BrowserViewModel) baseFragment.viewModel).navigationAction.setValue(4);
                break;
            default:
                // Same steps as code 1, but the action value is 3.
                BaseFragment fragment = this.owner;
                ((BrowserViewModel) fragment.viewModel).logEvent(StringDecoder.decode("", ""));
                ((BrowserViewModel) fragment.viewModel).navigationAction.setValue(3);
                break;
        }
    }
}
