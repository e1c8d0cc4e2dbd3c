// Stand-in for the ad SDK's event-log core (not published): the event store of type 2, level 3, in the event
// database's spare table.
package com.bytedance.sdk.component.cache.db;

import android.content.Context;

import com.bytedance.sdk.component.cache.DbConfig;
import com.bytedance.sdk.component.ipc.provider.SdkContext;
import com.bytedance.sdk.component.ipc.provider.data.policy.RetryPolicy;

public class ExpiryCache extends EventDbStore {
    public ExpiryCache(Context context, RetryPolicy policy) {
        super(context, policy);
    }

    @Override
    public String tableName() {
        DbConfig dbConfig = SdkContext.getInstance().getDbConfig();
        return dbConfig == null ? null : dbConfig.getSpareTableName();
    }

    @Override
    public byte scheduleFlush() {
        return 2;
    }

    @Override
    public byte getTypeEncrypted() {
        return 3;
    }
}
