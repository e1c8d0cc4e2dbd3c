package com.applovin.impl.a.a;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.download.center.goodtool.ui.privatefile.PrivateFileActivity;
import com.facebook.login.h;

import analytics.AnalyticsManager;
import app.ui.debugger.BannerFragment;
import app.base.BaseDialogFragment;
import app.base.PermissionFragment;
import app.ui.binding.FragmentInputBinding;
import app.ui.binding.LoginFormBinding;
import app.ui.binding.TabPagerBinding;
import confirm.ConfirmDialog;
import confirm.ConfirmDialogCallback;
import app.core.ViewModelFragment;
import coroutines.CoroutineLauncher;
import downloads.DownloadListFragment;
import tracking.EventType;
import filelist.FileListAdapter;
import app.input.TextInputFragment;
import model.ItemInfo;
import ui.pager.PageFragment;
import pager.PagerViewModel;
import phone.PhoneInputDialog;
import app.download.dialog.PopupDialogFragment;
import repository.InputRepository;
import repository.SaveInputJob;
import request.RequestDialog;
import strings.StringDecoder;
import debugger.tabs.TabsFragment;
import textfield.PasswordToggleHelper;

import java.util.LinkedHashMap;

// Click listener that routes to the handler selected by n.
public final class b_2 implements View.OnClickListener {

    public final int n;
    public final Object t;

    public b_2(Object target, int type) {
        this.n = type;
        this.t = target;
    }

    @Override
    public final void onClick(View view) {
        switch (n) {
            case 0:
                a_2.f((a_2) t, view);
                return;
            case 1:
                com.applovin.impl.mediation.debugger.ui.testmode.a_2.c((com.applovin.impl.mediation.debugger.ui.testmode.a_2) t, view);
                return;
            case 2: {
                RequestDialog dialog = (RequestDialog) t;
                androidx.privacysandbox.ads.adservices.java.internal.a_2 session = dialog.adsSession;
                if (session != null) {
                    PermissionFragment fragment = (PermissionFragment) session.b;
                    Object obj = session.c;
                    fragment.onResult(obj);
                }
                dialog.dismissAllowingStateLoss();
                return;
            }
            case 3: {
                BaseDialogFragment dialogFragment = (PhoneInputDialog) t;
                ((LoginFormBinding) dialogFragment.binding).phoneInput.setText("");
                return;
            }
            case 4: {
                TextInputFragment textInputFragment = (TextInputFragment) t;
                String text = ((FragmentInputBinding) textInputFragment.binding).inputText.getText().toString();
                if (!text.isEmpty()) {
                    InputRepository repository = InputRepository.INSTANCE;
                    CoroutineLauncher.launch(repository.scope, null, null, new SaveInputJob(repository, text, null), 3);
                }
                textInputFragment.finish();
                return;
            }
            case 5: {
                PageFragment pageFragment = (PageFragment) t;
                PagerViewModel viewModel = (PagerViewModel) pageFragment.viewModel;
                String eventName = StringDecoder.decode("", "");
                EventType eventType = EventType.CLICK;
                ItemInfo item = viewModel.getSelection();
                LinkedHashMap map = null;
                if (item != null) {
                    map = new LinkedHashMap<>();
                    map.put(StringDecoder.decode("", ""), item.name);
                }
                if (map == null) {
                    AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, eventName, eventType, null, null, null, 16);
                } else {
                    AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, eventName, eventType, map, null, null, 16);
                }
                ((PagerViewModel) pageFragment.viewModel).select(-1);
                return;
            }
            case 6: {
                BannerFragment fragment = (BannerFragment) t;
                if (fragment.listener != null) {
                    String eventName = StringDecoder.decode("", "");
                    EventType eventType = EventType.CLICK;
                    AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, eventName, eventType, null, null, null, 16);
                    fragment.listener.onAction();
                    fragment.dismissAllowingStateLoss();
                }
                return;
            }
            case 7: {
                TabsFragment tabsFragment = (TabsFragment) t;
                ViewModelFragment vmf = tabsFragment.pagerAdapter.getPage(((TabPagerBinding) tabsFragment.binding).viewPager.getCurrentItem());
                if (vmf != null) {
                    vmf.onPrimaryAction();
                }
                return;
            }
            case 8: {
                FragmentActivity activity = (PrivateFileActivity) t;
                String eventName = StringDecoder.decode("", "");
                EventType eventType = EventType.CLICK;
                AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, eventName, eventType, null, null, null, 16);
                activity.getSupportFragmentManager().beginTransaction().replace(2131362547, new DownloadListFragment()).commitAllowingStateLoss();
                return;
            }
            case 9: {
                FileListAdapter adapter = ((DownloadListFragment) t).adapter;
                if (adapter != null) {
                    adapter.handleClick();
                }
                return;
            }
            case 10: {
                ConfirmDialog confirmDialog = (ConfirmDialog) t;
                ConfirmDialogCallback callback = confirmDialog.callback;
                if (callback != null) {
                    callback.onConfirm();
                }
                confirmDialog.dismissAllowingStateLoss();
                return;
            }
            case 11: {
                PopupDialogFragment popup = (PopupDialogFragment) t;
                Fragment parent = popup.getParentFragment();
                if (parent instanceof PopupDialogFragment.BooleanCallback) {
                    ((PopupDialogFragment.BooleanCallback) parent).onResult(true);
                }
                popup.dismissAllowingStateLoss();
                return;
            }
            case 12: {
                h loginFragment = (h) t;
                loginFragment.f();
                return;
            }
            default: {
                PasswordToggleHelper pwdHelper = (PasswordToggleHelper) t;
                TextView textView = pwdHelper.editText;
                if (textView != null) {
                    int selectionEnd = textView.getSelectionEnd();
                    TextView tv = pwdHelper.editText;
                    if (tv != null && (tv.getTransformationMethod() instanceof PasswordTransformationMethod) != false) {
                        pwdHelper.editText.setTransformationMethod(null);
                    } else {
                        pwdHelper.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // Restore the cursor after swapping the transformation
                    if (selectionEnd >= 0) {
                        pwdHelper.editText.setSelection(selectionEnd);
                    }
                    pwdHelper.onVisibilityToggled();
                }
                return;
            }
        }
    }
}
