// Stand-in for the crash SDK's ANR event record: the ANRs of this run that were folded into an earlier report.
package com.ralnevan.insight.event;

import com.ralnevan.insight.CrashType;

import org.json.JSONObject;

public class AnrCombiner {
    private static final AnrCombiner INSTANCE = new AnrCombiner();

    public static AnrCombiner getInstance() {
        return INSTANCE;
    }

    public void record(CrashType type, long time, JSONObject params) {
        EventReporter.getInstance().report(type, time, params == null ? "" : params.toString());
    }
}
