/*
 * SqlEventStore variant that reads and writes the alternate table name from the SDK database
 * config. Records it reads are tagged with priority 1 and status 0 through getType and getSubType.
 * buildFallbackStatement wraps the given string in a fixed sequence of decoded fragments.
 */
package com.bytedance.sdk.component.cache.db;

import android.content.Context;

import com.bytedance.sdk.component.ipc.provider.SdkContext;
import com.bytedance.sdk.component.ipc.provider.data.policy.RetryPolicy;
import com.bytedance.sdk.component.cache.DbConfig;

import strings.StringDecoder;

public class FallbackEventStore extends SqlEventStore {

    public static String buildFallbackStatement(String s) {
        return StringDecoder.decode("", "") + s
                + StringDecoder.decode("", "")
                + StringDecoder.decode("", "")
                + StringDecoder.decode("", "")
                + StringDecoder.decode("", "")
                + StringDecoder.decode("", "")
                + StringDecoder.decode("", "")
                + StringDecoder.decode("", "")
                + StringDecoder.decode("", "")
                + StringDecoder.decode("", "")
                + StringDecoder.decode("", "")
                + StringDecoder.decode("", "")
                + StringDecoder.decode("", "");
    }

    @Override
    public String tableName() {
        // With no database config set this returns null, as the base class does.
        DbConfig dbCfg = SdkContext.getInstance().getDbConfig();
        if (dbCfg != null) {
            return dbCfg.getAltTableName();
        }
        return null;
    }

    public FallbackEventStore(Context ctx, RetryPolicy cfg) {
        super(ctx, cfg);
    }

    @Override
    public byte getType() {
        // Used by SqlEventStore.queryEventsLimited as the priority of every record read from this
        // table.
        return 1;
    }

    @Override
    public byte getSubType() {
        return 0;
    }
}
