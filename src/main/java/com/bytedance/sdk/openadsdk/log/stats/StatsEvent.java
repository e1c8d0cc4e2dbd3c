/*
 * Records timing, sizes and outcome for one network event and reports it. startTimer must run
 * first; finishLoad can optionally mark the end of the load phase. finishAndReport then measures
 * the total from the same start and passes the event to AdStatsManager. Both durations use
 * SystemClock.elapsedRealtime, so wall-clock changes do not affect them. toString serializes the
 * fields, plus the current network type and operator name, as JSON.
 */
package com.bytedance.sdk.openadsdk.log.stats;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.sdk.component.http.client.RequestBody;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.log.AdStatsManager;
import com.bytedance.sdk.openadsdk.utils.AdUtils;

import org.json.JSONObject;

public class StatsEvent {


   public static String defaultTag = a2.a_2.k("", "");
   public static int defaultCode = -10;
   private long startTime;
   private long totalDuration;
   private long loadDuration;
   private String eventName;
   private int requestSize;
   private int responseSize;
   private boolean cached = false;
   private int status;
   private String message;

   public StatsEvent setEventName(String eventName) {
      this.eventName = eventName;
      return this;
   }

   public StatsEvent setRequestSize(String request) {
      // The size is a byte count in the platform default charset, not a character count; two
      // non-ASCII letters can count as four or more bytes. A null or empty string keeps the
      // previous value.
      if (!TextUtils.isEmpty(request)) {
         byte[] bytes = request.getBytes();
         if (bytes != null) {
            this.requestSize = bytes.length;
         }
      }

      return this;
   }

   public StatsEvent setResponseSize(String response) {
      if (!TextUtils.isEmpty(response)) {
         byte[] bytes = response.getBytes();
         if (bytes != null) {
            this.responseSize = bytes.length;
         }
      }

      return this;
   }

   @Override
   @NonNull
   public String toString() {
      JSONObject json = new JSONObject();

      try {
         json.put(a2.a_2.k("", ""), this.eventName);
         json.put(a2.a_2.k("", ""), this.totalDuration);
         json.put(a2.a_2.k("", ""), this.requestSize);
         json.put(a2.a_2.k("", ""), this.responseSize);
         json.put(a2.a_2.k("", ""), this.cached ? 1 : 0);
         // The message is written only for uncached events that have one.
         if (!this.cached && !TextUtils.isEmpty(this.message)) {
            json.put(a2.a_2.k("", ""), this.message);
         }

         json.put(a2.a_2.k("", ""), AdUtils.getNetworkType(AppContext.getContext()));
         json.put(a2.a_2.k("", ""), AdUtils.getOperatorName());
         // loadDuration stays 0 unless finishLoad ran, and in that case the key is omitted.
         if (this.loadDuration > 0L) {
            json.put(a2.a_2.k("", ""), this.loadDuration);
         }

         json.put(a2.a_2.k("", ""), this.status);
      } catch (Exception ignored) {
      }

      return json.toString();
   }

   public StatsEvent setResponseData(RequestBody body) {
      // This sets requestSize, not responseSize, from either a string body or a byte body. Other
      // body types and a null body leave it unchanged.
      if (body != null) {
         if (body.bodyType == RequestBody.BodyType.STRING && !TextUtils.isEmpty(body.getContent())) {
            this.requestSize = body.getContent().getBytes().length;
         }

         if (body.bodyType == RequestBody.BodyType.BYTES && body.bytes != null) {
            this.requestSize = body.bytes.length;
         }
      }

      return this;
   }

   public void finishLoad() {
      // If startTimer was never called, startTime is 0 and the result is the whole uptime since
      // boot.
      this.loadDuration = SystemClock.elapsedRealtime() - this.startTime;
   }

   public void finishAndReport() {
      this.totalDuration = SystemClock.elapsedRealtime() - this.startTime;
      AdStatsManager.reportWithDetails(this);
   }

   public void startTimer() {
      this.startTime = SystemClock.elapsedRealtime();
   }

   public StatsEvent setStatus(int code) {
      this.status = code;
      return this;
   }

   public StatsEvent setCached(boolean cached) {
      this.cached = cached;
      return this;
   }

   public StatsEvent setMessage(String message) {
      this.message = message;
      return this;
   }
}
