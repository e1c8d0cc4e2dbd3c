/*
 * Zero-argument function used as the initializer of WebHistoryRepository's lazy database. Each
 * call returns the record DAO from MarkDb's shared database holder.
 */
package app.ui.history;

import com.download.center.goodtool.view.db.MarkDb;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class DatabaseInitializer extends Lambda implements Function0 {
    public static final DatabaseInitializer INSTANCE = new DatabaseInitializer();

    public DatabaseInitializer() {
        super(0);
    }

    @Override
    public final Object invoke() {
        int start = MarkDb.START;
        return MarkDb.DatabaseHolder.database.getRecordDao();
    }
}
