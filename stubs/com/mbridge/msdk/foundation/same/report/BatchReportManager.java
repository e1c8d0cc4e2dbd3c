// Stand-in for the ad SDK's batched reporting (Mintegral SDK, not served): keeps the reports in a
// batch while batching is on.
package com.mbridge.msdk.foundation.same.report;

import java.util.ArrayList;
import java.util.List;

public class BatchReportManager {
    private static final BatchReportManager INSTANCE = new BatchReportManager();
    private final List<String> batch = new ArrayList<>();
    private boolean batchEnabled;

    public static BatchReportManager getInstance() {
        return INSTANCE;
    }

    public boolean isBatchEnabled() {
        return batchEnabled;
    }

    public void setBatchEnabled(boolean batchEnabled) {
        this.batchEnabled = batchEnabled;
    }

    public synchronized void addReport(String report) {
        batch.add(report);
    }

    public synchronized List<String> getBatch() {
        return new ArrayList<>(batch);
    }
}
