// Stand-in for the ad SDK's network service (com.bytedance.sdk.openadsdk.core.AdManager, not in the copy), the
// uploader the event log hands its batches to: the SDK's servers are not here, so it keeps each payload it is given
// and answers that it was taken (pangle-core).
package com.bytedance.sdk.openadsdk.core;

import com.bytedance.sdk.openadsdk.report.UploadResult;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class AdManager<T> {
  public final List<JSONObject> uploaded = new CopyOnWriteArrayList<>();

  public UploadResult upload(JSONObject payload) {
    uploaded.add(payload);
    return new UploadResult(true, 200, "", false);
  }

  public UploadResult upload(JSONObject payload, String key, boolean deduplicated) {
    return upload(payload);
  }
}
