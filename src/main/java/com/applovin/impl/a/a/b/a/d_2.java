/*
 * One listener class serves many screens. The constructor stores a target and a case number, and
 * onClick casts the target to the type that case expects and runs that screen's action. Many cases
 * just close an activity or dismiss a dialog. Others post view-model updates, log a click event,
 * request permissions, queue work on a background executor, validate a typed name, or copy a
 * checkbox state onto every list item. The pairing of case and target is checked only by the
 * casts, so a mismatch throws ClassCastException at click time.
 */
package com.applovin.impl.a.a.b.a;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.applovin.exoplayer2.h.f0_2;
import com.download.center.goodtool.ui.privatefile.password.PrivatePasswordActivity;
import com.download.center.goodtool.view.db.TabDatabase;

import analytics.AnalyticsManager;
import app.base.BaseDialogFragment;
import app.base.BaseFragment;
import app.ui.binding.ButtonPairEditBinding;
import app.ui.binding.CheckBoxFrameBinding;
import app.ui.binding.PlayerCardBinding;
import app.ui.CancelDialog;
import app.confirm.ConfirmDialog;
import app.ui.detail.DetailFragment;
import app.download4.DownloadListDialog;
import app.downloads.DownloadListFragment;
import ui.input.EditTextDialogFragment;
import tracking.EventType;
import app.consent.BackgroundExecutor;
import app.filelist.FileListAdapter;
import app.model4.FileInfo;
import app.input.TextInputFragment;
import app.main.MainViewModel;
import app.ui.tab.MarkListFragment;
import ui.pager.PageFragment;
import app.splash.SplashViewModel;
import app.launch2.PlayerActivity;
import strings.StringDecoder;
import app.tabmanager.TabActionListener;
import app.tabmanager.TabManagerViewModel;
import app.ui.dialog.TestDialogFragment;
import kotlin.text.StringsKt;
import app.dialog2.TextInputDialog;
import uikit.ResourceStrings;
import uikit.Snackbars;

import java.util.ArrayList;
import java.util.Objects;
import java.util.regex.Pattern;

// Click listener that routes to the handler selected by n. Cases 1 and 2 (the SDK's test-mode screen and native ad
// view) are built by their own code, and case 8 (the tabs screen's page action) by nothing: those are not here.
public final class d_2 implements View.OnClickListener {

    /**
     * Both fields are fixed at construction, so a given instance always takes the same branch on
     * the same object.
     */
    public final int n;
    public final Object t;

    public d_2(Object target, int type) {
        this.n = type;
        this.t = target;
    }

    @Override
    public final void onClick(View view) {
        switch (n) {
            // Forwards to the detail activity's report handler through its static bridge.
            case 0:
                c_2.a((c_2) t, view);
                return;
            case 3: {
                // dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss throws
                // when the click arrives after the host has saved its state.
                BaseDialogFragment dialogFragment = (app.dialog.ConfirmDialog) t;
                dialogFragment.dismissAllowingStateLoss();
                return;
            }
            case 4: {
                Activity activity = (MarkListFragment) t;
                activity.finish();
                return;
            }
            case 5: {
                Activity activity = (TextInputFragment) t;
                activity.finish();
                return;
            }
            case 6: {
                // This posts the fragment's current page index, whereas case 5 of the sibling
                // listener posts -1.
                PageFragment fragment = (PageFragment) t;
                ((SplashViewModel) fragment.parentViewModel).postProgress(fragment.currentPage);
                return;
            }
            case 7: {
                BaseDialogFragment dialogFragment = (DetailFragment) t;
                dialogFragment.dismissAllowingStateLoss();
                return;
            }
            case 9: {
                // Setting TRUE on clickEvent is how this click reaches observers of the main view
                // model.
                BaseFragment fragment = (app.download.tasks.DownloadListFragment) t;
                ((MainViewModel) fragment.parentViewModel).clickEvent.setValue(Boolean.TRUE);
                return;
            }
            case 10: {
                BaseDialogFragment dialogFragment = (TextInputDialog) t;
                dialogFragment.dismissAllowingStateLoss();
                return;
            }
            case 11: {
                // 8 is View.GONE, so the player area is removed from the layout and adVisible
                // records that it is hidden.
                PlayerActivity playerActivity = (PlayerActivity) t;
                ((PlayerCardBinding) playerActivity.binding).playerContainer.setVisibility(8);
                playerActivity.adVisible = false;
                return;
            }
            case 12: {
                DownloadListFragment fragment = (DownloadListFragment) t;
                // The click is logged every time, but permissions are requested only when an
                // adapter exists and has at least one selected item.
                String eventName = StringDecoder.decode("", "");
                EventType eventType = EventType.CLICK;
                AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, eventName, eventType, null, null, null, 16);
                download.playerlist.FileListAdapter adapter = fragment.adapter;
                if (adapter != null && !adapter.selectedItems.isEmpty()) {
                    fragment.requestPermissions(fragment.adapter.selectedItems);
                }
                return;
            }
            case 13: {
                ComponentActivity activity = (PrivatePasswordActivity) t;
                activity.onBackPressed();
                return;
            }
            case 14: {
                BaseDialogFragment dialogFragment = (ConfirmDialog) t;
                dialogFragment.dismissAllowingStateLoss();
                return;
            }
            case 15: {
                CancelDialog cancelDialog = (CancelDialog) t;
                TabActionListener tabActionListener = cancelDialog.presenter;
                // Without a presenter the dialog is only dismissed; with one, an f0_2 built from
                // the tab database is queued and the intent live data is reset to null.
                if (tabActionListener != null) {
                    TabManagerViewModel tabManagerViewModel = (TabManagerViewModel) tabActionListener.activity.viewModel;
                    TabDatabase tabDatabase = TabDatabase.InstanceHolder.INSTANCE;
                    // The queued job runs on the background executor, so the dialog closes without
                    // waiting for it.
                    BackgroundExecutor.SingletonHolder.INSTANCE.execute(new f0_2(tabDatabase, null, null, 6));
                    tabManagerViewModel.intentLiveData.setValue(null);
                }
                cancelDialog.dismissAllowingStateLoss();
                return;
            }
            case 16: {
                EditTextDialogFragment dialog = (EditTextDialogFragment) t;
                Editable editable = ((ButtonPairEditBinding) dialog.binding).edtUrl.getText();
                // Empty input does nothing; otherwise the typed text is extended with a suffix
                // taken from the initial text.
                if (editable != null && !TextUtils.isEmpty(editable.toString())) {
                    StringBuilder builder = new StringBuilder().append((Object) ((ButtonPairEditBinding) dialog.binding).edtUrl.getText());
                    String initialText = dialog.initialText;
                    int index;
                    String suffix;
                    // Carry over the tail of the initial text, if it has one
                    if (initialText != null && !StringsKt.isBlank(initialText)
                            && (index = initialText.lastIndexOf(StringDecoder.decode("", ""))) > 0) {
                        // The suffix starts at the last occurrence of the decoded marker; a marker
                        // found only at index 0, or not at all, gives no suffix.
                        suffix = initialText.substring(index);
                    } else {
                        suffix = "";
                    }
                    String name = builder.append(suffix).toString();
                    // 66 is Pattern.CASE_INSENSITIVE (2) plus Pattern.UNICODE_CASE (64). The name
                    // is rejected when the first pattern occurs anywhere in it or the second does
                    // not match it whole; rejection shows a snackbar and keeps the dialog open.
                    if (Pattern.compile(StringDecoder.decode("", ""), 66).matcher(name).find()
                            || !Pattern.compile(StringDecoder.decode("", "")).matcher(name).matches()) {
                        Snackbars.show(((ButtonPairEditBinding) dialog.binding).rootView, ResourceStrings.get(2131951888));
                    } else if (dialog.listener != null && !TextUtils.isEmpty(name)) {
                        // An unchanged name dismisses the dialog here, and listener.matches is
                        // still called for it afterwards.
                        if (Objects.equals(dialog.initialText, name)) {
                            dialog.dismissAllowingStateLoss();
                        }
                        // A true result from the listener closes the dialog; a false one keeps it
                        // open and shows the second message.
                        if (dialog.listener.matches(name)) {
                            dialog.dismissAllowingStateLoss();
                        } else {
                            Snackbars.show(((ButtonPairEditBinding) dialog.binding).rootView, ResourceStrings.get(2131952056));
                        }
                    }
                }
                return;
            }
            default: {
                // Default branch: every item takes the switch's state and is passed to
                // updateSelection, then a single notifyDataSetChanged redraws the list once
                // instead of once per item.
                TestDialogFragment fragment = (TestDialogFragment) t;
                DownloadListDialog downloadListDialog = fragment.listManager;
                if (downloadListDialog != null) {
                    final boolean isChecked = ((CheckBoxFrameBinding) fragment.binding).ckSwitch.isChecked();
                    final FileListAdapter adapter = downloadListDialog.adapter;
                    if (adapter != null) {
                        for (FileInfo fileInfo : (ArrayList<FileInfo>) adapter.items) {
                            fileInfo.selected = isChecked;
                            adapter.updateSelection(fileInfo);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
                return;
            }
        }
    }
}
