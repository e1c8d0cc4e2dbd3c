// Stand-in for the ad SDK's store holder (not published): the one SqlStore of the application.
package com.bytedance.sdk.component.cache2;

import android.content.Context;

class SqlStoreProvider {
    private static volatile SqlStore store;

    static SqlStore getInstance(Context context) {
        if (store == null) {
            synchronized (SqlStoreProvider.class) {
                if (store == null) {
                    store = new SqlStore(context);
                }
            }
        }
        return store;
    }
}
