package androidx.core.view.inputmethod;

import androidx.activity.result.ActivityResultCallback;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionChangedListener;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import com.applovin.exoplayer2.callback.b0_2;
import com.download.center.goodtool.R;
import com.download.center.goodtool.ui.privatefile.PrivateFileActivity;
import com.liulishuo.okdownload.OkDownload;

import app.ad.support.AttrPrefs;
import app.base.BaseFragment;
import app.buffer.DataHolder;
import app.clipboard.ClipboardHelper;
import app.confirm.ConfirmDialog;
import app.confirm.Span;
import app.ad.support.StringPair;
import app.consent.IntentFactory;
import app.consent.PermissionCallback;
import app.dao.DownloadInfo;
import app.dialog2.TextListener;
import app.download.tasks.DownloadViewModel;
import app.privatefile2.PrivateFileMenu;
import app.tabs.TabListFragment;
import app.ui.binding.ListPanelBinding;
import app.ui.popup2.ItemPopupWindow;
import download.DownloadManager;
import download.HlsDownloadHelper;
import ui.viewholder.ItemActionListener;

import java.util.Collections;

/**
 * Merged lambda class: {@code new SharedCallback(target, kind)}; each kind is one of the app's callbacks.
 * 2: Adjust's attribution handed to the attribution prefs, which upload it (none: they log that);
 * 5: the download list's path dialog: the text is copied and the list shows that it was (as the vault's does);
 * 6: the vault's file list: a tap (1) plays the file, the more button (2) opens its menu ({@code y_2} kind 6 runs it);
 * 7: the running downloads' list: the badge icon (0) asks to cancel the task ({@code b0_2} kind 0 cancels it once
 *    confirmed); the status button of a running task (1) pauses it, of a paused or failed one (3) starts it again, as
 *    the page's pause-all and start-all menu entries do for every task; the play icon and thumbnail (2, 4) have no body
 *    that their callers show;
 * 8: the search suggestions' listener, which holds the browse fragment (read through {@link #target});
 * 9: the notification permission result handed to the permission callback;
 * 17: a remote config fetch whose result is the fetch response once the configs are cached.
 */
public final class SharedCallback implements ActivityResultCallback, SuccessContinuation, OnAttributionChangedListener, TextListener, ItemActionListener {
    public final int kind;
    public final Object target;

    public SharedCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(Object result) {
        if (this.kind == 9) {
            ((PermissionCallback) this.target).onResult((Boolean) result);
        }
    }

    @Override
    public final void onAttributionChanged(AdjustAttribution attribution) {
        ((AttrPrefs) this.target).onReady(attribution == null ? null : new StringPair(attribution.toString(), null));
    }

    @Override
    public final void onItemAction(int position, Object item, Object extra) {
        int action = (Integer) extra;
        if (this.kind == 6) {
            PrivateFileActivity activity = (PrivateFileActivity) this.target;
            DownloadInfo file = (DownloadInfo) item;
            if (action == 1) {
                activity.startActivity(IntentFactory.newPlayerIntent(file, ""));
            } else if (action == 2) {
                DataHolder holder = new DataHolder(position, file);
                ItemPopupWindow menu = new PrivateFileMenu(activity);
                menu.itemAdapter = new com.applovin.exoplayer2.a.y_2(6, activity, holder);
                menu.showAtPosition(((ListPanelBinding) activity.binding).listRecycler, holder.size);
            }
        } else if (this.kind == 7) {
            DownloadInfo task = (DownloadInfo) item;
            if (action == 0) {
                TabListFragment fragment = (TabListFragment) this.target;
                ConfirmDialog dialog = ConfirmDialog.newInstance(new Span(R.string.download_cancel, R.string.download_cancel_question));
                dialog.callback = new b0_2(0, fragment, task);
                if (fragment.isResumed()) {
                    dialog.show(fragment.getChildFragmentManager(), "");
                }
            } else if (action == 1) {
                if (task.isHidden) {
                    HlsDownloadHelper job = DownloadManager.findRunning(task.taskKey);
                    if (job != null) {
                        job.pause();
                    }
                } else {
                    OkDownload.with().downloadDispatcher().cancel(DownloadManager.buildRequest(task));
                }
            } else if (action == 3) {
                DownloadManager.Holder.INSTANCE.startTasks(Collections.singletonList(task));
            }
        }
    }

    @Override
    public final void onTextEntered(String text) {
        DownloadViewModel viewModel = (DownloadViewModel) ((BaseFragment) this.target).viewModel;
        if (ClipboardHelper.ClipboardHolder.instance.copyText(text)) {
            viewModel.indexData.setValue(R.string.link_copied);
        }
    }

    @Override
    public final Task then(Object result) {
        return Tasks.forResult(this.target);
    }
}
