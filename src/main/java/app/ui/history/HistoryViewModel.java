package app.ui.history;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ig.h0_2;

import java.util.List;

import webhistory.WebHistoryEntry;

import xf.Lazy;

public final class HistoryViewModel
    extends ViewModel {

    public final Lazy repository;

    public HistoryViewModel() {
        this.repository = h0_2.g(RepositoryFactory.INSTANCE);
        new MutableLiveData<>();
    }
    
    
    public static final class HistoryGroups {
        public final List<WebHistoryEntry> today;
        public final List<WebHistoryEntry> earlier;


        public HistoryGroups(List<WebHistoryEntry> today, List<WebHistoryEntry> earlier) {
            this.today = today;
            this.earlier = earlier;
        }

    }
}
