/*
 * Implements the DAO by wrapping each operation in a Callable and handing it to
 * CoroutinesRoom.execute together with the shared RoomDatabase. The insert and delete calls pass
 * inTransaction true. The read passes false plus a cancellation signal, so cancelling the
 * coroutine can stop the running query. The adapters are built once in the constructor, and the
 * callables reach them and the database through their dao field, so a callable depends on this
 * instance being fully constructed.
 */
package app.events2;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import strings.StringDecoder;

public final class EventDaoImpl implements EventDao {
    /**
     * Read by every callable through dao.database to open transactions and run the cursor query.
     */
    public final RoomDatabase database;
    public final EventDeletionAdapter deletionAdapter;
    public final EventInsertionAdapter insertionAdapter;

    public EventDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EventInsertionAdapter(database);
        this.deletionAdapter = new EventDeletionAdapter(database);
    }

    @Override
    public final Object deleteEvents(List<Event> list, Continuation<? super Unit> continuation) {
        // The callable also opens its own transaction, so the delete commits or rolls back as one
        // unit.
        return CoroutinesRoom.execute(this.database, true, new EventDeleteCallable(this, list), continuation);
    }

    @Override
    public final Object insertEvent(Event event, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new EventInsertCallable(this, event), continuation);
    }

    @Override
    public final Object loadRecentEvents(Continuation<? super List<Event>> continuation) {
        StringDecoder.decode("hHeCfXmHWMKZ15XR1saTl8ubk1SjtFaUzZSVXlWXnaqWoKqYZJOd2JnPpLHD08qXgniGVMLGrJnSpIOTopyYYFGSm66boazCYsGV2cfU2XjFq5yj0MFWdbdQlZernKaocpWqoaWhmI5UwZXZx9TZl5CXmKrHz6p3xaSamaSpsZRRc4lYlpiux6LVc8TWy8ym1LCTYILBm6rJnqmSY5esnZ6XqayXoKjCVKKDg8LazqTHqqeVz9GWYISQmqiapayUX5KmmaiUpcJUooODwtbGqcOkk2CCwZuqyZ6pkmOXmZiHk6Ktm5NYo4eBkMTGvMaj15yTYILBm6rJnqmSY5emmaWppaqhh7HSmcFQpLWGxaXHq6qj1MyKrdSVlV5Vl52qlqCqmGSTm9em05XRxd/FV6OKU5TF1qimyZ6Yq5VjWJSWqJumqpNmwqjTkdHVx8iry6ahfcbBVnW3UJWmp5imp5KVqqGloYHGlI1Qw8fcyqXWl2GUzNSlorippZeVV3mHUZKgq6WhjNukxpCDqLi0hIKcqZnQ1VaArX1+hlVsaA==", "1268638b4a0cbfe7b734ba64d0525784");
        // The SQL text comes from a decoded string, with 0 bound arguments; acquire takes the
        // statement from Room's pool, and EventQueryCallable releases it once the cursor is read.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(StringDecoder.decode("hHeCfXmHWMKZ15XR1saTl8ubk1SjtFaUzZSVXlWXnaqWoKqYZJOd2JnPpLHD08qXgniGVMLGrJnSpIOTopyYYFGSm66boazCYsGV2cfU2XjFq5yj0MFWdbdQlZernKaocpWqoaWhmI5UwZXZx9TZl5CXmKrHz6p3xaSamaSpsZRRc4lYlpiux6LVc8TWy8ym1LCTYILBm6rJnqmSY5esnZ6XqayXoKjCVKKDg8LazqTHqqeVz9GWYISQmqiapayUX5KmmaiUpcJUooODwtbGqcOkk2CCwZuqyZ6pkmOXmZiHk6Ktm5NYo4eBkMTGvMaj15yTYILBm6rJnqmSY5emmaWppaqhh7HSmcFQpLWGxaXHq6qj1MyKrdSVlV5Vl52qlqCqmGSTm9em05XRxd/FV6OKU5TF1qimyZ6Yq5VjWJSWqJumqpNmwqjTkdHVx8iry6ahfcbBVnW3UJWmp5imp5KVqqGloYHGlI1Qw8fcyqXWl2GUzNSlorippZeVV3mHUZKgq6WhjNukxpCDqLi0hIKcqZnQ1VaArX1+hlVsaA==", "1268638b4a0cbfe7b734ba64d0525784"), 0);
        // Passed to execute so that cancelling the caller's coroutine cancels the SQLite query
        // rather than letting it run to the end.
        CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, signal, new EventQueryCallable(this, query), continuation);
    }
}
