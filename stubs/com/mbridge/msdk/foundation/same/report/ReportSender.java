// Stand-in for the ad SDK's report sender (Mintegral SDK, not served): no report server here, so each
// report is logged and kept in memory.
package com.mbridge.msdk.foundation.same.report;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ReportSender {
    private static final List<String> SENT = new ArrayList<>();

    public static synchronized void sendReport(Context context, String report) {
        Log.i("ReportSender", report);
        SENT.add(report);
    }

    public static synchronized List<String> getSentReports() {
        return new ArrayList<>(SENT);
    }
}
