/*
 * ViewModel type for MainFragment, holding a LiveData of history entry lists. The field has no
 * initial value.
 */
package app.ui.main;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import data.history.HistoryEntry;

public final class ItemsViewModel extends ViewModel {
    public LiveData<List<HistoryEntry>> items;
}
