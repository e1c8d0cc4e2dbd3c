/*
 * Room migration from schema 3 to 4 that adds two non-null INTEGER flag columns to DownloadInfo.
 */
package migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/** DownloadFileDb's automatic migration 3 to 4: the deleted and hidden flags (DownloadInfo.isDeleted, isHidden). */
public final class TableMigration extends Migration {
    public TableMigration() {
        super(3, 4);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // SQLite adds one column per ALTER TABLE, hence two statements; rows already stored take
        // the default.
        database.execSQL("ALTER TABLE `DownloadInfo` ADD COLUMN `isDeleted` INTEGER NOT NULL DEFAULT false");
        database.execSQL("ALTER TABLE `DownloadInfo` ADD COLUMN `isHidden` INTEGER NOT NULL DEFAULT false");
    }
}
