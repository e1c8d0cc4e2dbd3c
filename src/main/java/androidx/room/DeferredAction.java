/*
 * Runs, on a later turn or thread, one of five app actions picked by taskId: tying an ad adapter
 * to a view's window life, posting the launch outcome from saved tab history, posting a search
 * address to the browser, and writing one download record or one mark to its database. A taskId
 * with no case does nothing, because the switch has no default.
 */
package androidx.room;

import android.view.View;

import androidx.core.view.ViewCompat;

import app.main.DelayedTask;

import com.download.center.goodtool.ad.callback.ListenerImpl.AttachStateListener;
import com.download.center.goodtool.view.db.DownloadFileDb;
import com.download.center.goodtool.view.db.MarkDb;

import java.util.Collections;
import java.util.List;

import app.browse.BrowserViewModel;

import app.task.AdAdapter;

import app.main.MainViewModel;

import choice.ChoiceItem;

import data.history.HistoryEntry;

import model.Setting;

import tasks.TabLoader;

import strings.StringDecoder;

import app.dao.DownloadInfo;

// Runs one of several deferred actions, chosen by taskId, on target and arg.
// The served libraries' own cases (Room, WorkManager, ExoPlayer, Facebook, IronSource, Unity, Vungle, AppLovin)
// are built by their own jars, so only the app's cases are here.
public final class DeferredAction implements Runnable {
    /**
     * Picks the case in run. The case casts target and arg to its own types, so a mismatched pair
     * fails with a ClassCastException only when it runs.
     */
    public final int taskId;
    public final Object target;
    public final Object arg;

    public DeferredAction(int taskId, Object target, Object arg) {
        this.taskId = taskId;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        boolean allMatch = false;
        //noinspection SwitchIntDef
        switch (this.taskId) {
            case 8: {
                AdAdapter aDAdapter = (AdAdapter)this.arg;
                View view = (View)this.target;
                // If the view is already off its window, the adapter is told at once. Otherwise a
                // listener is added, so the adapter learns of the detach later.
                if (!ViewCompat.isAttachedToWindow(view)) {
                    aDAdapter.onViewDetached();
                    return;
                }
                view.addOnAttachStateChangeListener(new AttachStateListener(view, aDAdapter));
                return;
            }
            case 9: {
                TabLoader tabLoader = (TabLoader)this.target;
                List<HistoryEntry> entries = (List<HistoryEntry>)this.arg;
                DelayedTask delayedTask = (DelayedTask)tabLoader;
                // A null or empty list goes straight to the launch setting, and so does a list
                // whose names all match. One mismatch, such as the second of three entries, stops
                // the loop and posts mismatchFound instead.
                if (entries != null && !entries.isEmpty()) {
                    // Set only when every entry carries the expected name.
                    allMatch = true;
                    for (HistoryEntry entry : entries) {
                        if (StringDecoder.decode("", "").equals(entry.name)) continue;
                        allMatch = false;
                        break;
                    }
                    if (allMatch) {
                        ((MainViewModel)delayedTask.activity.viewModel).launchSetting.postValue(new Setting(true, null));
                        return;
                    }
                    ((MainViewModel)delayedTask.activity.viewModel).mismatchFound.postValue(Boolean.TRUE);
                    return;
                }
                ((MainViewModel)delayedTask.activity.viewModel).launchSetting.postValue(new Setting(true, null));
                return;
            }
            case 10: {
                BrowserViewModel browserViewModel = (BrowserViewModel)this.target;
                CharSequence charSequence = (CharSequence)this.arg;
                // The text is posted only after toSearchUrl maps it, so observers of inputText get
                // the mapped form rather than the raw input.
                browserViewModel.inputText.postValue(BrowserViewModel.toSearchUrl(charSequence));
                return;
            }
            case 11: {
                DownloadFileDb downloadFileDb = (DownloadFileDb)this.target;
                DownloadInfo downloadInfo = (DownloadInfo)this.arg;
                String string = DownloadFileDb.dbPath;
                // The single record is wrapped in a one-element list, the form the dao's upsert
                // takes.
                downloadFileDb.downloadDao().upsert(Collections.singletonList(downloadInfo));
                return;
            }
            case 12: {
                MarkDb markDb = (MarkDb)this.target;
                ChoiceItem choiceItem = (ChoiceItem)this.arg;
                int start = MarkDb.START;
                // The mark is changed in place through the dao's update, not inserted.
                markDb.getMarkDao().update(choiceItem);
                return;
            }
        }
    }
}
