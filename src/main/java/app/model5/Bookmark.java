/*
 * Holds one bookmark as a value: a level, a mutable title and a url, with equality, hashing and a
 * text form built from all three fields.
 */
package app.model5;

import kotlin.jvm.internal.Intrinsics;

import outline.StringBuilderFields;
import app.util.AppUtils;

import strings.StringDecoder;

public final class Bookmark {

    public final int level;

    public String title;

    public final String url;


    public Bookmark(int level, String title, String url) {
        this.level = level;
        this.title = title;
        this.url = url;
    }

    @Override
    public final String toString() {
        // The text form is a decoded prefix, then level and title, each with helper-added labels,
        // and finally the url followed by a closing parenthesis.
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode("", ""));
        android.support.v4.media.AppendHelper.appendWithSuffix(builder, this.level, "", "");
        StringBuilderFields.appendString(builder, this.title, "", "");
        return AppUtils.appendStringChar(builder, this.url, ')');
    }

    @Override
    public final int hashCode() {
        // The hash starts at level times 31, the helper folds the title into that running value,
        // and the url's hash is added last, so url must be non-null when hashing.
        int hash = this.level * 31;
        int titleHash = android.support.v4.media.BuilderHelper.addHash(this.title, hash, 31);
        return this.url.hashCode() + titleHash;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Bookmark)) {
            return false;
        } else {
            Bookmark that = (Bookmark) other;
            // Fields are compared in declaration order, and title and url use a null-tolerant
            // comparison.
            if (this.level != that.level) {
                return false;
            } else if (!Intrinsics.areEqual(this.title, that.title)) {
                return false;
            } else {
            
                return Intrinsics.areEqual(this.url, that.url);
            }
        }
    }
}
