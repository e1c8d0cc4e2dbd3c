/*
 * Scores a candidate by dividing a weight for its kind by one plus two penalties. One penalty
 * grows with deviation from the expected ratio and word count, the other with a length outside 700
 * to 1500.
 */
package com.bytedance.sdk.openadsdk.core.tracking.url;

import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.List;

import strings.StringDecoder;

public class RatioScore {
   public static final List<String> KNOWN_KINDS =
           Arrays.asList(StringDecoder.decode("", ""), StringDecoder.decode("", ""));

   public static double score(int answer, double ratio, int wordCount, int opinionCount, int min, @Nullable String kind) {
      // With zero penalties the score equals the weight, 1.0 or 1.5; any penalty lowers it, e.g. a
      // total penalty of 1 halves it.
      return typeWeight(kind) * (1.0D / (deviationPenalty(answer, ratio, wordCount, opinionCount) + 1.0D + lengthPenalty(min)));
   }

   private static double deviationPenalty(int answer, double ratio, int wordCount, int opinionCount) {
      double penalty = 0.0D;
      if (ratio > 0.0D) {
         // With no opinions the observed ratio counts as 0, so the penalty is the whole ratio.
         penalty += Math.abs(ratio - (opinionCount > 0 ? (double)wordCount / opinionCount : 0.0D));
      }

      if (answer > 0) {
         // Relative word-count error, e.g. answer 100 and wordCount 80 add 0.2; a non-positive
         // answer skips this term.
         penalty += Math.abs((double)(answer - wordCount) / answer);
      }

      return penalty;
   }

   private static double lengthPenalty(int sum) {
      sum = Math.max(sum, 0);
      if (sum >= 700 && sum <= 1500) {
         return 0.0D;
      } else {
         // Outside the range the penalty is the smaller relative distance, e.g. 400 gives
         // min(300/700, 1100/1500), about 0.43; a negative input is clamped to 0 and gives 1.
         float deviationFromMin = (float)Math.abs(700 - sum);
         float deviationFromMax = (float)Math.abs(1500 - sum);
         float deviation = Math.min(deviationFromMin / 700.0F, deviationFromMax / 1500.0F);
         return (double)deviation;
      }
   }

   private static double typeWeight(@Nullable String type) {
      byte weight = -1;
      int hash = type != null ? type.hashCode() : 0;

      // The hashCode switch followed by equals matches an exact string. Only the kind mapped to
      // weight 0 scores 1.5; the other matched kind, null and unknown kinds all get 1.0.
      switch(hash) {
      case -1664118616:
         if (type.equals(StringDecoder.decode("", ""))) {
            weight = 1;
         }
         break;
      case 1331848029:
         if (type.equals(StringDecoder.decode("", ""))) {
            weight = 0;
         }
      }

      switch(weight) {
      case 0:
         return 1.5D;
      default:
         return 1.0D;
      }
   }
}
