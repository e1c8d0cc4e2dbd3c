/*
 * Value object holding a timestamp, width, height and label, plus a score that starts at 0 and can
 * be changed. equals and hashCode both cover all five fields, so changing score on an object
 * stored in a hash set or used as a map key changes its hash. toString builds its text through
 * helper appenders and ends with the score and a closing parenthesis.
 */
package app.metrics;

import android.support.v4.media.AppendHelper;
import android.support.v4.media.BuilderHelper;
import android.support.v4.media.BuildAndLogHelper;

import app.util.LayoutHelper;
import kotlin.jvm.internal.Intrinsics;
import strings.StringDecoder;

public final class Measurement {
   public final long timestamp;
   public final int width;
   public final int height;
   public final String label;
   /**
    * The only non-final field; because it takes part in equals and hashCode, change it only while
    * the object is not a key in a hash-based collection.
    */
   public float score;

   public Measurement(long timestamp, int width, int height, String label) {
      this.timestamp = timestamp;
      this.width = width;
      this.height = height;
      this.label = label;
      this.score = 0.0F;
   }

   @Override
   public int hashCode() {
      // Folds the 64-bit timestamp into 32 bits by XORing its high and low halves, the same value
      // Long.hashCode gives.
      int result = (int)(this.timestamp ^ this.timestamp >>> 32);
      result = result * 31 + this.width;
      result = (result * 31 + this.height) * 31;
      result = BuilderHelper.addHash(this.label, result, 31);
      // The score adds its raw bit pattern, which matches the Float.compare test in equals.
      return Float.floatToIntBits(this.score) + result;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(StringDecoder.decode("", ""));
      BuildAndLogHelper.appendWithSuffix(builder, this.timestamp, "", "");
      AppendHelper.appendWithSuffix(builder, this.width, "", "");
      AppendHelper.appendWithSuffix(builder, this.height, "", "");
      LayoutHelper.appendPair(builder, this.label, "", "");
      builder.append(this.score);
      builder.append(')');
      return builder.toString();
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Measurement)) {
         return false;
      } else if (this.timestamp != ((Measurement) other).timestamp) {
         return false;
      } else if (this.width != ((Measurement) other).width) {
         return false;
      } else if (this.height != ((Measurement) other).height) {
         return false;
      } else if (!Intrinsics.areEqual(this.label, ((Measurement) other).label)) {
         return false;
      } else {
         // Float.compare treats NaN as equal to NaN and tells 0.0 apart from -0.0, consistent with
         // floatToIntBits in hashCode.
         return Float.compare(this.score, ((Measurement) other).score) == 0;
      }
   }
}
