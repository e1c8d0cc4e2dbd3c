/*
 * ViewModel that gives the history screen a lazily created repository. It also defines
 * HistoryGroups, the pair of today and earlier entry lists that TodaySplitter passes to
 * HistoryUpdateHandler.
 */
package app.ui.history;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.LazyKt;

import java.util.List;

import webhistory.WebHistoryEntry;

import kotlin.Lazy;

public final class HistoryViewModel
    extends ViewModel {

    public final Lazy repository;

    public HistoryViewModel() {
        // RepositoryFactory builds the repository on the first getValue call.
        this.repository = LazyKt.lazy(RepositoryFactory.INSTANCE);
        new MutableLiveData<>();
    }
    
    
    /**
     * Both lists are stored as given, each in the order the entries had in the source list.
     */
    public static final class HistoryGroups {
        public final List<WebHistoryEntry> today;
        public final List<WebHistoryEntry> earlier;


        public HistoryGroups(List<WebHistoryEntry> today, List<WebHistoryEntry> earlier) {
            this.today = today;
            this.earlier = earlier;
        }

    }
}
