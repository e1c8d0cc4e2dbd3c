/*
 * Room entity for one visited page: a generated rowId, the page url and title, a remark, and
 * recordTime, which the DAO queries sort by to list history newest first. Equality and hashing
 * cover all five fields, so two objects for the same row that differ only in title are not equal.
 */
package webhistory;

import android.support.v4.media.BuildAndLogHelper;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import kotlin.jvm.internal.Intrinsics;
import strings.StringDecoder;
import util.BuilderUtils;

@Entity
public final class WebHistoryEntry {

  @PrimaryKey(autoGenerate = true)
  public long rowId;

  public String url;

  public String title;

  public long recordTime;

  public String remark;

  public WebHistoryEntry(long rowId, String url, String title, long recordTime, String remark) {
    this.rowId = rowId;
    this.url = url;
    this.title = title;
    this.recordTime = recordTime;
    this.remark = remark;
  }

  @Override
  public final int hashCode() {
    long rowId = this.rowId;
    // Each long is folded to an int by XOR of its high and low halves, as Long.hashCode does. url
    // and title are then mixed in through the helper with multiplier 31, and a null remark adds 0.
    int hash = android.support.v4.media.BuilderHelper.addHash(url, (int) (rowId ^ rowId >>> 32) * 31, 31);
    int hash1 = android.support.v4.media.BuilderHelper.addHash(title, hash, 31);
    long recordTime = this.recordTime;
    String remark = this.remark;
    return (hash1 + (int) (recordTime >>> 32 ^ recordTime)) * 31 + (remark == null ? 0 : remark.hashCode());
  }

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append(StringDecoder.decode("", ""));
    BuildAndLogHelper.appendWithSuffix(builder, rowId, "", "");
    BuilderUtils.appendAll(builder, url, "", "");
    BuilderUtils.appendAll(builder, title, "", "");
    BuildAndLogHelper.appendWithSuffix(builder, recordTime, "XVKfm6Whephong==", "");
    return BuilderUtils.appendAndBuild(builder, remark, ')');
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof WebHistoryEntry)) {
      return false;
    }
    WebHistoryEntry other = (WebHistoryEntry) o;
    if (rowId != other.rowId) {
      return false;
    }
    // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so null url, title
    // or remark compare without throwing.
    if (!Intrinsics.areEqual(url, other.url)) {
      return false;
    }
    if (!Intrinsics.areEqual(title, other.title)) {
      return false;
    }
    if (recordTime != other.recordTime) {
      return false;
    }
    if (!Intrinsics.areEqual(remark, other.remark)) {
      return false;
    }
    return true;
  }

}
