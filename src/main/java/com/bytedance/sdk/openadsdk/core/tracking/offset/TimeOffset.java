/*
 * Tracking event that fires once the playback position in milliseconds reaches a fixed offset. It
 * also parses three-part time strings into that offset. Its ordering and builder defaults work the
 * same way as the percent-based offset.
 */
package com.bytedance.sdk.openadsdk.core.tracking.offset;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecoder;

public class TimeOffset extends AdEvent implements Comparable {
   /**
    * Public and mutable, unlike the percent value, so callers can move the threshold after
    * construction.
    */
   public long offsetMillis;

   public TimeOffset(long offsetMillis, String content, AdEvent.Category category, Boolean enabled) {
      super(content, category, enabled);
      this.offsetMillis = offsetMillis;
   }

   // Parses a three-part hours/minutes/seconds time into milliseconds; Integer.MIN_VALUE when invalid.
   public static int parseTime(String time) {
      if (TextUtils.isEmpty(time)) {
         return Integer.MIN_VALUE;
      }
      // Exactly three parts are required; any other count returns Integer.MIN_VALUE, and so does a
      // part that fails to parse.
      String[] parts = time.split(StringDecoder.decode("", ""));
      if (parts.length == 3) {
         float minutesMillis;
         float seconds;
         try {
            // Worked example: parts 1, 2 and 3.5 give 3600000 plus 120000, so minutesMillis is
            // 3720000, then adding 3500 gives 3723500.
            int hoursMillis = Integer.parseInt(parts[0]) * 60 * 60 * 1000;
            minutesMillis = Integer.parseInt(parts[1]) * 60 * 1000 + hoursMillis;
            seconds = Float.parseFloat(parts[2]);
         } catch (Throwable e) {
            return Integer.MIN_VALUE;
         }
         // Fractional milliseconds are truncated toward zero by the int cast, e.g. 0.0015 seconds
         // gives 1.
         return (int) (seconds * 1000.0F + minutesMillis);
      }
      return Integer.MIN_VALUE;
   }

   public boolean isReached(long position) {
      // Like the percent offset, true only once the position passes the offset and only until the
      // event is tracked.
      return this.offsetMillis <= position && !this.isTracked();
   }

   public int compareOffset(TimeOffset other) {
      // Orders by ascending offset, and equal offsets give 0. A null other returns 1.
      return other != null && this.offsetMillis <= other.offsetMillis ? (this.offsetMillis < other.offsetMillis ? -1 : 0) : 1;
   }

   public JSONObject toJson() throws JSONException {
      JSONObject json = new JSONObject();
      json.put(StringDecoder.decode("", ""), this.getContent());
      json.put(StringDecoder.decode("", ""), this.offsetMillis);
      return json;
   }

   @Override
   public int compareTo(Object other) {
      return this.compareOffset((TimeOffset)other);
   }

   public static class TimeOffsetBuilder {
      private final String name;
      private final long millis;
      private AdEvent.Category category;
      private boolean enabled;

      public TimeOffsetBuilder(String name, long millis) {
         this.category = AdEvent.Category.DEFAULT;
         this.enabled = false;
         this.name = name;
         this.millis = millis;
      }

      public TimeOffset build() {
         return new TimeOffset(this.millis, this.name, this.category, this.enabled);
      }
   }
}
