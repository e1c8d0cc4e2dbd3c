package tests.panglecomponents;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;

import com.bytedance.sdk.component.adexpress.sdk.core.AdSdk;

import java.util.ArrayList;
import java.util.List;

/** The host's template table for the template cache tests: it holds no rows of its own and records what is deleted. */
public class TemplateTable implements AdSdk.Database {
    public final List<String> deleted = new ArrayList<>();

    @Override
    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
            String groupBy, String having, String orderBy) {
        return new MatrixCursor(new String[] {"c"});
    }

    @Override
    public long insert(String table, ContentValues values) {
        return 1;
    }

    @Override
    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return 1;
    }

    @Override
    public int delete(String table, String whereClause, String[] whereArgs) {
        deleted.add(whereArgs[0]);
        return 1;
    }
}
