// Stand-in for the ad SDK's event-log core (not published): how many stored events a read may take, and which
// event stores are on: a store is on when the host's event database names its table.
package com.bytedance.sdk.component.event.core.config;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.component.cache.DbConfig;
import com.bytedance.sdk.component.ipc.provider.SdkContext;

public class EventLimits {
    /** The number of events a batch read takes: the number asked for. */
    public static long getLimit(int requested, Context context) {
        return requested;
    }

    /** The number of events a query reads: the number asked for. */
    public static long getQueryLimit(int requested, Context context) {
        return requested;
    }

    private static DbConfig tables() {
        return SdkContext.getInstance().getDbConfig();
    }

    public static boolean isMemoryEnabled() {
        return tables() != null && !TextUtils.isEmpty(tables().getFallbackTableName());
    }

    public static boolean isDiskEnabled() {
        return tables() != null && !TextUtils.isEmpty(tables().getExtraTableName());
    }

    public static boolean isPrefEnabled() {
        return tables() != null && !TextUtils.isEmpty(tables().getTableName());
    }

    public static boolean isScopedEnabled() {
        return tables() != null && !TextUtils.isEmpty(tables().getEventTableName());
    }

    public static boolean isTableEnabled() {
        return tables() != null && !TextUtils.isEmpty(tables().getSecondaryTableName());
    }

    public static boolean isExpiryEnabled() {
        return tables() != null && !TextUtils.isEmpty(tables().getSpareTableName());
    }
}
