/*
 * A click listener for BrowseFragment controls, dispatched on an integer code. Code 0 sends an
 * analytics Event and then opens one of three dialogs chosen by the view model's current title and
 * the view's activated state. Code 1 starts ActionActivity through the parent MainFragment's
 * result launcher, carrying the pager position. Code 2 logs an event and opens a URL. Any other
 * code logs an event and sets navigation action 2 or 4, depending on whether the fragment can go
 * back.
 */
package app.browse;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import analytics.AnalyticsManager;
import app.base.BaseFragment;
import app.ui.binding.PagerBinding;
import com.download.center.goodtool.ui.square.ActionActivity;
import app.ui.dialog.DebugDetailFragment;
import app.ui.dialog.DebugInfoFragment;
import app.ui.dialog.TestDialogFragment;
import app.event.Analytics;
import app.event.Category;
import app.event.Event;
import app.main.MainViewModel;
import strings.StringDecoder;
import tracking.EventType;
import app.ui.main.MainFragment;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Values 0, 1 and 2 have their own branches, and every other value runs the back-navigation
     * branch.
     */
    public final int action;
    public final BrowseFragment owner;

    public ClickHandler(int action, BrowseFragment browseFragment) {
        this.action = action;
        this.owner = browseFragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: {
                BrowseFragment browseFragment = this.owner;
                BrowserViewModel viewModel = browseFragment.viewModel;
                // The activated state sets the event category, ENABLED or DISABLED. The state is
                // read again later to choose the dialog.
                boolean activated = v.isActivated();
                viewModel.getClass();
                Event event = new Event(StringDecoder.decode("", ""));
                event.putCategory(activated ? Category.ENABLED : Category.DISABLED);
                // An empty or null title picks one parameter value and a non-empty title picks the
                // other. TextUtils.isEmpty treats null as empty.
                if (TextUtils.isEmpty(viewModel.currentTitle)) {
                    event.putParam(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                } else {
                    event.putParam(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                }
                Analytics.instance.getClass();
                Analytics.send(event);
                boolean isActivated = v.isActivated();
                // Dialog choice: a non-empty title opens DebugDetailFragment. An empty title on an
                // activated view opens TestDialogFragment, and an empty title on an inactive view
                // opens DebugInfoFragment.
                if (!TextUtils.isEmpty(browseFragment.viewModel.currentTitle)) {
                    DialogFragment debugDetailFragment = new DebugDetailFragment();
                    // Each dialog is shown only while the fragment is resumed. Otherwise the new
                    // dialog is discarded and nothing appears.
                    if (browseFragment.isResumed()) {
                        debugDetailFragment.show(browseFragment.getChildFragmentManager(), "");
                    }
                } else if (isActivated) {
                    TestDialogFragment testDialogFragment = new TestDialogFragment<>();
                    Bundle bundle = new Bundle();
                    bundle.putString(StringDecoder.decode("", ""), "");
                    // The dialog receives BrowserViewModel's class under
                    // TestDialogFragment.extraClassKey, alongside an empty string under the
                    // decoded key.
                    bundle.putSerializable(TestDialogFragment.extraClassKey, BrowserViewModel.class);
                    testDialogFragment.setArguments(bundle);
                    // The dialog is kept in the fragment's shareHelper field, and the show call
                    // below goes through that field. The dialog also gets a handler that refers
                    // back to this fragment.
                    browseFragment.shareHelper = testDialogFragment;
                    testDialogFragment.handler = new OwnerRef(browseFragment);
                    if (browseFragment.isResumed()) {
                        browseFragment.shareHelper.show(browseFragment.getChildFragmentManager(), "");
                    }
                } else {
                    DebugInfoFragment debugInfoFragment = new DebugInfoFragment();
                    if (browseFragment.isResumed()) {
                        debugInfoFragment.show(browseFragment.getChildFragmentManager(), "");
                    }
                }
                break;
            }
            case 1: {
                Fragment fragment = this.owner;
                // This requires a parent fragment that is a MainFragment. requireParentFragment
                // throws IllegalStateException when there is no parent, and the cast fails for any
                // other type.
                MainFragment mainFragment = (MainFragment) fragment.requireParentFragment();
                mainFragment.getClass();
                Intent intent = new Intent(mainFragment.requireActivity(), ActionActivity.class)
                        .putExtra(MainFragment.EXTRA_POSITION, ((PagerBinding) mainFragment.binding).pager.getCurrentItem());
                // The intent carries the pager's current item under MainFragment.EXTRA_POSITION.
                // It is launched through MainFragment's resultLauncher, so the result returns to
                // MainFragment.
                mainFragment.resultLauncher.launch(intent);
                break;
            }
            case 2: {
                BaseFragment baseFragment = this.owner;
                baseFragment.getClass();
                Analytics analytics = Analytics.instance;
                String eventName = StringDecoder.decode("", "");
                EventType eventType = EventType.ACTION;
                analytics.getClass();
                AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, eventName, eventType, null, null, null, 16);
                ((MainViewModel) baseFragment.parentViewModel).openUrl(StringDecoder.decode("", ""), false);
                break;
            }
            default: {
                BrowseFragment browseFragment = this.owner;
                browseFragment.viewModel.logEvent(StringDecoder.decode("", ""));
                // Navigation action 2 is posted when the fragment can go back, otherwise action 4.
                // The event is logged first in both cases.
                if (browseFragment.canGoBack()) {
                    browseFragment.viewModel.navigationAction.setValue(2);
                } else {
                    browseFragment.viewModel.navigationAction.setValue(4);
                }
                break;
            }
        }
    }
}
