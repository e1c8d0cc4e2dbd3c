// Stand-in for the ad SDK's tracking event (com.bytedance.sdk.openadsdk.core.tracking.offset.AdEvent), which this copy
// lacks: a tracking URL that is sent once; track/record fill the URLs' macros through the copy's TrackingUrls and hand
// them to the uploader stand-in (pangle-core).
package com.bytedance.sdk.openadsdk.core.tracking.offset;

import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.tracking.url.TrackingUrls;
import com.bytedance.sdk.openadsdk.core.verification.request.EventListener;
import com.bytedance.sdk.openadsdk.report.tracking.TrackUrlSender;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdEvent {
  public enum Category {
    DEFAULT,
    ERROR
  }

  private final String content;
  private final Category category;
  private final boolean enabled;
  private boolean tracked;

  public AdEvent(String content, Category category, Boolean enabled) {
    this.content = content;
    this.category = category;
    this.enabled = enabled != null && enabled;
  }

  public String getContent() {
    return content;
  }

  public boolean isTracked() {
    return tracked;
  }

  public void reset() {
    tracked = false;
  }

  public static JSONArray toJsonArray(List<? extends AdEvent> events) throws JSONException {
    JSONArray array = new JSONArray();
    for (AdEvent event : events) {
      JSONObject json = new JSONObject();
      json.put("content", event.content);
      json.put("enabled", event.enabled);
      array.put(json);
    }
    return array;
  }

  public static List<AdEvent> fromJsonArray(JSONArray array) {
    return fromJsonArray(array, false);
  }

  public static List<AdEvent> fromJsonArray(JSONArray array, boolean enabled) {
    List<AdEvent> events = new ArrayList<>();
    for (int i = 0; array != null && i < array.length(); i++) {
      JSONObject json = array.optJSONObject(i);
      if (json != null) {
        events.add(new AdEventBuilder(json.optString("content")).setFlag(enabled || json.optBoolean("enabled")).build());
      }
    }
    return events;
  }

  public static List<PercentOffset> parsePercentOffsets(JSONArray array) {
    List<PercentOffset> events = new ArrayList<>();
    for (int i = 0; array != null && i < array.length(); i++) {
      JSONObject json = array.optJSONObject(i);
      if (json != null) {
        events.add(new PercentOffset.PercentOffsetBuilder(json.optString("content"), (float) json.optDouble("percent")).build());
      }
    }
    return events;
  }

  public static List<TimeOffset> parseTimeOffsets(JSONArray array) {
    List<TimeOffset> events = new ArrayList<>();
    for (int i = 0; array != null && i < array.length(); i++) {
      JSONObject json = array.optJSONObject(i);
      if (json != null) {
        events.add(new TimeOffset.TimeOffsetBuilder(json.optString("content"), json.optLong("offset")).build());
      }
    }
    return events;
  }

  /** Fills the macros of the events not yet sent, marks them sent and returns their URLs. */
  public static List<String> prepare(List<AdEvent> events, EventListener listener, long durationMs, String value) {
    List<String> urls = new ArrayList<>();
    if (events == null) {
      return urls;
    }
    for (AdEvent event : events) {
      if (event != null && !event.tracked) {
        event.tracked = true;
        urls.add(event.content);
      }
    }
    return new TrackingUrls(urls).withOffset(listener).withDuration(durationMs).withEncodedValue(value).resolveUrls();
  }

  public static void track(List<String> urls, AdEventRecorder recorder) {
    TrackUrlSender.sendEvents(urls);
  }

  public static void track(List<AdEvent> events, EventListener listener, long durationMs, String value, AdEventRecorder recorder) {
    track(prepare(events, listener, durationMs, value), recorder);
  }

  public static void report(List<AdEvent> events, EventListener listener, long durationMs, String value) {
    track(events, listener, durationMs, value, null);
  }

  public static void report(List<AdEvent> events, AdEventRecorder recorder) {
    track(events, null, -1L, null, recorder);
  }

  /** Tracks the ad's tracking URLs (the splash ad's, which the ad holds as plain URLs). */
  public static void record(List<String> urls, AdEventRecorder recorder) {
    List<AdEvent> events = new java.util.ArrayList<>();
    for (String url : urls) {
      events.add(new AdEventBuilder(url).build());
    }
    track(events, null, -1L, null, recorder);
  }

  public static class AdEventBuilder {
    private final String content;
    private boolean flag;

    public AdEventBuilder(String content) {
      this.content = content;
    }

    public AdEventBuilder setFlag(boolean flag) {
      this.flag = flag;
      return this;
    }

    public AdEvent build() {
      return new AdEvent(content, Category.DEFAULT, flag);
    }
  }

  /** Names the ad and the event that a batch of tracking URLs belongs to. */
  public static class AdEventRecorder {
    public final String tag;
    public final AdModel adModel;
    public final float rate;

    public AdEventRecorder(String tag, AdModel adModel) {
      this(tag, adModel, 0f);
    }

    public AdEventRecorder(String tag, AdModel adModel, float rate) {
      this.tag = tag;
      this.adModel = adModel;
      this.rate = rate;
    }
  }
}
