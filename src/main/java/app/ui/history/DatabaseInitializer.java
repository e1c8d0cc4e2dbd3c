package app.ui.history;

import com.download.center.goodtool.view.db.MarkDb;

import hg.Function0;

import ig.Lambda;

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
