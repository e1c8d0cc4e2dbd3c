/*
 * Serves preference stores to other processes through a content-provider interface. The URI path
 * is split by a decoded separator: index 2 holds an operation or type token, index 3 a key, and a
 * query parameter names the store. query lists every entry of a store as rows of key, type tag and
 * value; getType is reused to return a contains-check as text or a single value; insert and update
 * write one value from ContentValues; delete clears a store or removes one key. All storage work
 * goes to PrefsStore.
 */
package com.bytedance.sdk.openadsdk.multipro.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.multipro.ProviderContract;

import strings.Strings;

import java.util.Map;
import java.util.Set;

public class SpContentProvider implements ProviderContract {
    /**
     * Never assigned in this class, so getContext always falls back to AppContext.
     */
    private Context context;

    @Override
    public void onCreate() {
    }

    @NonNull
    @Override
    public String getAuthority() {
        return Strings.decode("", "");
    }

    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection,
                        @Nullable String selection, @Nullable String[] selectionArgs,
                        @Nullable String sortOrder) {
        final String[] v = uri.getPath().split(Strings.decode("", ""));
        // The whole store is listed only when the token at index 2 matches the decoded marker; a
        // path with fewer than three segments throws ArrayIndexOutOfBoundsException.
        if (v[2].equals(Strings.decode("", ""))) {
            final Map<String, ?> map = PrefsStore.getAll(getContext(), uri.getQueryParameter(Strings.decode("", "")));
            if (map != null) {
                // Columns are key, type tag and raw value, and rows follow the iteration order of
                // the map's key set.
                MatrixCursor cursor = new MatrixCursor(new String[] {Strings.decode("", ""), Strings.decode("", ""), Strings.decode("", "")});
                Set<String> keys = map.keySet();
                for (String key : keys) {
                    Object[] objs = new Object[3];
                    objs[0] = key;
                    objs[2] = map.get(key);
                    // The value's runtime type picks the tag in the second column so the reader
                    // can restore the type; a value of any other type leaves the tag null, but its
                    // row is still added.
                    if (objs[2] instanceof Boolean) {
                        objs[1] = Strings.decode("", "");
                    } else if (objs[2] instanceof String) {
                        objs[1] = Strings.decode("", "");
                    } else if (objs[2] instanceof Integer) {
                        objs[1] = Strings.decode("", "");
                    } else if (objs[2] instanceof Long) {
                        objs[1] = Strings.decode("", "");
                    } else if (objs[2] instanceof Float) {
                        objs[1] = Strings.decode("", "");
                    }
                    cursor.addRow(objs);
                }
                return cursor;
            }
        }
        // null comes back both for an unmatched token and for a store PrefsStore returns no map
        // for.
        return null;
    }

    private Context getContext() {
        return context == null ? AppContext.getContext() : context;
    }

    @Override
    public String getType(@NonNull Uri uri) {
        // getType carries data here: index 2 is either a contains marker or a type token, and
        // index 3 is the key, so a path with fewer than four segments throws.
        final String[] v = uri.getPath().split(Strings.decode("", ""));
        final String v1 = v[2];
        final String v2 = v[3];
        if (v1.equals(Strings.decode("", ""))) {
            // The contains result is turned into text with String.valueOf, so the caller receives
            // the string true or false.
            return String.valueOf(PrefsStore.contains(AppContext.getContext(), uri.getQueryParameter(Strings.decode("", "")), v2));
        } else {
            // Any other token is passed to PrefsStore.getValue as the type to read the key as.
            return PrefsStore.getValue(getContext(), uri.getQueryParameter(Strings.decode("", "")), v2, v1);
        }
    }

    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        if (values == null) {
            return null;
        }
        final String[] v = uri.getPath().split(Strings.decode("", ""));
        final String v1 = v[2];
        final String v2 = v[3];
        // Only the single entry under a decoded column name is written; if it is absent the call
        // changes nothing, and insert returns null in every case.
        final Object obj = values.get(Strings.decode("", ""));
        if (obj != null) {
            PrefsStore.putValue(getContext(), uri.getQueryParameter(Strings.decode("", "")), v2, obj);
        }
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        String[] v = uri.getPath().split(Strings.decode("", ""));
        // A matching token clears the whole store; otherwise index 3 names one key, which is
        // removed only if present. The count returned is 0 in both cases.
        if (v[2].equals(Strings.decode("", ""))) {
            PrefsStore.clearPrefs(getContext(), uri.getQueryParameter(Strings.decode("", "")));
        } else {
            final String v1 = v[3];
            if (PrefsStore.contains(getContext(), uri.getQueryParameter(Strings.decode("", "")), v1)) {
                PrefsStore.removeValue(getContext(), uri.getQueryParameter(Strings.decode("", "")), v1);
            }
        }
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        if (values == null) {
            return 0;
        }
        // Update reuses insert's write path, so updating a missing key creates it.
        insert(uri, values);
        return 0;
    }
}
