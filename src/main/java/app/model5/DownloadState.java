/*
 * Holds the mutable progress of a download: bytes downloaded and total, a done flag, a list of
 * Margins items and the current item. Equality and hashing cover all five fields, so two states
 * with the same values compare equal.
 */
package app.model5;

import android.support.v4.media.BuildAndLogHelper;

import kotlin.jvm.internal.Intrinsics;

import strings.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public final class DownloadState {
    public long downloaded;
    public long total;
    public boolean done;

    public List<Margins> items;

    public Margins current;


    /**
     * The list is stored as given, so later changes the caller makes to it show through items.
     */
    public DownloadState(long downloaded, long total, boolean done, ArrayList items, Margins current) {
        this.downloaded = downloaded;
        this.total = total;
        this.done = done;
        this.items = items;
        this.current = current;
    }


    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode("", ""));
        BuildAndLogHelper.appendWithSuffix(builder, this.downloaded, "", "");
        BuildAndLogHelper.appendWithSuffix(builder, this.total, "", "");
        BuildAndLogHelper.appendWithSuffix(builder, this.done, "", "");
        return builder.append(this.items).append(StringDecoder.decode("", ""))
                .append(this.current).append(')').toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DownloadState)) {
            return false;
        } else {
            DownloadState that = (DownloadState) other;
            if (this.downloaded != that.downloaded) {
                return false;
            } else if (this.total != that.total) {
                return false;
            } else if (this.done != that.done) {
                return false;
            } else if (!Intrinsics.areEqual(this
                    .items, that.items)) {
                return false;
            } else {
            
                return Intrinsics.areEqual(this.current, that.current);
            }
        }
    }

    @Override
    public final int hashCode() {
        long downloaded = this.downloaded;
        long total = this.total;
        int doneHash = this.done ? 1 : 0;
        // Each long is folded to an int by xoring its high and low halves. For example, downloaded
        // 5, total 10 and not done give ((5*31+10)*31+0)*31 = 158565 before items are added.
        int hash = (((int) (downloaded ^ downloaded >>> 32) * 31 + (int) (total ^ total >>> 32)) * 31 + doneHash) * 31;
        // items and current are dereferenced here, so both must be non-null for hashCode, while
        // equals accepts nulls.
        int itemsHash = (this.items.hashCode() + hash) * 31;
        return this.current.hashCode() + itemsHash;
    }
}
