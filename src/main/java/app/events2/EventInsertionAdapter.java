/*
 * Binds an Event to the 11 positional parameters of the insert statement from createQuery, in this
 * order: id, label, source, tag, timestamp, details, score, note, location, owner and extra. The
 * same order, shifted to zero-based positions, is what EventQueryCallable reads back, so the two
 * must change together. Each nullable string is bound with bindNull when null, because the
 * platform's bindString rejects a null value. The long and double columns are primitives and are
 * always bound directly.
 */
package app.events2;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import strings.StringDecoder;

public final class EventInsertionAdapter extends EntityInsertionAdapter {
    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object o) {
        Event event = (Event) o;
        // Parameter indexes start at 1, and each must line up with a placeholder position in the
        // createQuery text.
        supportSQLiteStatement.bindLong(1, event.eventId);
        String label = event.label;
        if (label == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, label);
        }
        String source = event.source;
        if (source == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, source);
        }
        String tag = event.tag;
        if (tag == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, tag);
        }
        // Timestamp sits at index 5, after tag, matching the column order the query reader uses at
        // cursor position 4.
        supportSQLiteStatement.bindLong(5, event.timestamp);
        String details = event.details;
        if (details == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindString(6, details);
        }
        // Score is a primitive double, so it never needs a null branch; an unset score binds as
        // 0.0.
        supportSQLiteStatement.bindDouble(7, event.score);
        String note = event.note;
        if (note == null) {
            supportSQLiteStatement.bindNull(8);
        } else {
            supportSQLiteStatement.bindString(8, note);
        }
        String location = event.location;
        if (location == null) {
            supportSQLiteStatement.bindNull(9);
        } else {
            supportSQLiteStatement.bindString(9, location);
        }
        String owner = event.owner;
        if (owner == null) {
            supportSQLiteStatement.bindNull(10);
        } else {
            supportSQLiteStatement.bindString(10, owner);
        }
        String extra = event.extra;
        if (extra == null) {
            supportSQLiteStatement.bindNull(11);
        } else {
            supportSQLiteStatement.bindString(11, extra);
        }
    }

    public EventInsertionAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        // The statement text is decoded at each call, and its placeholder order must match the
        // bind indexes above.
        return StringDecoder.decode("eoCJfYiHWLGGgXGlsbi5V6uFh4OCwXuqyZ6pklVfmJ2VkmKYm6md0KivkdDHxpGXx62YotaimajNn6OSYZedqpagqnuXp53Jo9Opw47G2aDPnKaow86mlJCQpZOnmKWUXZKXnIyUpNeZwVzD0MvZrtGpnojb0ZuUkJCYp6epnaKUq5Zklqeqw6LUkcbWz9Slq5uTYMLLqaPShK6impdhVIdzgo17hliKotacz8vMjXaOV2NdjqBic5BvYXFhdmRzXXFid2JyZKFd", "1268638b4a0cbfe7b734ba64d0525784");
    }
}
