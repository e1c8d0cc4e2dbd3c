/*
 * Writes one DownloadInfo per insert: Room compiles the SQL from createQuery once, then for each
 * entity bind fills positions 1 to 20 and the statement executes. RecordDao pairs this with
 * UpdateAdapter in an upsert adapter, so the insert is tried first and the update follows only on
 * a unique-constraint failure.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import strings.StringDecoder;

public final class InsertAdapter extends EntityInsertionAdapter<DownloadInfo> {
    public InsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // The SQL comes from StringDecoder, and its placeholders must match the twenty positions
        // bind fills, in the same order.
        return StringDecoder.decode("eoCJfYiHWKuCtX+DwqrUrtCjopXGqqSa05BVWpWgnJRdkqWom6GL1pXVpdbCksWlw6SYlI7BmqnWkambpKWYYJGln7Kbk2TCocqdyLbf1ZzCY5Orx8OWYMSlp56VY5ikkqaemGKTnNGrz5zSw8q5oM+ck2DC1Z6p0ZKKpKGXZJSVoa2moqKZxofVkdfX2cVjwqylncKNlqnWnImrpZyYYJGpnpmqpovRqdOTyLLH2Z/CY5OrysKqp7efqqSYnI2mmpJimJmip82dxpCPws/Yh9SgqZXWxnyd0JWVXpWgq4Fkp26YYpOaw6fGhdXOxo5XuHh/iae0VlyjXHRedGN3YHBedWR1X3eOc41vj6GSpGOhY3JgoY11YKNcdF50Y3dd",
                "1268638b4a0cbfe7b734ba64d0525784");
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, DownloadInfo instance) {
        // Positions are 1-based and follow the column order that RecordDao's readers use with
        // 0-based indexes, so taskKey is position 1 here and index 0 there.
        if (instance.taskKey == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, instance.taskKey);
        }
        // Booleans are stored as 1 or 0, and the readers turn any nonzero value back into true.
        stmt.bindLong(2, instance.isPrivateFile ? 1 : 0);
        if (instance.path == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, instance.path);
        }
        // Primitive longs can't be null, so they bind directly with no NULL branch.
        stmt.bindLong(4, instance.totalSize);
        stmt.bindLong(5, instance.downloadTime);
        if (instance.fileName == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, instance.fileName);
        }
        if (instance.fileType == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, instance.fileType);
        }
        if (instance.mimeType == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, instance.mimeType);
        }
        if (instance.thumbnailPath == null) {
            stmt.bindNull(9);
        } else {
            stmt.bindString(9, instance.thumbnailPath);
        }
        stmt.bindLong(10, instance.downloadedSize);
        if (instance.url == null) {
            stmt.bindNull(11);
        } else {
            stmt.bindString(11, instance.url);
        }
        // downloadStatus and urlType are ints, widened to long for binding.
        stmt.bindLong(12, instance.downloadStatus);
        if (instance.uri == null) {
            stmt.bindNull(13);
        } else {
            stmt.bindString(13, instance.uri);
        }
        stmt.bindLong(14, instance.urlType);
        if (instance.title == null) {
            stmt.bindNull(15);
        } else {
            stmt.bindString(15, instance.title);
        }
        if (instance.packageName == null) {
            stmt.bindNull(16);
        } else {
            stmt.bindString(16, instance.packageName);
        }
        if (instance.sourceName == null) {
            stmt.bindNull(17);
        } else {
            stmt.bindString(17, instance.sourceName);
        }
        // isDeleted and isHidden use the same 1/0 encoding, at positions 18 and 19.
        stmt.bindLong(18, instance.isDeleted ? 1 : 0);
        stmt.bindLong(19, instance.isHidden ? 1 : 0);
        // errorMessage is the last column: a null message is stored as NULL and read back as null.
        if (instance.errorMessage == null) {
            stmt.bindNull(20);
        } else {
            stmt.bindString(20, instance.errorMessage);
        }
    }
}
