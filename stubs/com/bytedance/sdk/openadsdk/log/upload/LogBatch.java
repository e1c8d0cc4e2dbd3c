// Stand-in for the ad SDK's log batch (com.bytedance.sdk.openadsdk.log.upload.LogBatch, not in the copy): one
// event of a batch, its id and data (pangle-core).
package com.bytedance.sdk.openadsdk.log.upload;

import org.json.JSONObject;

public class LogBatch {
  public static class Entry {
    public final String id;
    public final JSONObject data;

    public Entry(String id, JSONObject data) {
      this.id = id;
      this.data = data;
    }
  }
}
