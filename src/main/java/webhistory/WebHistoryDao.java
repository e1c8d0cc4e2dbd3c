/*
 * Declares the Room data-access contract for the WebHistory table. Insert, update and lookup by
 * URL block the caller, delete and clear use the coroutine form, and a LiveData list is kept
 * ordered newest first by recordTime.
 */
package webhistory;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Dao
public interface WebHistoryDao {

  @Insert
  void insert(WebHistoryEntry entry);

  @Update
  void update(WebHistoryEntry entry);

  @Delete
  Object delete(WebHistoryEntry entry, Continuation<? super Unit> continuation);

  @Query("select * from WebHistory order by recordTime desc")
  LiveData<List<WebHistoryEntry>> observeAll();

  @Query("delete from WebHistory")
  Object deleteAll(Continuation<? super Unit> continuation);
  
  /**
   * Returns the newest row with this url, or null when none matches.
   */
  @Query("select * from WebHistory where url==:url order by recordTime desc")
  WebHistoryEntry findByUrl(String url);

}
