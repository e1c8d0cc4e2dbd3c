package androidx.room;

import com.applovin.impl.mediation.ad.h;
import com.download.center.goodtool.view.db.TabDatabase;

import data.history.HistoryEntry;

// Runs one of several deferred calls, chosen by selector, on target, argument and extra. The served libraries' and
// the SDKs' own cases (Room, WorkManager, Firebase, the AppLovin SDK's shaded player and ad views) are built by their
// own code, so only the app's case and the mediation one that the SDK copy here constructs are kept.
public final class b_2 implements Runnable {
    public final Object target;
    public final Object extra;
    public final Object argument;
    public final int selector;

    public b_2(Object target, Object argument, Object extra, int selector) {
        this.selector = selector;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final void run() {
        // The selector picks which deferred call runs.
        switch (selector) {
            case 4:
                com.applovin.impl.mediation.d.b_2.c((com.applovin.impl.mediation.d.b_2) target, (h) argument,
                        (com.applovin.impl.mediation.ad.g_2.a_2) extra);
                break;
            case 8:
                TabDatabase database = (TabDatabase) target;
                TabDatabase.TabCallback callback = (TabDatabase.TabCallback) argument;
                HistoryEntry tab = (HistoryEntry) extra;
                int result = TabDatabase.ZERO;
                // No more than 10 tabs are stored.
                if(database.getTabDao().count() == 10){
                    if(callback != null){
                        callback.onError();
                    }
                }else{
                    database.getTabDao().insert(tab);
                    if(callback != null){
                        callback.onSuccess();
                    }
                }
                break;
        }
    }
}
