/*
 * Adapts a DownloadInfo to a one-parameter statement: Room compiles the SQL from createQuery once,
 * and for each entity handled, bind fills the single parameter with taskKey.
 */
package app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import strings.StringDecoder;

public final class DeleteAdapter extends EntityDeletionOrUpdateAdapter<DownloadInfo> {
    public DeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return StringDecoder.decode("", "");
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, DownloadInfo instance) {
        // A null key is bound as SQL NULL, not passed to bindString.
        if (instance.taskKey == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, instance.taskKey);
        }
    }
}
