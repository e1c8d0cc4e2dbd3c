/*
 * Routes list-item menu actions and a media-file result to handlers chosen by the integer a. Each
 * handler works on the two objects b and c captured at construction, which hold the acting screen
 * or adapter and the item acted on. onItemAction casts b, c and the payload to the types its
 * branch expects, so each value of a must be paired with matching objects, while onResult reads b
 * as a DownloadInfo and c as a String. Menu branches compare the chosen MenuItem2 id against fixed
 * resource ids and then open a dialog, start a share intent, or update a view model or database.
 */
package com.applovin.exoplayer2.a;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.IntentSenderRequest;
import androidx.recyclerview.widget.RecyclerView;

import app.buffer.DataHolder;
import app.clipboard.ClipboardHelper;
import com.download.center.goodtool.ui.privatefile.PrivateFileActivity;
import com.download.center.goodtool.view.db.DownloadFileDb;
import com.download.center.goodtool.view.db.TabDatabase;
import app.confirm.ConfirmDialog;
import app.confirm.Span;
import app.ui3.DebugInputDialog;
import app.ui.detail.DetailFragment;
import app.download.TrackSelectionFragment;
import app.dao.DownloadInfo;
import app.model4.FileInfo;
import app.filelist.FileListAdapter;
import app.list2.NestedItemHolder;
import ui.input.EditTextDialogFragment;
import ui.viewholder.ItemActionListener;
import app.ui.tab.MarkListFragment;
import app.ui.tab.PageViewModel;
import app.ui.tab.TabListener;
import app.media2.MediaFileOps;
import app.menu2.MenuItem2;
import app.dialog2.TextInputDialog;
import app.consent.IntentFactory;
import strings.StringDecoder;
import ui.popup.TaskWrapper;
import choice.ChoiceItem;

import java.util.Collections;
import java.util.List;

// One of several callbacks, chosen by a, on b and c. The served libraries' and the SDKs' own cases (ExoPlayer's
// listener events and the SDK's shaded player's: 0-3, 10, 11 and the events' default; Firebase's remote config
// fetch and request deduplication: 13 and the tasks' default; Facebook's) are built by their own code, so only
// the app's cases are here.
public final /* synthetic */ class y_2 implements ItemActionListener, MediaFileOps.ResultCallback {
    /**
     * Selects the branch in onItemAction: 4, 5 and 6 handle menus for three screens, and any other
     * value falls to the file-list default.
     */
    public final /* synthetic */ int a;
    /**
     * Host of the action, cast according to a: a fragment, an activity or an adapter, and a
     * DownloadInfo in onResult.
     */
    public final /* synthetic */ Object b;
    /**
     * Second captured argument, also cast per branch: the selected item, a task wrapper or a
     * holder, and the new file name in onResult.
     */
    public final /* synthetic */ Object c;

    @Override
    public final void onResult(List list, Object pathObject, IntentSenderRequest request) {
        // Only an empty result list leads to a write, which stores a clone of the captured
        // download carrying the new name and the given path; any other list leaves the database
        // untouched.
        DownloadInfo info = (DownloadInfo) b;
        String argumentValue = (String) c;
        String path = (String) pathObject;
        if (list.isEmpty()) {
            // A failure while cloning or saving is printed and swallowed, so the caller gets no
            // signal and the record stays unsaved.
            try {
                DownloadInfo copy = info.clone();
                copy.fileName = argumentValue;
                copy.path = path;
                String dbName = DownloadFileDb.dbPath;
                DownloadFileDb.InstanceHolder.INSTANCE.save(copy);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onItemAction(int index, Object payload, Object extra) {
        // Each branch returns after handling, and a menu id that matches no comparison in a branch
        // does nothing.
        switch (a) {
            case 4:
                {
                    // Here b is the list fragment and c the selected ChoiceItem; each id
                    // comparison below picks one action for that item.
                    MarkListFragment fragment = (MarkListFragment) b;
                    ChoiceItem choice = (ChoiceItem) c;
                    MenuItem2 menu = (MenuItem2) payload;
                    int defaultMode = MarkListFragment.defaultMode;
                    int id = menu.id;
                    // addTab receives the item's url and a TabListener built from the fragment's
                    // view model and the item.
                    if (2131952184 == id) {
                        PageViewModel model = (PageViewModel) fragment.viewModel;
                        int zero = TabDatabase.ZERO;
                        TabDatabase database = TabDatabase.InstanceHolder.INSTANCE;
                        String title = choice.url;
                        TabListener listener = new TabListener(model, choice);
                        TabDatabase.addTab(title, listener);
                    } else if (2131952180 == id) {
                        // The item goes to the dialog as a serializable argument, and the dialog's
                        // result is routed to a DispatchCallback of kind 7 bound to this fragment
                        // and item.
                        DebugInputDialog dialog = new DebugInputDialog();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(StringDecoder.decode("", ""), choice);
                        dialog.setArguments(bundle);
                        dialog.callback = new com.applovin.exoplayer2.callback.DispatchCallback(7, fragment, choice);
                        // Dialogs open only while the host is resumed; otherwise the tap is
                        // dropped with no retry, and the same guard recurs in every branch below.
                        if (fragment.isResumed()) {
                            dialog.show(fragment.getSupportFragmentManager(), "");
                        }
                    } else if (2131952189 == id) {
                        Intent intent = IntentFactory.shareTextIntent(choice.url);
                        fragment.startActivity(intent);
                    } else if (2131952175 == id) {
                        PageViewModel model = (PageViewModel) fragment.viewModel;
                        String title = choice.url;
                        // The view model's page index is set only when the copy succeeds, so a
                        // failed copy leaves it unchanged.
                        if (ClipboardHelper.ClipboardHolder.instance.copyText(title)) {
                            model.pageIndex.setValue(2131951937);
                        }
                    } else if (2131952177 == id) {
                        // The action waits for confirmation, and the confirmed step runs in t_2 of
                        // kind 2 with the same fragment and item.
                        Span span = new Span(2131951943, 2131951951);
                        ConfirmDialog dialog = ConfirmDialog.newInstance(span);
                        dialog.callback = new t_2(2, fragment, choice);
                        if (fragment.isResumed()) {
                            dialog.show(fragment.getSupportFragmentManager(), "");
                        }
                    }
                    return;
                }
            case 5:
                {
                    // Here b is the fragment and c wraps the DownloadInfo task that each action
                    // below works on.
                    TrackSelectionFragment fragment = (TrackSelectionFragment) b;
                    TaskWrapper wrapper = (TaskWrapper) c;
                    MenuItem2 menu = (MenuItem2) payload;
                    int defaultValue = TrackSelectionFragment.DEFAULT_VALUE;
                    DownloadInfo task = wrapper.task;
                    int id = menu.id;
                    if (2131952187 == id) {
                        // The rename dialog starts with the current file name, and its result goes
                        // to t_2 of kind 4 with the fragment and task.
                        EditTextDialogFragment dialog = EditTextDialogFragment.newInstance(task.fileName);
                        dialog.listener = new t_2(4, fragment, task);
                        if (fragment.isResumed()) {
                            dialog.show(fragment.getChildFragmentManager(), "");
                        }
                    } else if (2131952189 == id) {
                        Intent intent = IntentFactory.shareFileIntent(task);
                        fragment.startActivity(intent);
                    } else if (2131952186 == id) {
                        // A new DetailFragment receives the task as a serializable argument and is
                        // shown on the child fragment manager, as the rename dialog is.
                        DetailFragment fragment1 = new DetailFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(StringDecoder.decode("", ""), task);
                        fragment1.setArguments(bundle);
                        if (fragment.isResumed()) {
                            fragment1.show(fragment.getChildFragmentManager(), "");
                        }
                    } else if (2131952177 == id) {
                        // The task alone is passed as a one-item list to showTrackDialog, together
                        // with false.
                        fragment.showTrackDialog(Collections.singletonList(task), false);
                    }
                    return;
                }
            case 6:
                {
                    // The task comes out of the DataHolder c, whose data must be a DownloadInfo or
                    // the cast throws.
                    PrivateFileActivity activity = (PrivateFileActivity) b;
                    DataHolder holder = (DataHolder) c;
                    MenuItem2 menu = (MenuItem2) payload;
                    int initialPage = PrivateFileActivity.initialPage;
                    DownloadInfo task = (DownloadInfo) ((DataHolder) holder).data;
                    int id = menu.id;
                    // The rename flow matches case 5, but the result goes to a DispatchCallback of
                    // kind 8 bound to the activity.
                    if (2131952187 == id) {
                        EditTextDialogFragment dialog = EditTextDialogFragment.newInstance(task.fileName);
                        dialog.listener = new com.applovin.exoplayer2.callback.DispatchCallback(8, activity, task);
                        if (activity.isResumed()) {
                            dialog.show(activity.getSupportFragmentManager(), "");
                        }
                    } else if (2131952189 == id) {
                        Intent intent = IntentFactory.shareFileIntent(task);
                        activity.startActivity(intent);
                    } else if (2131952179 == id) {
                        // A text dialog is seeded with the task's path, and its result is handled
                        // by a TaggedDispatcher with tag 10 on the activity.
                        String path = task.path;
                        TextInputDialog dialog = new TextInputDialog();
                        Bundle bundle = new Bundle();
                        bundle.putString(StringDecoder.decode("", ""), path);
                        dialog.setArguments(bundle);
                        dialog.listener = new androidx.activity.result.TaggedDispatcher(activity, 10);
                        if (activity.isResumed()) {
                            dialog.show(activity.getSupportFragmentManager(), "");
                        }
                    } else if (2131952177 == id) {
                        // The task is wrapped in a one-item list so that the confirmation callback
                        // of kind 11 receives a list.
                        List list = Collections.singletonList(task);
                        Span span = new Span(2131951948, 2131951951);
                        ConfirmDialog dialog = ConfirmDialog.newInstance(span);
                        dialog.callback = new androidx.privacysandbox.ads.adservices.java.internal.a_2(11, activity, list);
                        if (activity.isResumed()) {
                            dialog.show(activity.getSupportFragmentManager(), "");
                        }
                    }
                    return;
                }
            default:
                {
                    // In the default branch b is the file adapter and c the row's holder; extra
                    // must be a non-null Integer, since it is unboxed below.
                    FileListAdapter adapter = (FileListAdapter) b;
                    RecyclerView.ViewHolder holder = (NestedItemHolder) c;
                    FileInfo fileInfo = (FileInfo) payload;
                    Integer integer = (Integer) extra;
                    // Action code 0 also moves focus to the holder's current absolute position and
                    // updates the selection with the tapped file before the event is passed on.
                    if (integer.intValue() == 0) {
                        adapter.focusItem(holder.getAbsoluteAdapterPosition());
                        adapter.updateSelection(fileInfo);
                    }
                    // Every code, 0 included, is forwarded unchanged to the adapter's callback
                    // when one is set; with none set the event ends here.
                    ItemActionListener<FileInfo, Integer> listener = adapter.callback;
                    if (listener != null) {
                        listener.onItemAction(index, fileInfo, integer);
                    }
                    return;
                }
        }
    }

    /**
     * Stores the branch selector and both captured objects without any check, so a mismatched pair
     * only fails later at a cast.
     */
    public y_2(int kind, Object target, Object argument) {
        this.a = kind;
        this.b = target;
        this.c = argument;
    }
}
