package androidx.core.view.inputmethod;

import androidx.activity.result.ActivityResultCallback;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionChangedListener;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import app.ad.support.AttrPrefs;
import app.base.BaseFragment;
import app.clipboard.ClipboardHelper;
import app.ad.support.StringPair;
import app.consent.PermissionCallback;
import app.dialog2.TextListener;
import app.download.tasks.DownloadViewModel;
import app.dao.DownloadInfo;
import app.tabs.TabListFragment;

import com.liulishuo.okdownload.OkDownload;

import java.util.Collections;

import download.DownloadManager;
import ui.viewholder.ItemActionListener;

/**
 * Merged lambda class: {@code new a_2(target, kind)}; each kind is one of the app's callbacks.
 * 2: Adjust's attribution handed to the attribution prefs, which upload it (none: they log that);
 * 5: the download list's path dialog: the text is copied and the list shows that it was (as the vault's does);
 * 8: the search suggestions' listener, which holds the browse fragment (read through {@link #b});
 * 7: a tap on the home page's downloading list (TabListFragment): the card's state button pauses a
 *    running download (1) or starts a paused or failed one again (3); what its other parts do
 *    (0 badge, 2 play, 4 picture) no file shows;
 * 9: the notification permission result handed to the permission callback;
 * 17: a remote config fetch whose result is the fetch response once the configs are cached.
 */
public final class a_2 implements ActivityResultCallback, SuccessContinuation, OnAttributionChangedListener, TextListener, ItemActionListener {
    public final int a;
    public final Object b;

    public a_2(Object target, int kind) {
        this.b = target;
        this.a = kind;
    }

    @Override
    public final void onActivityResult(Object result) {
        if (this.a == 9) {
            ((PermissionCallback) this.b).onResult((Boolean) result);
        }
    }

    @Override
    public final void onAttributionChanged(AdjustAttribution attribution) {
        ((AttrPrefs) this.b).onReady(attribution == null ? null : new StringPair(attribution.toString(), null));
    }

    @Override
    public final void onTextEntered(String text) {
        DownloadViewModel viewModel = (DownloadViewModel) ((BaseFragment) this.b).viewModel;
        if (ClipboardHelper.ClipboardHolder.instance.copyText(text)) {
            viewModel.indexData.setValue(2131951937);
        }
    }

    @Override
    public final Task then(Object result) {
        return Tasks.forResult(this.b);
    }

    @Override
    public final void onItemAction(int position, Object item, Object action) {
        if (this.a != 7) {
            return;
        }
        TabListFragment fragment = (TabListFragment) this.b;
        DownloadInfo info = (DownloadInfo) item;
        int code = (Integer) action;
        if (code == 1) {
            OkDownload.with().downloadDispatcher().cancel(DownloadManager.buildRequest(info));
        } else if (code == 3) {
            DownloadManager.Holder.INSTANCE.startTasks(Collections.singletonList(info));
        } else {
            return;
        }
        fragment.adapter.notifyItemChanged(position);
    }
}
