/*
 * Runs one of several screen-specific click actions, chosen by an integer kind fixed at
 * construction. The target object is cast by the matching case to the screen, dialog or fragment
 * type that case expects. Each case works on state held by that target, such as its view model,
 * binding or listener, and several cases log a click event through the analytics manager. Cases
 * that close a dialog do so after their other work, and kinds with no case do nothing.
 */
package com.applovin.impl.mediation.debugger.ui.adunit;

import com.applovin.impl.mediation.debugger.ui.a.e_2;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RadioGroup;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import app.main.MainActivity;
import app.main.MainViewModel;

import com.download.center.goodtool.ui.privatefile.PrivateFileActivity;
import com.download.center.goodtool.ui.square.FeedbackPage;
import com.download.center.goodtool.ui.square.IntroActivity;
import com.download.center.goodtool.ui.square.LaunchActivity;
import com.download.center.goodtool.view.db.TabDatabase;

import app.ui.binding.ButtonPairEditBinding;
import app.ui.binding.CardRadioBinding;
import app.ui.binding.FrameRatingBinding;

import app.ui.rating.PromoListener;
import app.ui.rating.RatingDialogFragment;

import analytics.AnalyticsManager;
import app.base.BaseActivity;
import app.base.BaseDialogFragment;
import app.base.BaseFragment;
import app.base.PermissionFragment;
import debugger.detail.DetailViewModel;
import onboarding.PageFragment;
import app.ui2.DebugActivity;
import app.ui3.DebugInputDialog;
import app.ui4.DialogBinding;
import app.splash.SplashViewModel;
import app.ui.debugger.TestDialogFragment;
import app.download.TrackSelectionFragment;
import debugger.tabs.TabsFragment;
import app.launch.DebuggerActivity;
import app.launch.LaunchViewModel;
import app.launch.LocaleItem;
import app.ui.history.HistoryActivity;
import app.tabs.TabListFragment;
import app.tabmanager.TabManagerActivity;
import app.tabmanager.TabManagerViewModel;
import data.history.HistoryEntry;
import app.ui.dialog.DebugDetailFragment;
import ui.input.EditTextDialogFragment;
import app.confirm.ConfirmDialog;
import app.confirm.Span;

import app.consent.IntentFactory;
import app.consent.ContextHolder;
import app.consent.LocaleManager;
import app.consent.MmkvStore;
import app.consent.BackgroundExecutor;

import app.event.AdPlacement;
import app.event.Analytics;

import strings.StringDecoder;
import tracking.EventType;
import ad.appopen.AdRequestThrottle;
import app.launcher.LaunchRedirectActivity;

import java.util.LinkedHashMap;
import java.util.Locale;

// Click listener chosen by kind. Case 16 (the Facebook SDK's dialog) and the default one (Vungle's) are
// built by those SDKs' own code, which nothing here holds, so only the app's cases and the debugger's are here.
public final class l implements View.OnClickListener {

    /**
     * Selects the branch in onClick; a value with no matching case falls to the default and the
     * click is ignored.
     */
    public final int kind;
    /**
     * Each case casts this to the one type it expects, so pairing a kind with the wrong target
     * throws ClassCastException on click rather than at construction.
     */
    public final Object target;

    /**
     * Takes the target first and the kind second, the reverse of the field order.
     */
    public l(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int k = kind;
        // Stays null unless case 7 or case 5 resolves a placement, and its nullness then picks
        // which logEvent call runs.
        LinkedHashMap params = null;
        switch (k) {
            case 0: {
                e_2.a((e_2) target, view);
                break;
            }
            case 7: {
                DebuggerActivity dialog = (DebuggerActivity) target;
                LaunchViewModel viewModel = (LaunchViewModel) dialog.viewModel;
                boolean fromSplash = dialog.fromSplash;
                RadioGroup radioGroup = ((CardRadioBinding) dialog.binding).rdGroup;
                // The checked button's id is used as a child index, so each radio button's id must
                // equal its position in the group for the right locale item to be read.
                LocaleItem item = (LocaleItem) radioGroup.getChildAt(radioGroup.getCheckedRadioButtonId()).getTag();
                ContextHolder holder = ContextHolder.INSTANCE;
                Locale locale = item.locale;
                // Fall back to the system locale when the chosen one has no display name
                if (TextUtils.isEmpty(locale.getDisplayName(locale))) {
                    locale = Resources.getSystem().getConfiguration().locale;
                }
                // Applies the locale to the application's resources, not to the dialog's own, so
                // later lookups through the application pick up the new language.
                Resources resources = AdRequestThrottle.application.getResources();
                DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                Configuration configuration = resources.getConfiguration();
                configuration.setLocale(locale);
                resources.updateConfiguration(configuration, displayMetrics);
                // Persists the locale as a language tag, for example "pt-BR", so it can be rebuilt
                // with Locale.forLanguageTag.
                MmkvStore.put(StringDecoder.decode("", ""), locale.toLanguageTag());
                // The holder's context is replaced only after the configuration update, so the new
                // context is built from resources that already carry the chosen locale.
                holder.context = (Context) new LocaleManager(AdRequestThrottle.application).lazyContext.getValue();
                Intent intent;
                // When the dialog was opened from the splash flow the next screen is the intro
                // page; otherwise the launch screen is restarted with its own placement label.
                if (fromSplash) {
                    intent = new Intent()
                            .setClassName(StringDecoder.decode("",
                            ""), IntroActivity.class.getName())
                            .putExtra(StringDecoder.decode("", ""),
                            true).putExtra(IntentFactory.playerKey, AdPlacement.INTRO.toString());
                } else {
                    intent = new Intent()
                            .setClassName(StringDecoder.decode("",
                            ""), LaunchActivity.class.getName()).setFlags(268468224)
                            .putExtra(IntentFactory.playerKey, AdPlacement.RESTART.toString());
                }
                // Both branches carry the view model's referrer under the same extra.
                intent.putExtra(LaunchRedirectActivity.launchExtra, viewModel.referrer);
                // The intent is not started here; it is only published through the view model's
                // live data.
                viewModel.launchIntent.setValue(intent);
                // Stores the number of locale options there are, not the index of the chosen one.
                MmkvStore.put(StringDecoder.decode("", ""), LocaleItem.values().length);
                LaunchViewModel sourceModel = (LaunchViewModel) dialog.viewModel;
                String event = StringDecoder.decode("", "");
                EventType type = EventType.CLICK;
                String source = sourceModel.source;
                // A source that parses to no placement leaves params null, so the event is logged
                // with no parameters.
                AdPlacement placement = Analytics.parsePriority(source);
                if (placement != null) {
                    params = new LinkedHashMap<>();
                    params.put(StringDecoder.decode("", ""), placement.label);
                }
                if (params == null) {
                    AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, event, type, null, null, null, 16);
                } else {
                    AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, event, type, params, null, null, 16);
                }
                break;
            }
            case 12: {
                // Flags the click on the parent MainViewModel; setValue must run on the main
                // thread, which holds inside a click callback.
                BaseFragment fragment = (TabListFragment) target;
                ((MainViewModel) fragment.parentViewModel).buttonClicked.setValue(Boolean.TRUE);
                break;
            }
            case 6: {
                FragmentActivity activity = (HistoryActivity) target;
                // Builds the confirmation dialog from two string resource ids and shows it with an
                // empty fragment tag.
                ConfirmDialog confirmDialog = ConfirmDialog.newInstance(new Span(2131951945, 2131951869));
                // What happens on confirm is decided by this callback object, built from the
                // activity and the code 4.
                confirmDialog.callback = new androidx.activity.result.ScreenActionCallback(activity, 4);
                confirmDialog.show(activity.getSupportFragmentManager(), "");
                break;
            }
            case 15: {
                // Reports the event before anything else, so it is logged even if the later steps
                // fail.
                BaseActivity activity = (TabManagerActivity) target;
                ((TabManagerViewModel) activity.viewModel).reportEvent(StringDecoder.decode("", ""));
                TabManagerViewModel viewModel = (TabManagerViewModel) activity.viewModel;
                HistoryEntry entity = new HistoryEntry();
                // The new entry is stamped with the wall-clock time of the click in milliseconds.
                entity.timestamp = System.currentTimeMillis();
                TabDatabase database = TabDatabase.InstanceHolder.INSTANCE;
                // The database work is handed to the shared background executor so it stays off
                // the main thread.
                BackgroundExecutor.SingletonHolder.INSTANCE.execute(new androidx.room.b_2(database, null, entity, 8));
                // The result intent carries a single integer extra of 0 and is published through
                // live data, not started here.
                viewModel.intentLiveData.setValue(new Intent()
                        .putExtra(StringDecoder.decode("", ""), 0));
                break;
            }
            case 14: {
                BaseDialogFragment dialog = (DebugDetailFragment) target;
                // dismissAllowingStateLoss still closes the dialog after the host has saved its
                // state, where plain dismiss would throw.
                dialog.dismissAllowingStateLoss();
                break;
            }
            case 9: {
                PermissionFragment fragment = (TrackSelectionFragment) target;
                // Passes null as the argument; what that means is decided inside
                // requestPermissions.
                fragment.requestPermissions(null);
                break;
            }
            case 2: {
                BaseFragment fragment = (PageFragment) target;
                DetailViewModel viewModel = (DetailViewModel) fragment.parentViewModel;
                // Sets the status to -1 first, then records a true flag under a key derived from
                // the view model's source.
                viewModel.status.setValue(-1);
                MmkvStore.put(DetailViewModel.getStatusType(viewModel.source), Boolean.TRUE);
                break;
            }
            case 13: {
                // Clears the URL field by setting it to an empty string; the dialog stays open.
                BaseDialogFragment dialog = (EditTextDialogFragment) target;
                ((ButtonPairEditBinding) dialog.binding).edtUrl.setText("");
                break;
            }
            case 11: {
                ComponentActivity activity = (PrivateFileActivity) target;
                // Behaves exactly as a press of the system back button.
                activity.onBackPressed();
                break;
            }
            case 10: {
                TabsFragment fragment = (TabsFragment) target;
                // The flag is set before the adapter is updated, so fragments refreshed with state
                // true see every item as checked.
                fragment.isAllChecked = true;
                fragment.setButtonsVisible(true);
                fragment.attachPageListener();
                fragment.pagerAdapter.updateFragmentsState(true);
                break;
            }
            case 1: {
                RatingDialogFragment dialog = (RatingDialogFragment) target;
                PromoListener listener = dialog.listener;
                // With no listener the rating is ignored and nothing is logged or stored, but the
                // dialog is still dismissed.
                if (listener != null) {
                    float rating = ((FrameRatingBinding) dialog.binding).ratingBar.getRating();
                    // The listener must be a MainActivity.PromoCallback, since its activity's view
                    // model is used below.
                    MainActivity.PromoCallback callback = (MainActivity.PromoCallback) listener;
                    MainViewModel viewModel = (MainViewModel) callback.activity.viewModel;
                    String event = StringDecoder.decode("", "");
                    EventType type = EventType.CLICK;
                    AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, event, type, null, null, null, 16);
                    MutableLiveData<Boolean> rated = viewModel.rated;
                    Boolean value = Boolean.TRUE;
                    // The rated state is set in the view model and in storage before any page
                    // opens, so it is kept even if the launch below fails.
                    rated.setValue(value);
                    MmkvStore.put(StringDecoder.decode("", ""), value);
                    Intent intent;
                    // Ratings below four stars open the in-app feedback page
                    if (rating < 4.0F) {
                        MainActivity activity = callback.activity;
                        intent = new Intent(activity, FeedbackPage.class);
                    } else {
                        // Reached for ratings of 4.0 and above; for example 4.0 and 5.0 land here,
                        // while 3.5 went to the feedback page.
                        String link = String.format(StringDecoder.decode("",
                                ""),
                                StringDecoder.decode("",
                                ""));
                        intent = new Intent(StringDecoder.decode("",
                                "")).setData(Uri.parse(link)).addFlags(268468224);
                    }
                    // A failed launch, such as ActivityNotFoundException when no app handles the
                    // intent, is caught and printed so the dismiss below still runs.
                    try {
                        callback.activity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Runs on every path of this case, with or without a listener.
                dialog.dismissAllowingStateLoss();
                break;
            }
            case 3: {
                DebugActivity page = (DebugActivity) target;
                // Opens a fixed address decoded at click time.
                page.openUrl(StringDecoder.decode("", ""));
                break;
            }
            case 5: {
                BaseFragment fragment = (DialogBinding) target;
                ((SplashViewModel) fragment.parentViewModel).postProgress(-2);
                SplashViewModel viewModel = (SplashViewModel) fragment.parentViewModel;
                String event = StringDecoder.decode("", "");
                EventType type = EventType.CLICK;
                // The placement comes from the view model here, not from parsing a source string
                // as in case 7.
                AdPlacement placement = viewModel.resolvePlacement();
                if (placement != null) {
                    params = new LinkedHashMap<>();
                    params.put(StringDecoder.decode("", ""), placement.label);
                }
                if (params == null) {
                    AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, event, type, null, null, null, 16);
                } else {
                    AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, event, type, params, null, null, 16);
                }
                break;
            }
            case 4: {
                BaseDialogFragment dialog = (DebugInputDialog) target;
                // Only closes the dialog; nothing is logged or stored.
                dialog.dismissAllowingStateLoss();
                break;
            }
            case 8: {
                BaseDialogFragment dialog = (TestDialogFragment) target;
                // The click is logged before the dialog is dismissed, with no parameters.
                String event = StringDecoder.decode("", "");
                EventType type = EventType.CLICK;
                AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, event, type, null, null, null, 16);
                dialog.dismissAllowingStateLoss();
                break;
            }
            default:
                break;
        }
    }
}
