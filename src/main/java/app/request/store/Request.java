package app.request.store;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One request that the request limiter counts, kept with its time.
 */
@Entity
public final class Request {
    @PrimaryKey
    public long timestamp;
    public long value;
}
