/*
 * Serves content-provider style requests by parsing the URI path and forwarding them to the
 * database provider from AdDataManager. Every operation holds one static lock, rejects a null URI
 * or empty path, splits the path with a decoded separator, and reads part 2 as a type and part 3
 * as a table name. Only a type equal to a decoded constant is forwarded; anything else returns
 * null or 0. handleCall also reads part 4 to choose between dispatching a decoded query parameter
 * and the three transaction steps.
 */
package com.bytedance.sdk.openadsdk.multipro.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AdDataManager;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.multipro.ProviderContract;
import strings.StringDecoder;

public class ProviderDataSourceImpl implements ProviderContract {
    /**
     * Static, so every instance and every operation, including each transaction step, runs one at
     * a time.
     */
    private static final Object lock = new Object();
    private Context context;

    /**
     * True for a null URI or a null or empty path; such requests are logged and answered with null
     * or 0 by the callers below.
     */
    private boolean isInvalidUri(Uri uri) {
        boolean z = true;
        if (!(uri == null || TextUtils.isEmpty(uri.getPath()))) {
            z = false;
        }
        if (z) {
            Logger2.info(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }
        return z;
    }

    @Override
    @NonNull
    public String getAuthority() {
        return StringDecoder.decode("", "");
    }

    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        synchronized (lock) {
            if (isInvalidUri(uri)) {
                return null;
            }
            String[] paths = uri.getPath().split(StringDecoder.decode("", ""));
            // Part 3 holds the table name, so fewer than four parts cannot name a table and the
            // request is answered with null.
            if (paths == null || paths.length < 4) {
                return null;
            }
            String type = paths[2];
            String tableName = paths[3];
            if (StringDecoder.decode("", "").equals(type)) {
                // groupBy and having are always null on this path; the cursor goes straight back
                // to the caller, who then owns closing it.
                return AdDataManager.getInstance(getContext()).getProvider().query(tableName, projection, selection, selectionArgs, null, null, sortOrder);
            }
            return null;
        }
    }

    @Override
    public String handleCall(@NonNull Uri uri) {
        String path;
        synchronized (lock) {
            if (isInvalidUri(uri)) {
                return null;
            }
            String[] paths = uri.getPath().split(StringDecoder.decode("", ""));
            // handleCall needs a fifth part, the action name at index 4.
            if (paths == null || paths.length < 5) {
                return null;
            }
            String type = paths[2];
            String tableName = paths[3];
            path = paths[4];
            if (StringDecoder.decode("", "").equals(type)) {
                if (StringDecoder.decode("", "").equals(path)) {
                    // The parameter value is URI-decoded before dispatch; a missing or empty value
                    // does nothing.
                    String obj = uri.getQueryParameter(StringDecoder.decode("", ""));
                    if (!TextUtils.isEmpty(obj)) {
                        AdDataManager.getInstance(getContext()).getProvider().dispatch(Uri.decode(obj));
                    }
                } else if (StringDecoder.decode("", "").equals(path)) {
                    // Each transaction step is a separate call; the lock is held only for that
                    // call, so it orders the steps but does not keep other requests out between
                    // begin and end.
                    AdDataManager.getInstance(getContext()).getProvider().beginTransaction();
                } else if (StringDecoder.decode("", "").equals(path)) {
                    AdDataManager.getInstance(getContext()).getProvider().setTransactionSuccessful();
                } else if (StringDecoder.decode("", "").equals(path)) {
                    AdDataManager.getInstance(getContext()).getProvider().endTransaction();
                }
            }
            // handleCall always returns null, whatever action ran.
            return null;
        }
    }

    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues contentValues) {
        synchronized (lock) {
            if (isInvalidUri(uri)) {
                return null;
            }
            String[] paths = uri.getPath().split(StringDecoder.decode("", ""));
            if (paths == null || paths.length < 4) {
                return null;
            }
            String type = paths[2];
            String tableName = paths[3];
            if (StringDecoder.decode("", "").equals(type)) {
                // The provider's insert result is not used; this method returns null in every
                // case.
                AdDataManager.getInstance(getContext()).getProvider().insert(tableName, null, contentValues);
            }
            return null;
        }
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        synchronized (lock) {
            if (isInvalidUri(uri)) {
                return 0;
            }
            String[] paths = uri.getPath().split(StringDecoder.decode("", ""));
            if (paths == null || paths.length < 4) {
                return 0;
            }
            String type = paths[2];
            String tableName = paths[3];
            if (StringDecoder.decode("", "").equals(type)) {
                // Passes the provider's deleted-row count straight back.
                return AdDataManager.getInstance(getContext()).getProvider().delete(tableName, selection, selectionArgs);
            }
            return 0;
        }
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues contentValues, @Nullable String selection, @Nullable String[] selectionArgs) {
        synchronized (lock) {
            if (isInvalidUri(uri)) {
                return 0;
            }
            String[] paths = uri.getPath().split(StringDecoder.decode("", ""));
            if (paths == null || paths.length < 4) {
                return 0;
            }
            String type = paths[2];
            String tableName = paths[3];
            if (StringDecoder.decode("", "").equals(type)) {
                // Passes the provider's updated-row count straight back.
                return AdDataManager.getInstance(getContext()).getProvider().update(tableName, contentValues, selection, selectionArgs);
            }
            return 0;
        }
    }

    private Context getContext() {
        // Whenever the field is null, the application context is used instead.
        return this.context == null ? AppContext.getAppContext() : this.context;
    }

    @Override
    public void release() {
    }
}
