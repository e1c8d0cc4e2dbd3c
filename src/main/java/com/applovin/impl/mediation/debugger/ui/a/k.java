/*
 * Single OnClickListener class shared by many screens. Each instance pairs a target object t with
 * an action number n, and onClick casts t to the type that number expects and runs one short
 * action on it. The actions include dismissing dialogs, finishing or backing out of activities,
 * and clearing an input. Others click a button programmatically, push values into view model
 * LiveData, or log an analytics event before a dismiss. Numbers without a case, including negative
 * ones, do nothing.
 */
package com.applovin.impl.mediation.debugger.ui.a;

import android.view.View;

import androidx.fragment.app.Fragment;

import analytics.AnalyticsManager;
import app.ui.debugger.BannerFragment;
import app.base.BaseActivity;
import app.base.BaseDialogFragment;
import app.base.BaseFragment;
import app.ui.binding.ListPanelBinding;
import app.ui.binding.LoginFormBinding;
import app.ui2.DebugActivity;
import app.ui3.DebugInputDialog;
import debugger.detail.DetailViewModel;
import app.event.Analytics;
import app.ui.history.HistoryActivity;
import app.ui.dialog.DebugInfoFragment;
import app.main.MainViewModel;
import onboarding.PageFragment;
import app.download.dialog.PopupDialogFragment;
import app.ui.rating.RatingDialogFragment;
import app.settings.ui.SettingsFragment;
import app.consent.MmkvStore;
import strings.StringDecoder;
import tracking.EventType;

import com.download.center.goodtool.ui.privatefile.PrivateFileActivity;

// Click listener chosen by n. Case 1 (the debugger's test mode screen), case 12 (a click action type) and the
// default one (Vungle's) are built by code that nothing here holds, so they are not here.
public final class k
        implements android.view.View.OnClickListener {
    public final int n;
    public final Object t;

    /**
     * e_2 passes (this, 0) for its close button; the object must match the type the chosen case
     * casts to, or onClick throws ClassCastException.
     */
    public k(Object obj, int action) {
        this.n = action;
        t = obj;
    }

    // The index chosen at construction selects which target handles the click.
    @Override
    public final void onClick(View view) {
        switch (n) {
            // Closes the centered-content dialog through its static bridge.
            case 0:
                e_2.b((e_2) t, view);
                return;
            // Logs an event, then dismisses the rating dialog.
            case 2:
                RatingDialogFragment fragment = (RatingDialogFragment) t;
                int i = RatingDialogFragment.DEFAULT_VALUE;
                fragment.getClass();
                Analytics analytics2 = Analytics.instance;
                String title = StringDecoder.decode("", "");
                EventType eventType = EventType.DEFAULT;
                analytics2.getClass();
                AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, title, eventType, null, null, null, 16);
                ((BaseDialogFragment) fragment).dismissAllowingStateLoss();
                return;
            // Moves the page index into status. Any page of 3 or more becomes -1 and also stores
            // TRUE under the key for the view model's source. Example: page 1 posts 1 and stores
            // nothing; page 4 posts -1 and stores the flag.
            case 3:
                PageFragment pageFragment = (PageFragment) t;
                String name = PageFragment.PAGE_ARG;
                DetailViewModel detailViewModel = (DetailViewModel) pageFragment.parentViewModel;
                int page = pageFragment.page;
                if (page >= 3) {
                    page = -1;
                }
                detailViewModel.status.setValue(page);
                if (page == -1) {
                    MmkvStore.put(DetailViewModel.getStatusType(detailViewModel.source), Boolean.TRUE);
                    return;
                }
                return;
            // Same as pressing Back on the debug activity.
            case 4:
                DebugActivity debugActivity = (DebugActivity) t;
                int debugDefault = DebugActivity.defaultValue;
                debugActivity.onBackPressed();
                return;
            // Clears the code field of the input dialog.
            case 5:
                DebugInputDialog debugInputDialog = (DebugInputDialog) t;
                int inputFlag = DebugInputDialog.DEFAULT_FLAG;
                ((LoginFormBinding) debugInputDialog.binding).codeInput.setText("");
                return;
            // Closes the history screen.
            case 6:
                HistoryActivity historyActivity = (HistoryActivity) t;
                int historyPosition = HistoryActivity.DEFAULT_POSITION;
                historyActivity.finish();
                return;
            // With no listener the click is ignored entirely: no event is logged and nothing is
            // dismissed. Otherwise the event is logged before onConfirm and the dismiss.
            case 7:
                BannerFragment bannerFragment = (BannerFragment) t;
                if (bannerFragment.listener != null) {
                    Analytics analytics = Analytics.instance;
                    String title2 = StringDecoder.decode("", "");
                    EventType eventType2 = EventType.DEFAULT;
                    analytics.getClass();
                    AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, title2, eventType2, null, null, null, 16);
                    bannerFragment.listener.onConfirm();
                    bannerFragment.dismissAllowingStateLoss();
                    return;
                }
                return;
            // Forwards the click to the panel's positive button, so that button's own listener
            // runs.
            case 8:
                PrivateFileActivity privateFileActivity = (PrivateFileActivity) t;
                int initialPage = PrivateFileActivity.initialPage;
                ((ListPanelBinding) ((BaseActivity) privateFileActivity).binding).positiveButton.performClick();
                return;
            // Asks the parent main view model to show settings.
            case 9:
                SettingsFragment settingsFragment = (SettingsFragment) t;
                int settingsNone = SettingsFragment.NONE;
                ((MainViewModel) ((BaseFragment) settingsFragment).parentViewModel).showSettings.setValue(true);
                return;
            // Reports false to the parent fragment only when it implements BooleanCallback, then
            // dismisses either way.
            case 10:
                PopupDialogFragment popupDialogFragment = (PopupDialogFragment) t;
                int popupFlag = PopupDialogFragment.DEFAULT_FLAG;
                Fragment parentFragment = popupDialogFragment.getParentFragment();
                if (parentFragment instanceof PopupDialogFragment.BooleanCallback) {
                    ((PopupDialogFragment.BooleanCallback) parentFragment).onResult(false);
                }
                popupDialogFragment.dismissAllowingStateLoss();
                return;
            // Only dismisses the info dialog.
            case 11:
                DebugInfoFragment debugInfoFragment = (DebugInfoFragment) t;
                int infoInitial = DebugInfoFragment.STABLE;
                ((BaseDialogFragment) debugInfoFragment).dismissAllowingStateLoss();
                return;
            default:
                return;
        }
    }
}
