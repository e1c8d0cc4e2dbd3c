/*
 * Gives SharedSQLiteStatement its SQL text; markOpened in RecordDao acquires the compiled
 * statement, binds one string or NULL at position 1, runs it and releases it for reuse.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import strings.StringDecoder;

public final class DeleteByNameStatement extends SharedSQLiteStatement {
    public DeleteByNameStatement(RoomDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        StringDecoder.decode("",
                "");
        return StringDecoder.decode("",
                "");
    }
}
