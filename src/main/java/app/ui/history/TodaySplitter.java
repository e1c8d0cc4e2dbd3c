/*
 * Splits a list of history entries into those recorded today and the rest. It publishes the pair
 * as a HistoryGroups value on the mediator it was built with.
 */
package app.ui.history;

import android.text.format.DateUtils;

import androidx.lifecycle.MediatorLiveData;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

import webhistory.WebHistoryEntry;

import kotlin.Unit;

public final class TodaySplitter
        extends Lambda
        implements Function1 {

    public TodaySplitter(MediatorLiveData<HistoryViewModel.HistoryGroups> mediatorLiveData) {
        super(1);
        this.liveData = mediatorLiveData;
    }

    public final MediatorLiveData<HistoryViewModel.HistoryGroups> liveData;

    @Override
    public final Object invoke(Object value) {
        // An empty list still publishes two empty groups, so the screen then shows no headers.
        Iterable list = (List) value;
        ArrayList todayList = new ArrayList<>();
        ArrayList earlierList = new ArrayList<>();

        for (Object element : list) {
            // isToday reads recordTime as epoch milliseconds and checks it against the current day
            // in the default time zone. Entries keep their original order within each group.
            if (DateUtils.isToday(((WebHistoryEntry) element).recordTime))
                todayList.add(element);
            else
                earlierList.add(element);
        }


        liveData.setValue(
                new HistoryViewModel.HistoryGroups(
                        todayList, earlierList
                )
        );
        return Unit.INSTANCE;
    }

}
