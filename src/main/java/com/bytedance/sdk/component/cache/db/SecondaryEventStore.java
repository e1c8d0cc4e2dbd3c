/*
 * Event store built on EventDbStore that uses the secondary table name from the SDK database
 * config, with level 1 and an encrypted type of 3. buildSecondaryStatement wraps the given string
 * in a fixed sequence of decoded fragments.
 */
package com.bytedance.sdk.component.cache.db;

import android.content.Context;

import com.bytedance.sdk.component.ipc.provider.SdkContext;
import com.bytedance.sdk.component.ipc.provider.data.policy.RetryPolicy;
import com.bytedance.sdk.component.cache.DbConfig;

import strings.StringDecoder;

public class SecondaryEventStore extends EventDbStore {

    public static String buildSecondaryStatement(String s) {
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

    public byte getLevel() {
        return 1;
    }

    @Override
    public byte getTypeEncrypted() {
        return 3;
    }

    @Override
    public String tableName() {
        // The name is read from the shared SDK context on every call rather than cached.
        DbConfig dbCfg = SdkContext.getInstance().getDbConfig();
        return dbCfg.getSecondaryTableName();
    }

    public SecondaryEventStore(Context ctx, RetryPolicy cfg) {
        super(ctx, cfg);
    }
}
