/*
 * Room migration from schema 1 to 2 that adds one non-null INTEGER column to DownloadInfo.
 */
package migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/** DownloadFileDb's automatic migration 1 to 2: the private-file flag (DownloadInfo.isPrivateFile). */
public final class SchemaMigration extends Migration {
    public SchemaMigration() {
        super(1, 2);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // The default fills the column for rows already stored.
        database.execSQL("ALTER TABLE `DownloadInfo` ADD COLUMN `isPrivateFile` INTEGER NOT NULL DEFAULT false");
    }
}
