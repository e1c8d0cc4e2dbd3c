/*
 * Marks a database operation as unavailable: isAvailable always returns false, and notSupported
 * checks that the query is non-null and then always throws UnsupportedOperationException.
 */
package app.db;

import android.annotation.SuppressLint;

import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

import strings.Strings;

public final class SqliteStubs {
    public static void notSupported(SupportSQLiteDatabase database, String query, @SuppressLint("ArrayReturn") Object[] args) {
        Intrinsics.checkNotNull(query, Strings.decode("pKOi", "1268638b4a0cbfe7b734ba64d0525784"));
        // A null query fails at the check above before this line is reached.
        throw new UnsupportedOperationException();
    }

    public static boolean isAvailable(SupportSQLiteDatabase database) {
        return false;
    }
}
