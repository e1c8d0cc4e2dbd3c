/*
 * Immutable value holding four integer edge offsets with value equality and a text form. Instances
 * are built either as all zero or from left, top, right and bottom in that argument order. Equals,
 * hashCode and toString read only the four public final fields, so two instances with the same
 * four numbers behave identically everywhere.
 */
package app.geometry;

import app.util.AppUtils;
import strings.StringDecoder;

public final class Insets {
   public final int bottom;
   public final int left;
   public final int right;
   public final int top;

   /**
    * Delegates to the four-argument constructor, giving zero on every edge.
    */
   public Insets() {
      this(0, 0, 0, 0);
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(StringDecoder.decode("", ""));
      // Appends left, top, right and bottom in that order, which is not the field declaration
      // order; each value goes through the helper with its literal arguments, and the closing ')'
      // comes last.
      android.support.v4.media.AppendHelper.appendWithSuffix(builder, this.left, "", "");
      android.support.v4.media.AppendHelper.appendWithSuffix(builder, this.top, "XVKonaeondWong==", "");
      android.support.v4.media.AppendHelper.appendWithSuffix(builder, this.right, "", "");
      return AppUtils.appendIntChar(builder, this.bottom, ')');
   }

   public Insets(int left, int top, int right, int bottom) {
      this.left = left;
      this.top = top;
      this.right = right;
      this.bottom = bottom;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof Insets)) {
         return false;
      } else {
         Insets insets = (Insets)other;
         if(this.left != insets.left) {
            return false;
         } else if(this.top != insets.top) {
            return false;
         } else if(this.right != insets.right) {
            return false;
         } else {
            return this.bottom == insets.bottom;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Folds the fields with multiplier 31 in the same order equals compares them, so equal
      // insets hash equally; for 1, 2, 3, 4 this gives ((1*31+2)*31+3)*31+4 = 31810, and large
      // values wrap silently in int arithmetic.
      return ((this.left * 31 + this.top) * 31 + this.right) * 31 + this.bottom;
   }
}
