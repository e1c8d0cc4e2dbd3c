package app.events2;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface EventDao {
    @Insert Object insertEvent(Event event, InsertContinuation continuation);
    @Delete Object deleteEvents(List<Event> events, DeleteContinuation continuation);

    @Query("SELECT * FROM event LIMIT 50")
    Object loadRecentEvents(QueryContinuation continuation);
}
