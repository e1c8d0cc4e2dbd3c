/*
 * Process-wide tab state: a LiveData of history entries, a state LiveData that starts at 0, and
 * the raw list of tabs that TabActionListener reads by index and removes from.
 */
package app.tabmanager;

import androidx.lifecycle.MutableLiveData;

import data.history.HistoryEntry;

import java.util.ArrayList;
import java.util.List;

public final class TabStore {
    public final MutableLiveData<List<HistoryEntry>> tabsLiveData = new MutableLiveData<>();
    public final MutableLiveData<Integer> stateLiveData = new MutableLiveData<>(0);
    public final ArrayList tabs = new ArrayList();

    public static final class SingletonHolder {
        public static final TabStore INSTANCE = new TabStore();
    }
}
