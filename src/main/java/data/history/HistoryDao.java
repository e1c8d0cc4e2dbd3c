/*
 * Declares the Room operations on the history table: insert, update and delete of one entry,
 * deletion of every row, a row count, and newest-first reads.
 */
package data.history;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface HistoryDao {

    @Delete
    void remove(HistoryEntry entry);

    @Update
    void update(HistoryEntry entry);

    @Insert
    void insert(HistoryEntry entry);

    @Query("SELECT * FROM tab ORDER BY timestamp DESC")
    LiveData<List<HistoryEntry>> observeAll();

    /**
     * Returns the same newest-first rows once, blocking the caller, instead of tracking later
     * changes.
     */
    @Query("SELECT * FROM tab ORDER BY timestamp DESC")
    ArrayList<HistoryEntry> getAll();

    @Query("SELECT COUNT(id) FROM tab")
    int count();

    @Query("DELETE FROM tab")
    void delete();

}
