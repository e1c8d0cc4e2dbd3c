/*
 * Room DAO contract whose methods take a Continuation and return Object, the compiled form of
 * Kotlin suspend functions. The query has no ordering clause, so its 50 rows come back in whatever
 * order SQLite yields.
 */
package app.events2;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@Dao
public interface EventDao {
    @Insert Object insertEvent(Event event, Continuation<? super Unit> continuation);
    @Delete Object deleteEvents(List<Event> events, Continuation<? super Unit> continuation);

    @Query("SELECT * FROM event LIMIT 50")
    Object loadRecentEvents(Continuation<? super List<Event>> continuation);
}
