package migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Two automatic migrations merged into one class, chosen by kind: 0 is DownloadFileDb's 2 to 3 (the url type,
 * DownloadInfo.urlType), 1 is MarkDb's 1 to 2 (the web history table, WebHistoryEntry).
 */
public final class AutoMigration1 extends Migration {
    public final int kind;

    public AutoMigration1(int kind) {
        super(kind == 0 ? 2 : 1, kind == 0 ? 3 : 2);
        this.kind = kind;
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        if (kind == 0) {
            database.execSQL("ALTER TABLE `DownloadInfo` ADD COLUMN `urlType` INTEGER NOT NULL DEFAULT 4");
        } else {
            database.execSQL("CREATE TABLE IF NOT EXISTS `WebHistoryEntry` (`rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                    + " `url` TEXT, `title` TEXT, `recordTime` INTEGER NOT NULL, `remark` TEXT)");
        }
    }
}
