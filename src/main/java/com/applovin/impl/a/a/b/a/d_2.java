package com.applovin.impl.a.a.b.a;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.applovin.exoplayer2.h.f0_2;
import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.download.center.goodtool.ui.privatefile.password.PrivatePasswordActivity;
import com.download.center.goodtool.view.db.TabDatabase;

import analytics.AnalyticsManager;
import app.base.BaseDialogFragment;
import app.base.BaseFragment;
import app.ui.binding.ButtonPairEditBinding;
import app.ui.binding.CheckBoxFrameBinding;
import app.ui.binding.PlayerCardBinding;
import app.ui.binding.TabPagerBinding;
import app.ui.CancelDialog;
import app.confirm.ConfirmDialog;
import app.core.ViewModelFragment;
import app.ui.detail.DetailFragment;
import app.download4.DownloadListDialog;
import downloads.DownloadListFragment;
import ui.input.EditTextDialogFragment;
import tracking.EventType;
import app.consent.BackgroundExecutor;
import fileadapter.SelectableFileAdapter;
import filelist.FileListAdapter;
import app.model4.FileInfo;
import app.ui.main.MainFragment;
import app.input.TextInputFragment;
import app.main.MainViewModel;
import app.ui.tab.MarkListFragment;
import ui.pager.PageFragment;
import pager.PagerViewModel;
import app.launch2.PlayerActivity;
import request.RequestDialog;
import strings.StringDecoder;
import app.tabmanager.TabActionListener;
import app.tabmanager.TabManagerViewModel;
import debugger.tabs.TabsFragment;
import app.ui.dialog.TestDialogFragment;
import text.BlankChecks;
import text.TextSearch;
import app.dialog2.TextInputDialog;
import uikit.ResourceStrings;
import uikit.Snackbars;

import java.util.ArrayList;
import java.util.Objects;
import java.util.regex.Pattern;

// Click listener that routes to the handler selected by n.
public final class d_2 implements View.OnClickListener {

    public final int n;
    public final Object t;

    public d_2(Object target, int type) {
        this.n = type;
        this.t = target;
    }

    @Override
    public final void onClick(View view) {
        switch (n) {
            case 0:
                c_2.a((c_2) t, view);
                return;
            case 1:
                com.applovin.impl.mediation.debugger.ui.testmode.a_2.d((com.applovin.impl.mediation.debugger.ui.testmode.a_2) t, view);
                return;
            case 2:
                MaxNativeAdView.b((MaxNativeAd) t, view);
                return;
            case 3: {
                BaseDialogFragment dialogFragment = (RequestDialog) t;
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
                PageFragment fragment = (PageFragment) t;
                ((PagerViewModel) fragment.viewModel).select(fragment.index);
                return;
            }
            case 7: {
                BaseDialogFragment dialogFragment = (DetailFragment) t;
                dialogFragment.dismissAllowingStateLoss();
                return;
            }
            case 8: {
                TabsFragment tabsFragment = (TabsFragment) t;
                ViewModelFragment vmf = tabsFragment.pagerAdapter.getPage(((TabPagerBinding) tabsFragment.binding).viewPager.getCurrentItem());
                if (vmf != null) {
                    vmf.onSecondaryAction();
                }
                return;
            }
            case 9: {
                BaseFragment fragment = (MainFragment) t;
                ((MainViewModel) fragment.viewModel).clickEvent.setValue(Boolean.TRUE);
                return;
            }
            case 10: {
                BaseDialogFragment dialogFragment = (TextInputDialog) t;
                dialogFragment.dismissAllowingStateLoss();
                return;
            }
            case 11: {
                PlayerActivity playerActivity = (PlayerActivity) t;
                ((PlayerCardBinding) playerActivity.binding).playerContainer.setVisibility(8);
                playerActivity.adVisible = false;
                return;
            }
            case 12: {
                DownloadListFragment fragment = (DownloadListFragment) t;
                String eventName = StringDecoder.decode("", "");
                EventType eventType = EventType.CLICK;
                AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, eventName, eventType, null, null, null, 16);
                FileListAdapter adapter = fragment.adapter;
                if (adapter != null && !adapter.selectedItems.isEmpty()) {
                    fragment.processSelected(fragment.adapter.selectedItems);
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
                if (tabActionListener != null) {
                    TabManagerViewModel tabManagerViewModel = (TabManagerViewModel) tabActionListener.owner.viewModel;
                    TabDatabase tabDatabase = TabDatabase.InstanceHolder.INSTANCE;
                    BackgroundExecutor.SingletonHolder.INSTANCE.execute(new f0_2(tabDatabase, null, null, 6));
                    tabManagerViewModel.intentLiveData.setValue(null);
                }
                cancelDialog.dismissAllowingStateLoss();
                return;
            }
            case 16: {
                EditTextDialogFragment dialog = (EditTextDialogFragment) t;
                Editable editable = ((ButtonPairEditBinding) dialog.binding).editText.getText();
                if (editable != null && !TextUtils.isEmpty(editable.toString())) {
                    StringBuilder builder = new StringBuilder().append((Object) ((ButtonPairEditBinding) dialog.binding).editText.getText());
                    String initialText = dialog.initialText;
                    int index;
                    String suffix;
                    // Carry over the tail of the initial text, if it has one
                    if (initialText != null && !BlankChecks.isBlank(initialText)
                            && (index = TextSearch.lastIndexOf(initialText, StringDecoder.decode("", ""), 6)) > 0) {
                        suffix = initialText.substring(index);
                    } else {
                        suffix = "";
                    }
                    String name = builder.append(suffix).toString();
                    if (Pattern.compile(StringDecoder.decode("", ""), 66).matcher(name).find()
                            || !Pattern.compile(StringDecoder.decode("", "")).matcher(name).matches()) {
                        Snackbars.show(((ButtonPairEditBinding) dialog.binding).root, ResourceStrings.get(2131951888));
                    } else if (dialog.listener != null && !TextUtils.isEmpty(name)) {
                        if (Objects.equals(dialog.initialText, name)) {
                            dialog.dismissAllowingStateLoss();
                        }
                        if (dialog.listener.matches(name)) {
                            dialog.dismissAllowingStateLoss();
                        } else {
                            Snackbars.show(((ButtonPairEditBinding) dialog.binding).root, ResourceStrings.get(2131952056));
                        }
                    }
                }
                return;
            }
            default: {
                TestDialogFragment fragment = (TestDialogFragment) t;
                DownloadListDialog downloadListDialog = fragment.listDialog;
                if (downloadListDialog != null) {
                    final boolean isChecked = ((CheckBoxFrameBinding) fragment.binding).checkBox.isChecked();
                    final SelectableFileAdapter adapter = downloadListDialog.adapter;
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
