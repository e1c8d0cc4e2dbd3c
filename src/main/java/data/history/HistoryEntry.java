package data.history;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.Objects;

import strings.StringDecoder;

@Entity
public final class HistoryEntry implements Serializable {

    @PrimaryKey(autoGenerate = true)
    public long rowId;

    @ColumnInfo
    public String name;

    @ColumnInfo
    public String note;

    @ColumnInfo(defaultValue = "0")
    public int priority;

    @ColumnInfo
    public long timestamp;

    {
        // Every new entry starts with a decoded name, which rows read by the DAO overwrite.
        name = StringDecoder.decode("kpSlraptms6Vz5s=", "1268638b4a0cbfe7b734ba64d0525784");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || HistoryEntry.class != o.getClass()) return false;
        HistoryEntry that = (HistoryEntry) o;
        // Equality uses rowId only, so two unsaved entries that both have rowId 0 compare equal.
        return rowId == that.rowId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(rowId);
    }

}
