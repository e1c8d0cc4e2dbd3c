// Stand-in for the ad SDK's event-log core (not published): the event store of type 3, level 2, in the event
// database's extra table.
package com.bytedance.sdk.component.cache.db;

import android.content.Context;

import com.bytedance.sdk.component.cache.DbConfig;
import com.bytedance.sdk.component.ipc.provider.SdkContext;
import com.bytedance.sdk.component.ipc.provider.data.policy.RetryPolicy;

public class FileCache extends SqlEventStore {
    public FileCache(Context context, RetryPolicy policy) {
        super(context, policy);
    }

    @Override
    public String tableName() {
        DbConfig dbConfig = SdkContext.getInstance().getDbConfig();
        return dbConfig == null ? null : dbConfig.getExtraTableName();
    }

    @Override
    public byte getType() {
        return 2;
    }

    @Override
    public byte getSubType() {
        return 3;
    }
}
