// Stand-in for the ad SDK's event-log core (not published): what an uploader hands the answers of a batch to.
package com.bytedance.sdk.component.ipc.provider.batch;

import com.bytedance.sdk.component.dispatch.thread.ResponseItem;

import java.util.List;

public interface BatchCallback {
    void onComplete(List<ResponseItem> results);
}
