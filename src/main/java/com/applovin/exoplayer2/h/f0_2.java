package com.applovin.exoplayer2.h;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.download.center.goodtool.view.db.TabDatabase;

import data.history.HistoryEntry;

// Runs one of several deferred actions, chosen by n, on t, u and v. The SDKs' and the served libraries' own cases
// (AppLovin, Facebook, Firebase, transport) are built by their own code, so only the app's case is here.
public final class f0_2 implements Runnable {
    public final int n;
    public final Object t;
    public final Object u;
    public final Object v;

    @Override
    public final void run() {
        switch (this.n) {
            default:
                {
                    TabDatabase database = (TabDatabase) t;
                    String text = (String) this.u;
                    TabDatabase.EmptyCallback callback = (TabDatabase.EmptyCallback) this.v;
                    int zero = TabDatabase.ZERO;
                    database.getTabDao().delete();
                    HistoryEntry entry = new HistoryEntry();
                    if (!TextUtils.isEmpty(text)) {
                        entry.name = text;
                    }
                    entry.timestamp = System.currentTimeMillis();
                    database.getTabDao().insert(entry);
                    if (callback != null) {
                        new Handler(Looper.getMainLooper()).post(new androidx.appcompat.widget.j(callback, 21));
                    }
                    return;
                }
        }
    }

    public f0_2(Object first, Object second, Object third, int id) {
        n = id;
        t = first;
        u = second;
        v = third;
    }
}
