/*
 * Gives callers table-level insert, delete, update and query that run either directly on the local
 * database provider or through a RemoteProvider binder, chosen by
 * MultiProcessUtils.isMultiProcess() on each call. The remote path builds a URI from
 * MultiProcessConstants.BASE_URI, decoded segments and the table name, for the provider side to
 * split apart again. Each operation holds a per-table lock and swallows every throwable, reporting
 * failure as 0, null or nothing. Local query cursors are flattened by cursorToMap into the same
 * column-to-values map the remote query returns.
 */
package com.bytedance.sdk.openadsdk.multipro.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.sdk.component.ipc.provider.RemoteProvider;
import com.bytedance.sdk.openadsdk.core.AdDataManager;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.multipro.MultiProcessConstants;
import com.bytedance.sdk.openadsdk.multipro.MultiProcessUtils;
import com.bytedance.sdk.openadsdk.multipro.aidl.AidlProxy;
import com.bytedance.sdk.openadsdk.multipro.aidl.callback.AidlServiceManager;
import com.bytedance.sdk.openadsdk.utils.AdUtils;
import strings.StringDecoder;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ProviderProxy {
    /**
     * Cached after the first non-null lookup; while it is null every call looks the service up
     * again.
     */
    public static RemoteProvider remoteService;
    /**
     * Maps a table name to its lock object; entries are created on demand and never removed.
     */
    private static final ConcurrentHashMap<String, Object> keyLocks = new ConcurrentHashMap<>();

    /**
     * In multi-process mode the binder comes from AidlProxy and is wrapped with
     * RemoteProvider.Stub.asInterface; otherwise the service object comes from AidlServiceManager.
     * A failed lookup is logged and the cached value, possibly null, is returned.
     */
    public static RemoteProvider getRemoteService(Context context) {
        try {
            if (context == null) {
                context = AppContext.getAppContext();
            }
            if (remoteService == null) {
                if (MultiProcessUtils.isMultiProcess()) {
                    remoteService = RemoteProvider.Stub.asInterface(AidlProxy.getInstance().getBinder(5));
                } else {
                    remoteService = AidlServiceManager.getService();
                }
            }
        } catch (Throwable e) {
            AdUtils.logError(StringDecoder.decode("", ""));
        }
        return remoteService;
    }

    private static String getBaseUri() {
        // Returns only the prefix; each operation appends the table name directly after it.
        return MultiProcessConstants.BASE_URI + StringDecoder.decode("", "") + StringDecoder.decode("", "") + StringDecoder.decode("", "") + StringDecoder.decode("", "") + StringDecoder.decode("", "");
    }

    public static void insert(Context context, String tableName, ContentValues values) {
        // Null values or an empty table name return without doing anything.
        if (values == null || TextUtils.isEmpty(tableName)) {
            return;
        }
        synchronized (getLock(tableName)) {
            RemoteProvider remote;
            try {
                if (!MultiProcessUtils.isMultiProcess()) {
                    AdDataManager.getInstance(context).getProvider().insert(tableName, null, values);
                } else {
                    // With no remote service the insert is silently dropped.
                    remote = getRemoteService(context);
                    if (remote != null) {
                        remote.insert(Uri.parse(ProviderProxy.getBaseUri() + tableName), values);
                    }
                }
            } catch (Throwable th) {
            }
        }
    }

    public static int delete(Context context, String tableName, String selection, String[] selectionArgs) {
        if (TextUtils.isEmpty(tableName)) {
            return 0;
        }
        synchronized (getLock(tableName)) {
            RemoteProvider remote;
            try {
                if (!MultiProcessUtils.isMultiProcess()) {
                    // Returning inside the synchronized block still releases the table lock.
                    return AdDataManager.getInstance(context).getProvider().delete(tableName, selection, selectionArgs);
                }
                remote = getRemoteService(context);
                if (remote == null) {
                    return 0;
                }
                int delete = remote.delete(Uri.parse(ProviderProxy.getBaseUri() + tableName), selection, selectionArgs);
                return delete;
            } catch (Throwable th) {
                return 0;
            }
        }
    }

    public static int update(Context context, String tableName, ContentValues values, String selection, String[] selectionArgs) {
        // Stays 0 for null values, an empty table name, a missing remote service or any thrown
        // error.
        int i = 0;
        if (values != null) {
            if (!TextUtils.isEmpty(tableName)) {
                synchronized (getLock(tableName)) {
                    RemoteProvider remote;
                    try {
                        if (!MultiProcessUtils.isMultiProcess()) {
                            i = AdDataManager.getInstance(context).getProvider().update(tableName, values, selection, selectionArgs);
                        } else {
                            remote = getRemoteService(context);
                            if (remote == null) {
                            } else {
                                i = remote.update(Uri.parse(getBaseUri() + tableName), values, selection, selectionArgs);
                            }
                        }
                    } catch (Throwable th) {
                    }
                }
            }
        }
        return i;
    }

    public static Map<String, List<String>> query(Context context, String tableName, String[] projection, String selection, String[] selectionArgs, String groupBy, String having, String sortOrder) {
        if (TextUtils.isEmpty(tableName)) {
            return null;
        }
        synchronized (getLock(tableName)) {
            RemoteProvider remote;
            try {
                if (!MultiProcessUtils.isMultiProcess()) {
                    return cursorToMap(AdDataManager.getInstance(context).getProvider().query(tableName, projection, selection, selectionArgs, groupBy, having, sortOrder));
                }
                remote = getRemoteService(context);
                if (remote == null) {
                    return null;
                }
                // The remote query has no groupBy or having parameters, so those two arguments
                // take effect only on the local path.
                Map<String, List<String>> query = remote.query(Uri.parse(getBaseUri() + tableName), projection, selection, selectionArgs, sortOrder);
                return query;
            } catch (Throwable th) {
                return null;
            }
        }
    }

    /**
     * Builds a columnar map: each column name maps to its values in row order. Example: rows
     * (id=1, name=a) and (id=2, name=b) give {id: [1, 2], name: [a, b]}. A null or empty cursor
     * gives an empty map with no keys.
     */
    public static Map<String, List<String>> cursorToMap(Cursor cursor) {
        Map<String, List<String>> list = new HashMap<>();
        if (cursor != null) {
            try {
                String[] strArr = cursor.getColumnNames();
                while (cursor.getCount() > 0 && cursor.moveToNext()) {
                    for (String str : strArr) {
                        // The key list is created when the first row is read, which is why an
                        // empty cursor leaves no column names in the map.
                        if (!list.containsKey(str)) {
                            list.put(str, new LinkedList<>());
                        }
                        list.get(str).add(cursor.getString(cursor.getColumnIndex(str)));
                    }
                }
            } catch (Throwable th) {
            }
            // Runs after success or a caught error, so the cursor is always closed, even when the
            // map holds only the rows read before the failure.
            cursor.close();
        }
        return list;
    }

    // One lock object per key, so operations on the same table are serialized.
    private static Object getLock(String key) {
        // Lock-free fast path for keys that already exist; the second lookup under the class lock
        // makes two threads asking for the same new key receive the same object.
        Object lockObject = keyLocks.get(key);
        if (lockObject == null) {
            synchronized (ProviderProxy.class) {
                lockObject = keyLocks.get(key);
                if (lockObject == null) {
                    lockObject = new Object();
                    keyLocks.put(key, lockObject);
                }
            }
        }
        return lockObject;
    }
}
