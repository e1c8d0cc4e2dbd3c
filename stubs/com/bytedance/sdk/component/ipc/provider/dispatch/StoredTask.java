// Stand-in for the ad SDK's event-log core (not published): an upload kept for a later retry.
package com.bytedance.sdk.component.ipc.provider.dispatch;

public class StoredTask {
    private final String id;
    private final String url;
    private final boolean withParams;
    private int retryCount;

    public StoredTask(String id, String url, boolean withParams, int retryCount) {
        this.id = id;
        this.url = url;
        this.withParams = withParams;
        this.retryCount = retryCount;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public boolean isWithParams() {
        return withParams;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }
}
