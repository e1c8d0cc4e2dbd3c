// Stand-in for the crash SDK's main-thread event log: the copies' MainThreadMonitor under the name its callers use,
// one started instance, its records as the event history and its current state as the snapshot.
package com.ralnevan.insight.anr;

import org.json.JSONArray;

public class EventLogCollector extends MainThreadMonitor {
    private static volatile EventLogCollector instance;

    private EventLogCollector() {
        super(100, true);
        start();
    }

    public static EventLogCollector getInstance() {
        if (instance == null) {
            synchronized (EventLogCollector.class) {
                if (instance == null) instance = new EventLogCollector();
            }
        }
        return instance;
    }

    public JSONArray getEvents() {
        return getRecordsJson();
    }

    public JSONArray getHistoryJson() {
        return getRecordsJson();
    }

    public Record getSnapshot(long now) {
        return buildRecord(now);
    }

    public Record getCurrent(long now) {
        return buildRecord(now);
    }
}
