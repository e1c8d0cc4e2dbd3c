// Stand-in for the ad SDK's event-log core (not published): what the host's network hook reports: a status code, and the
// batch size and delay it asks of the dispatch thread; it is told the result of every batch.
package com.bytedance.sdk.component.ipc.provider;

public class ResponseInfo {
    private final int code;
    private int maxBatchSize = 10;
    private long batchDelay = 200;
    private volatile int lastResult;

    public ResponseInfo(int code) {
        this.code = code;
    }

    public ResponseInfo(int code, int maxBatchSize, long batchDelay) {
        this.code = code;
        this.maxBatchSize = maxBatchSize;
        this.batchDelay = batchDelay;
    }

    public int getMaxBatchSize() {
        return maxBatchSize;
    }

    public long getBatchDelay() {
        return batchDelay;
    }

    public void notifyResult(int resultCode, java.util.List<com.bytedance.sdk.component.ipc.provider.data.Request> requests) {
        this.lastResult = resultCode;
    }

    public int getLastResult() {
        return lastResult;
    }

    public int getCode() {
        return code;
    }
}
