/*
 * Immutable value holding four edge offsets and a gravity value, with field-wise equality, a hash
 * using 31 as the multiplier, and a text form listing every field.
 */
package app.model5;

import app.util.AppUtils;

import strings.StringDecoder;

public final class Margins {
    public final int left;

    public final int top;

    public final int right;

    public final int bottom;

    public final int gravity;


    public Margins(int left, int top, int right, int bottom, int gravity) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.gravity = gravity;
    }

    @Override
    public final String toString() {
        // Appends a decoded prefix, then each edge with helper-supplied labels, and ends with
        // gravity and ')'.
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode("", ""));
        android.support.v4.media.AppendHelper.appendWithSuffix(builder, this.left, "", "");
        android.support.v4.media.AppendHelper.appendWithSuffix(builder, this.top, "", "");
        android.support.v4.media.AppendHelper.appendWithSuffix(builder, this.right, "", "");
        android.support.v4.media.AppendHelper.appendWithSuffix(builder, this.bottom, "", "");
        return AppUtils.appendIntChar(builder, this.gravity, ')');
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Margins)) {
            return false;
        } else {
            Margins that = (Margins) other;
            // All five fields are ints, so the comparison needs no null handling.
            if (this.left != that.left) {
                return false;
            } else if (this.top != that.top) {
                return false;
            } else if (this.right != that.right) {
                return false;
            } else if (this.bottom != that.bottom) {
                return false;
            } else {
            
                return this.gravity == that.gravity;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Fields are folded in declaration order. For example, left 1, top 2, right 3, bottom 4
        // and gravity 0 give ((((1*31+2)*31+3)*31+4)*31+0) = 986110, and large values wrap
        // silently on overflow.
        int hash = this.left;
        hash = hash * 31 + this.top;
        hash = hash * 31 + this.right;
        hash = hash * 31 + this.bottom;
        return hash * 31 + this.gravity;
    }
}
