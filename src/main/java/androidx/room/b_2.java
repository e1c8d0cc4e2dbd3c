package androidx.room;

import com.applovin.impl.mediation.ad.h;
import com.download.center.goodtool.view.db.TabDatabase;

import data.history.HistoryEntry;

// Runs one of several deferred calls, chosen by n, on t, u and v. The served libraries' and the SDKs' own cases
// (Room, WorkManager, Firebase, the AppLovin SDK's shaded player and ad views) are built by their own code, so
// only the app's case and the mediation one that the SDK copy here constructs are kept.
public final class b_2 implements Runnable {
    public final Object t;
    public final Object v;
    public final Object u;
    public final int n;

    public b_2(Object target, Object argument, Object extra, int selector) {
        this.n = selector;
        this.t = target;
        this.u = argument;
        this.v = extra;
    }

    @Override
    public final void run() {
        // n selects which deferred call runs.
        switch (n) {
            case 4:
                com.applovin.impl.mediation.d.b_2.c((com.applovin.impl.mediation.d.b_2) t, (h) u,
                        (com.applovin.impl.mediation.ad.g_2.a_2) v);
                break;
            case 8:
                TabDatabase database = (TabDatabase) t;
                TabDatabase.TabCallback callback = (TabDatabase.TabCallback) u;
                HistoryEntry tab = (HistoryEntry) v;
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
