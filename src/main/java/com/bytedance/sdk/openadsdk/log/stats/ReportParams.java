/*
 * Builds the JSON body for a stats log entry. Callers chain setters on a ReportParams; the generic
 * T lets a subclass keep its own type through the chain. toJson then merges these fields with
 * values gathered at call time: SDK version, network name, the app id from AdSdkConfig, and a
 * nested device object with model, manufacturer, OS version, language and a token. Optional
 * strings are written only when non-empty. The ext string is parsed as JSON so the platform API
 * level can be added before it is written back as a string.
 */
package com.bytedance.sdk.openadsdk.log.stats;

import android.os.Build;
import android.text.TextUtils;

import com.bytedance.JProtect;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.NetworkUtils;
import com.bytedance.sdk.openadsdk.core.AdSdkConfig;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.utils.AdUtils;
import com.com.bytedance.overseas.sdk.token.TokenStore;

import org.json.JSONObject;

public class ReportParams<T extends ReportParams> implements LogStats {
   private String requestId;
   private String adSlotId;
   private String creativeId;
   private String interactionType;
   private String extra;
   private String channel;
   private String ext;
   private String pageType;
   private final String sdkVersionTag = a2.a_2.k("", "");
   // seconds since epoch
   private long timestamp = System.currentTimeMillis() / 1000L;
   /**
    * A zero adCount leaves the key out of the JSON, because only positive counts are written.
    * adType has no such rule and is always written.
    */
   private int adCount = 0;
   private int adType = 0;

   public static ReportParams<ReportParams> newInstance() {
      return new ReportParams<>();
   }

   @JProtect
   private JSONObject buildDeviceInfo() {
      JSONObject deviceInfo = new JSONObject();
      try {
         deviceInfo.put(a2.a_2.k("", ""), 1);
         deviceInfo.put(a2.a_2.k("", ""), Build.MODEL);
         deviceInfo.put(a2.a_2.k("", ""), Build.MANUFACTURER);
         deviceInfo.put(a2.a_2.k("", ""), AdUtils.getOsVersion());
         deviceInfo.put(a2.a_2.k("", ""), AdUtils.getLanguage());
         deviceInfo.put(a2.a_2.k("", ""), TokenStore.getInstance().getToken());
         return deviceInfo;
      } catch (Throwable ignored) {
         return deviceInfo;
      }
   }

   @Override
   @JProtect
   public JSONObject toJson() {
      JSONObject json = new JSONObject();

      try {
         json.put(a2.a_2.k("", ""), this.getDeviceId());
         json.put(a2.a_2.k("", ""), AdUtils.getSdkVersion());
         // The timestamp is fixed when this object is constructed, so an object built early and
         // serialized later reports when it was built.
         json.put(a2.a_2.k("", ""), this.getTimestamp());
         json.put(a2.a_2.k("", ""), NetworkUtils.getNetworkName(AppContext.getContext()));
         // A null or empty app id is written as an empty string, so the key is always present.
         json.put(a2.a_2.k("", ""), TextUtils.isEmpty(AdSdkConfig.getInstance().getAppId()) ? "" : AdSdkConfig.getInstance().getAppId());
         json.put(a2.a_2.k("", ""), this.buildDeviceInfo());
         if (!TextUtils.isEmpty(this.getRequestId())) {
            json.put(a2.a_2.k("", ""), this.getRequestId());
         }

         json.put(a2.a_2.k("", ""), this.getAdType());
         if (!TextUtils.isEmpty(this.getExtra())) {
            json.put(a2.a_2.k("", ""), this.getExtra());
         }

         if (!TextUtils.isEmpty(this.getAdSlotId())) {
            json.put(a2.a_2.k("", ""), this.getAdSlotId());
         }

         if (!TextUtils.isEmpty(this.getCreativeId())) {
            json.put(a2.a_2.k("", ""), this.getCreativeId());
         }

         if (this.getAdCount() > 0) {
            json.put(a2.a_2.k("", ""), this.getAdCount());
         }

         if (!TextUtils.isEmpty(this.getInteractionType())) {
            json.put(a2.a_2.k("", ""), this.getInteractionType());
         }

         if (!TextUtils.isEmpty(this.getChannel())) {
            json.put(a2.a_2.k("", ""), this.getChannel());
         }

         // Three cases follow. An empty ext gives a fresh object, valid JSON is parsed, and
         // invalid JSON leaves extObject null. For example, ext {"a":1} becomes that object plus
         // one key holding Build.VERSION.SDK_INT, while ext abc is written unchanged.
         String extJson = this.getExtJson();
         JSONObject extObject = null;
         if (TextUtils.isEmpty(extJson)) {
            extObject = new JSONObject();
         } else {
            try {
               extObject = new JSONObject(extJson);
            } catch (Exception ignored) {
            }
         }

         if (extObject != null) {
            extObject.put(a2.a_2.k("", ""), Build.VERSION.SDK_INT);
            // The ext value is stored as a JSON string, not as a nested object.
            json.put(a2.a_2.k("", ""), extObject.toString());
         } else if (!TextUtils.isEmpty(extJson)) {
            // ext is not valid JSON, pass it through as-is
            json.put(a2.a_2.k("", ""), extJson);
         }

         if (!TextUtils.isEmpty(this.getPageType())) {
            json.put(a2.a_2.k("", ""), this.getPageType());
         }
      } catch (Throwable e) {
         // A failure partway through keeps the keys already put, and the partial json is still
         // returned.
         Logger2.e(a2.a_2.k("", ""), e.getMessage());
      }

      return json;
   }

   public String getRequestId() {
      return this.requestId;
   }

   public String getExtJson() {
      return this.ext;
   }

   public String getAdSlotId() {
      return this.adSlotId;
   }

   public String getCreativeId() {
      return this.creativeId;
   }

   public String getDeviceId() {
      // Returns sdkVersionTag, or an empty string if it is empty, rather than any value read from
      // the device.
      return TextUtils.isEmpty(this.sdkVersionTag) ? "" : this.sdkVersionTag;
   }

   public long getTimestamp() {
      return this.timestamp;
   }

   /**
    * Every setter stores its value unchecked and returns self() so calls can chain. Null or empty
    * strings are later left out by toJson.
    */
   public T setExt(String ext) {
      this.ext = ext;
      return this.self();
   }

   public T setAdSlotId(String adSlotId) {
      this.adSlotId = adSlotId;
      return this.self();
   }

   public T setCreativeId(String creativeId) {
      this.creativeId = creativeId;
      return this.self();
   }

   public T setInteractionType(String interactionType) {
      this.interactionType = interactionType;
      return this.self();
   }

   public T setExtra(String extra) {
      this.extra = extra;
      return this.self();
   }

   public T setChannel(String channel) {
      this.channel = channel;
      return this.self();
   }

   public T setPageType(String pageType) {
      this.pageType = pageType;
      return this.self();
   }

   public T setAdType(int adType) {
      this.adType = adType;
      return this.self();
   }

   public T setRequestId(String requestId) {
      this.requestId = requestId;
      return this.self();
   }

   public T setAdCount(int adCount) {
      this.adCount = adCount;
      return this.self();
   }

   private T self() {
      // This is an unchecked cast. It is correct only when T is the object's own class, as with
      // newInstance or a subclass that names itself as T.
      return (T) this;
   }

   public int getAdCount() {
      return this.adCount;
   }

   public String getInteractionType() {
      return this.interactionType;
   }

   public int getAdType() {
      return this.adType;
   }

   public String getExtra() {
      return this.extra;
   }

   public String getChannel() {
      return this.channel;
   }

   public String getPageType() {
      return this.pageType;
   }


}
