// Stand-in for the ad SDK's network service (com.bytedance.sdk.openadsdk.core.AdManager, not in the copy), the
// uploader the event log hands its batches to: the SDK's servers are not here, so it keeps each payload it is given
// and answers that it was taken. An ad load gets one placeholder ad of the asked type for the slot, titled "Ad"
// (the SDK's ad server is not here either) (pangle-core).
package com.bytedance.sdk.openadsdk.core;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.core.model.AdData;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.AdRequestParams;
import com.bytedance.sdk.openadsdk.core.model.AdResultHandler;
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

  public interface AdLoadCallback {
    void onLoaded(AdData adData, AdResultHandler adResultHandler);

    void onError(int code, String message);
  }

  public void loadAd(AdSlot slot, AdRequestParams params, int adType, AdLoadCallback callback) {
    AdModel ad = new AdModel();
    ad.slotId = slot == null ? null : slot.getCodeId();
    ad.id = "placeholder-" + ad.slotId;
    ad.title = "Ad";
    ad.adType = adType;
    ad.nativeStyle = adType == 5;
    AdData data = new AdData();
    data.adModels.add(ad);
    callback.onLoaded(data, new AdResultHandler());
  }
}
