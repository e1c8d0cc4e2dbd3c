/*
 * A single LiveData observer class serving several screens. The kind passed at construction picks
 * a branch of onChanged, and that branch casts both the stored target and the emitted value to the
 * types it expects. The branches start an intent and finish an activity, show a label as a
 * top-anchored snackbar, fill a language radio group, launch requests, delete or remove list
 * items, open a private-file dialog alongside an ad load, and refresh tab lists. Nothing checks
 * that kind, target type and value type agree, so a mismatch fails with a ClassCastException on
 * the first update.
 */
package debugger.detail;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;

import ad.appopen.AdRequestThrottle;

import adapter.ItemAdapter;

import ads.AdManager;

import analytics.AnalyticsManager;

import app.download.TrackSelectionFragment;
import app.download.tasks.DownloadListFragment;
import app.download3.LabelView;
import app.event.Analytics;
import app.launch.DebuggerActivity;
import app.launch.LocaleItem;
import app.main.MainViewModel;
import app.model2.IndexedItem;
import app.privatefile.PrivateFileNoopTask;
import privatefile.dialog.PrivateJobLoadDialog;
import app.settings.ui.SettingsFragment;
import app.tabmanager.TabManagerActivity;
import app.tabmanager.TabStore;
import app.ui.binding.CardRadioBinding;
import app.ui.binding.DebugBinding;
import app.ui.binding.ListWithTitleBinding;
import app.ui.main.ChangeObserver;
import app.ui.main.MainFragment;
import app.ui.main.PageAdapter;
import app.ui2.DebugActivity;

import com.applovin.impl.mediation.debugger.ui.a.i;
import com.download.center.goodtool.R;
import com.download.center.goodtool.ui.privatefile.PrivateFileActivity;
import com.google.android.material.snackbar.Snackbar;

import diff.ListDiffer;

import app.consent.AppUtils;

import items.ItemType;

import tracking.EventType;

import model2.SavedState;

import java.lang.ref.WeakReference;
import java.util.List;

import strings.StringDecoder;

import tabs.SelectionUpdateCallback;
import tabs.ThumbnailAdapter;

import viewutil.ViewUtils;

public final class ActionObserver implements Observer {
    /**
     * Selects the branch of onChanged. Every value outside 0 to 7 falls through to the tab-manager
     * branch.
     */
    public final int id;
    public final Object target;

    public ActionObserver(Object target, int kind) {
        this.id = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        Object owner = this.target;
        switch (this.id) {
            // A null intent still finishes the activity; it just starts nothing first.
            case 0: {
                Intent intent = (Intent) value;
                if (intent != null) {
                    ((DetailActivity) owner).startActivity(intent);
                }
                ((DetailActivity) owner).finish();
                return;
            }
            case 1: {
                DebugActivity debugActivity = (DebugActivity) owner;
                String message = (String) value;
                int defaultValue = DebugActivity.defaultValue;
                ConstraintLayout root = ((DebugBinding) debugActivity.binding).root;
                LabelView labelView = new LabelView(AdRequestThrottle.application, message, R.drawable.label_background);
                // Converts 72 dp to pixels for the current density, used as the gap from the top
                // of the screen.
                int topMargin = (int) AppUtils.dpToPx(AdRequestThrottle.application, 72.0f);
                // Show the label as a custom snackbar at the top of the screen
                Snackbar snackbar = Snackbar.make(root, "", 3000);
                Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
                // The default snackbar content is removed and its background made transparent, so
                // only the label view shows.
                snackbarLayout.removeAllViews();
                snackbarLayout.setBackgroundColor(0);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) snackbarLayout.getLayoutParams();
                // Top-centered with wrap-content size, so the snackbar shrinks to the label
                // instead of spanning the bottom edge.
                layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.topMargin = topMargin;
                layoutParams.setMarginEnd(0);
                snackbarLayout.setLayoutParams(layoutParams);
                snackbarLayout.addView(labelView);
                snackbar.show();
                // A weak reference records the latest snackbar without keeping it or its view
                // alive after it is gone.
                ViewUtils.lastSnackbar = new WeakReference<>(snackbar);
                return;
            }
            case 2: {
                List<LocaleItem> list = (List) value;
                DebuggerActivity debuggerActivity = (DebuggerActivity) owner;
                String fromSplashKey = DebuggerActivity.fromSplashKey;
                debuggerActivity.getClass();
                for (int index = 0; index < list.size(); index++) {
                    LocaleItem localeItem = list.get(index);
                    // Inflated without attaching, so the button gets the group's layout params,
                    // and then added to the group explicitly below.
                    AppCompatRadioButton appCompatRadioButton = (AppCompatRadioButton) LayoutInflater.from(((CardRadioBinding) debuggerActivity.binding).rdGroup.getContext()).inflate(R.layout.item_language_title_text_new, ((CardRadioBinding) debuggerActivity.binding).rdGroup, false);
                    if (appCompatRadioButton == null) {
                        throw new NullPointerException(StringDecoder.decode("", ""));
                    }
                    appCompatRadioButton.setTag(localeItem);
                    // Ids equal list positions, so checking id 0 after the loop selects the first
                    // locale.
                    appCompatRadioButton.setId(index);
                    String displayName = localeItem.locale.getDisplayName(localeItem.locale);
                    // A locale with no display name in its own language is labelled with a generic
                    // string resource instead.
                    if (TextUtils.isEmpty(displayName)) {
                        displayName = AdRequestThrottle.application.getString(R.string.s_global_str_tab_all);
                    }
                    appCompatRadioButton.setText(displayName);
                    ((CardRadioBinding) debuggerActivity.binding).rdGroup.addView(appCompatRadioButton);
                }
                ((CardRadioBinding) debuggerActivity.binding).rdGroup.check(0);
                return;
            }
            case 3: {
                Pair pair = (Pair) value;
                TrackSelectionFragment trackSelectionFragment = (TrackSelectionFragment) owner;
                trackSelectionFragment.intentSenderLauncher.launch(pair);
                return;
            }
            case 4: {
                DownloadListFragment downloadListFragment = (DownloadListFragment) owner;
                SavedState savedState = (SavedState) value;
                // Deletes the entries recorded in the saved state, passing its checked value
                // along.
                downloadListFragment.adapter.deleteItems(savedState.entries, savedState.checked);
                return;
            }
            case 5: {
                PrivateFileActivity privateFileActivity = (PrivateFileActivity) owner;
                List files = (List) value;
                int initialPage = PrivateFileActivity.initialPage;
                privateFileActivity.getClass();
                String source = StringDecoder.decode("", "");
                PrivateJobLoadDialog dialog = new PrivateJobLoadDialog();
                dialog.placementId = source;
                // The dialog receives the files and the decoded source as its placement id, with
                // moveToPrivate cleared for this path.
                dialog.moveToPrivate = false;
                dialog.items = files;
                dialog.listener = new i(privateFileActivity, source, "", dialog);
                Analytics.instance.getClass();
                Analytics.logEvent(0, source, "");
                String event = StringDecoder.decode("", "");
                EventType eventType = EventType.DEFAULT;
                AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, event, eventType, null, null, null, 16);
                AdManager adManager = AdManager.AdManagerHolder.INSTANCE;
                PrivateFileNoopTask privateFileNoopTask = new PrivateFileNoopTask();
                adManager.getClass();
                AdManager.loadAd(privateFileActivity, source, "", privateFileNoopTask);
                // The dialog is shown only while the activity reports itself resumed. Otherwise it
                // is configured but never shown, although the logging and ad load above still run.
                if (privateFileActivity.isResumed()) {
                    dialog.show(privateFileActivity.getSupportFragmentManager(), "");
                }
                return;
            }
            case 6: {
                Boolean bool = (Boolean) value;
                SettingsFragment settingsFragment = (SettingsFragment) owner;
                int none = SettingsFragment.NONE;
                settingsFragment.getClass();
                if (bool.booleanValue()) {
                    ItemAdapter adapter = settingsFragment.adapter;
                    // A new IndexedItem is built only as a lookup key, so the match depends on
                    // IndexedItem's equals. A result of -1 leaves the list untouched, so a
                    // repeated true changes nothing.
                    int indexOf = adapter.items.indexOf(new IndexedItem(0, R.string.title_share_file, ItemType.DEFAULT));
                    if (indexOf != -1) {
                        adapter.items.remove(indexOf);
                        // Notifying the single removal means only that row is updated in the list.
                        adapter.notifyItemRemoved(indexOf);
                    }
                }
                return;
            }
            case 7: {
                List tabs = (List) value;
                MainFragment mainFragment = (MainFragment) owner;
                PageAdapter pageAdapter = mainFragment.pageAdapter;
                pageAdapter.getClass();
                // A null list leaves both the adapter and the shared tab store unchanged.
                // Otherwise the adapter's contents are replaced wholesale, the same list is
                // published to the store, and every row is rebound.
                if (tabs != null) {
                    pageAdapter.items.clear();
                    pageAdapter.items.addAll(tabs);
                    TabStore.SingletonHolder.INSTANCE.tabsLiveData.setValue(tabs);
                    pageAdapter.notifyDataSetChanged();
                }
                // The flag lets the tabs observer register only on the first update. Later updates
                // skip it, so duplicate observers never pile up.
                if (!mainFragment.hasPendingSelection) {
                    mainFragment.hasPendingSelection = true;
                    ((MainViewModel) mainFragment.parentViewModel).tabsLive.observe(mainFragment.getViewLifecycleOwner(), new ChangeObserver(mainFragment, 1));
                }
                return;
            }
            default: {
                List tabs = (List) value;
                TabManagerActivity tabManagerActivity = (TabManagerActivity) owner;
                int resultNone = TabManagerActivity.RESULT_NONE;
                ((ListWithTitleBinding) tabManagerActivity.binding).titleText.setText(tabManagerActivity.getString(R.string.tab_with_tab_count, new Object[]{Integer.valueOf(tabs.size())}));
                ThumbnailAdapter thumbnailAdapter = tabManagerActivity.adapter;
                // The diff compares the adapter's current items with the new list and dispatches
                // the updates before those items are replaced below. Replacing them first would
                // make the diff compare the new list with itself.
                DiffUtil.calculateDiff(new ListDiffer(thumbnailAdapter.items, tabs).callback).dispatchUpdatesTo(new SelectionUpdateCallback(thumbnailAdapter));
                int selected = thumbnailAdapter.selectedPosition;
                // Steps the selection back by one when it falls off the end. For example, with
                // selection 3 and the list shrinking to 3 tabs, it becomes 2.
                if (selected >= tabs.size()) {
                    thumbnailAdapter.selectedPosition = selected - 1;
                }
                thumbnailAdapter.items.clear();
                thumbnailAdapter.items.addAll(tabs);
                return;
            }
        }
    }
}
