/*
 * Tracking event that fires once playback progress reaches a set percent, and is ordered by that
 * percent. Instances come only from the nested builder, whose category starts as DEFAULT and
 * enabled as false.
 */
package com.bytedance.sdk.openadsdk.core.tracking.offset;

import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecoder;

public class PercentOffset extends AdEvent implements Comparable {
   private final float percent;

   /**
    * True only while the threshold is met and the event is not yet tracked, so a tracked event is
    * not reported again until it is reset.
    */
   public boolean isReached(float progress) {
      return this.percent <= progress && !this.isTracked();
   }

   public JSONObject toJson() throws JSONException {
      JSONObject json = new JSONObject();
      json.put(StringDecoder.decode("", ""), this.getContent());
      json.put(StringDecoder.decode("", ""), this.percent);
      return json;
   }

   private PercentOffset(float percent, String content, AdEvent.Category category, Boolean enabled) {
      super(content, category, enabled);
      this.percent = percent;
   }

   /**
    * Orders by ascending percent, and equal percents compare as 0. A null other returns 1, which
    * places nulls first.
    */
   public int compareOffset(PercentOffset other) {
      return other != null && !(this.percent > other.percent) ? (this.percent < other.percent ? -1 : 0) : 1;
   }

   @Override
   public int compareTo(Object other) {
      // Throws ClassCastException when other is not a PercentOffset.
      return this.compareOffset((PercentOffset)other);
   }

   @Override
   public void reset() {
      super.reset();
   }

   public static class PercentOffsetBuilder {
      private final String name;
      private final float percent;
      private AdEvent.Category category;
      private boolean enabled;

      public PercentOffsetBuilder(String name, float percent) {
         this.category = AdEvent.Category.DEFAULT;
         this.enabled = false;
         this.name = name;
         this.percent = percent;
      }

      public PercentOffset build() {
         return new PercentOffset(this.percent, this.name, this.category, this.enabled);
      }
   }
}
