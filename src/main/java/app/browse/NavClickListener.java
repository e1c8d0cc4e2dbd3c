package app.browse;

import android.view.View;

import app.base.BaseFragment;
import strings.StringDecoder;

public final class NavClickListener implements View.OnClickListener {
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
                BaseFragment browseFragment2 = this.owner;
                ((BrowserViewModel) browseFragment2.viewModel).logEvent(StringDecoder.decode("", ""));
                ((BrowserViewModel) browseFragment2.viewModel).navigationAction.setValue(4);
                break;
            default:
                BaseFragment browseFragment3 = this.owner;
                ((BrowserViewModel) browseFragment3.viewModel).logEvent(StringDecoder.decode("", ""));
                ((BrowserViewModel) browseFragment3.viewModel).navigationAction.setValue(3);
                break;
        }
    }
}
