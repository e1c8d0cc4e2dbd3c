/*
 * Room entity for one stored event, with five final columns set once in the constructor and six
 * mutable columns that carry database defaults. The constructor gives the mutable string columns
 * starting values, and the read path then overwrites them from each cursor row. Equality and
 * hashing use only eventId, label, source, tag and timestamp. Two events that differ only in
 * details, score, note, location, owner or extra therefore compare equal and hash alike.
 */
package app.events2;

import android.support.v4.media.BuilderHelper;
import android.support.v4.media.PrefixSuffixHelper;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import strings.StringDecoder;
import kotlin.jvm.internal.Intrinsics;

@Entity
public final class Event {
    /**
     * Room fills this key in when the row is inserted; the value set in Java is what the insertion
     * adapter binds at parameter index 1.
     */
    @PrimaryKey(autoGenerate = true)
    public final long eventId;
    public final String label;
    public final String source;
    public final String tag;
    public final long timestamp;

    @ColumnInfo(defaultValue = "")
    public String details;
    @ColumnInfo(defaultValue = "0.0")
    public double score;
    @ColumnInfo(defaultValue = "")
    public String note;

    @ColumnInfo(defaultValue = "")
    public String location;
    @ColumnInfo(defaultValue = "")
    public String owner;

    @ColumnInfo(defaultValue = "0")
    public String extra;

    /**
     * The parameter order puts timestamp before tag, unlike the field order, so positional callers
     * such as the cursor mapper must pass them in this order.
     */
    public Event(long eventId, String label, String source, long timestamp, String tag) {
        this.eventId = eventId;
        this.label = label;
        this.source = source;
        this.tag = tag;
        this.timestamp = timestamp;
        this.details = "";
        this.note = "";
        this.location = "";
        this.owner = "";
        this.extra = StringDecoder.decode("", "");
    }

    /**
     * Folds the 64-bit id into an int with (id ^ id >>> 32), multiplies it by 31 and uses it as
     * the seed for the label, source and tag steps; for example, id 5 folds to 5 and seeds 155.
     * The folded timestamp is added last, without a multiplier.
     */
    public final int hashCode() {
        long id = this.eventId;
        int labelHash = BuilderHelper.addHash(this.label, ((int) (id ^ (id >>> 32))) * 31, 31);
        int sourceHash = BuilderHelper.addHash(this.source, labelHash, 31);
        int tagHash = BuilderHelper.addHash(this.tag, sourceHash, 31);
        long time = this.timestamp;
        return tagHash + (((int) (time ^ (time >>> 32))));
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode("", ""));
        PrefixSuffixHelper.buildWithSuffix(sb, this.label, "", "");
        PrefixSuffixHelper.buildWithSuffix(sb, this.source, "", "");
        PrefixSuffixHelper.buildWithSuffix(sb, this.tag, "", "");
        PrefixSuffixHelper.buildWithSuffix(sb, this.details, "", "");
        // Score goes through StringBuilder's own double formatting, so 0.0 prints as "0.0".
        sb.append(this.score);
        sb.append(StringDecoder.decode("", ""));
        PrefixSuffixHelper.buildWithSuffix(sb, this.note, "", "");
        PrefixSuffixHelper.buildWithSuffix(sb, this.location, "", "");
        PrefixSuffixHelper.buildWithSuffix(sb, this.owner, "", "");
        return PrefixSuffixHelper.buildWithSuffix(sb, this.extra, "", "");
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Event)) {
            return false;
        }
        Event event = (Event) obj;
        // Compares the same five fields that hashCode mixes, which keeps equals and hashCode
        // consistent; Intrinsics.areEqual treats two null strings as equal.
        return this.eventId == event.eventId && Intrinsics.areEqual(this.label, event.label) && Intrinsics.areEqual(this.source, event.source) && Intrinsics.areEqual(this.tag, event.tag) && this.timestamp == event.timestamp;
    }
}
