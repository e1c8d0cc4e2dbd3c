/*
 * Describes a thumbnail by size, heading and optional subtitle, plus a Bitmap image that starts
 * null and is assigned later. Equality and hashing include the image, so a thumbnail's hash
 * changes once image is set, and it should not be kept in a hashed collection across that change.
 */
package app.model5;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

import outline.StringBuilderFields;

import strings.StringDecoder;

public final class Thumbnail {
    public final int width;

    public final int height;

    public final String heading;

    public final String subtitle;
    public Bitmap image;


    public Thumbnail(int width, int height, String heading, String subtitle) {
        this.width = width;
        this.height = height;
        this.heading = heading;
        this.subtitle = subtitle;
        // The image is not a constructor argument and stays null until a caller assigns it.
        this.image = null;
    }

    @Override
    public final int hashCode() {
        // Width and height are folded first, then the heading through a helper, then subtitle and
        // image, each counting as 0 when null.
        int hash = (this.width * 31 + this.height) * 31;
        int headingHash = android.support.v4.media.BuilderHelper.addHash(this.heading, hash, 31);
        String subtitle = this.subtitle;
        int subtitleHash = (headingHash + (subtitle == null ? 0 : subtitle.hashCode())) * 31;
        Bitmap image = this.image;
        return subtitleHash + (image != null ? image.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode("", ""));
        android.support.v4.media.AppendHelper.appendWithSuffix(builder, this.width, "", "");
        android.support.v4.media.AppendHelper.appendWithSuffix(builder, this.height, "", "");
        StringBuilderFields.appendString(builder, this.heading, "", "");
        StringBuilderFields.appendString(builder, this.subtitle, "", "");
        // The image is appended through its own text form, which reads as null before one is set.
        return builder.append(this.image).append(')').toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Thumbnail)) {
            return false;
        } else {
            Thumbnail that = (Thumbnail) other;
            if (this.width != that.width) {
                return false;
            } else if (this.height != that.height) {
                return false;
            } else if (!Intrinsics.areEqual(this.heading, that.heading)) {
                return false;
            } else if (!Intrinsics.areEqual(this
                    .subtitle, that.subtitle)) {
                return false;
            } else {
            
                // Images are compared only after both sides have passed every other field check.
                return Intrinsics.areEqual(this.image, that.image);
            }
        }
    }
}
