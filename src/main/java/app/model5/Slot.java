/*
 * Pairs a mutable index with a Margins item as a value, with equality, hashing and a text form
 * over both fields.
 */
package app.model5;

import kotlin.jvm.internal.Intrinsics;

import strings.StringDecoder;

public final class Slot {
    public int index;
    public Margins item;


    public Slot(int index, Margins item) {
        this.index = index;
        this.item = item;
    }


    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode("", ""));
        android.support.v4.media.AppendHelper.appendWithSuffix(builder, this.index, "", "");
        return builder.append(this.item).append(')').toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Slot)) {
            return false;
        } else {
            Slot that = (Slot) other;
            if (this.index != that.index) {
                return false;
            } else {
            
                return Intrinsics.areEqual(this.item, that.item);
            }
        }
    }

    @Override
    public final int hashCode() {
        // The hash is index times 31 plus the item's hash, so item must be non-null here, although
        // equals accepts null. For example, index 2 with an item hash of 986110 gives 62 + 986110
        // = 986172.
        int hash = this.index * 31;
        return this.item.hashCode() + hash;
    }
}
