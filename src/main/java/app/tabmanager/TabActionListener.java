/*
 * Routes an action fired on one item of the tab manager list to a handler, chosen by an integer
 * action code. Codes 0 and 1 set a navigation value (2 or 3) on the selected tab's browser view
 * model and then post a null intent. Code 3 reports an event and posts an intent carrying the
 * position. Code 2 reports an event, removes the tab from the shared TabStore list and queues a
 * background database task for the entry. Any other code does nothing.
 */
package app.tabmanager;

import android.content.Intent;

import app.base.BaseActivity;
import app.browse.BrowseFragment;
import app.browse.BrowserViewModel;
import app.consent.BackgroundExecutor;

import com.download.center.goodtool.view.db.TabDatabase;

import data.history.HistoryEntry;

import strings.StringDecoder;

import ui.viewholder.ItemActionListener;

public final class TabActionListener implements ItemActionListener {
    public final TabManagerActivity activity;

    public TabActionListener(TabManagerActivity tabManagerActivity) {
        this.activity = tabManagerActivity;
    }

    @Override // ui.viewholder.ItemActionListener
    public final void onItemAction(int position, Object model, Object action) {
        BaseActivity base = this.activity;
        HistoryEntry entry = (HistoryEntry) model;
        Integer actionCode = (Integer) action;
        TabManagerViewModel viewModel = (TabManagerViewModel) base.viewModel;
        viewModel.getClass();
        if (actionCode.intValue() == 0) {
            TabStore store = TabStore.SingletonHolder.INSTANCE;
            // The navigation value is set only when the position is below the tab count, and the
            // null intent is posted either way.
            if (position < store.tabs.size()) {
                ((BrowserViewModel) ((BrowseFragment) store.tabs.get(position)).viewModel).navigationAction.setValue(2);
            }
            viewModel.intentLiveData.setValue(null);
        } else if (3 == actionCode.intValue()) {
            viewModel.reportEvent(StringDecoder.decode("", ""));
            // The position travels as an int extra on an otherwise empty intent.
            Intent intent = new Intent().putExtra(StringDecoder.decode("", ""), position);
            viewModel.intentLiveData.setValue(intent);
        } else if (2 == actionCode.intValue()) {
            viewModel.reportEvent(StringDecoder.decode("", ""));
            TabStore store = TabStore.SingletonHolder.INSTANCE;
            // A tab is removed only when 0 <= position < size and the slot holds a non-null tab.
            // Otherwise the list stays as it is.
            if (position >= 0) {
                if (position < store.tabs.size()) {
                    BrowseFragment element = (BrowseFragment) store.tabs.get(position);
                    if (element != null) {
                        store.tabs.remove(position);
                    }
                }
            } else {
                store.getClass();
            }
            int zero = TabDatabase.ZERO;
            TabDatabase database = TabDatabase.InstanceHolder.INSTANCE;
            database.getClass();
            // The database task needs a non-null entry, and it is queued even when no tab was
            // removed above.
            if (entry != null) {
                BackgroundExecutor.SingletonHolder.INSTANCE.execute(new androidx.profileinstaller.ActionRunnable(20, database, entry));
            }
        } else if (1 == actionCode.intValue()) {
            TabStore store = TabStore.SingletonHolder.INSTANCE;
            if (position < store.tabs.size()) {
                ((BrowserViewModel) ((BrowseFragment) store.tabs.get(position)).viewModel).navigationAction.setValue(3);
            }
            viewModel.intentLiveData.setValue(null);
        }
    }
}
