/*
 * Room DAO for Request rows with suspend-style methods that take a Continuation. It can insert one
 * row, delete a list of rows, and find rows whose timestamp lies within a number of minutes before
 * a given time.
 */
package app.request.store;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Dao
public interface RequestDao {

 @Insert
 Object insert(Request request, Continuation continuation);

 /**
  * Times are in milliseconds: a diff of 5 gives 5*1000*60 = 300000 ms, so current minus timestamp
  * must be at most that. Timestamps later than current also match, since their difference is
  * negative.
  */
 @Query("SELECT * FROM request WHERE :current -timestamp <= (:diff * 1000 * 60)")
 Object findRecent(long current, long diff, Continuation continuation);

 @Delete
 Object delete(List<Request> list, Continuation continuation);
}
