// Stand-in for the ad SDK's campaign cache table (Mintegral SDK, not served): when each unit's
// campaigns were cached (this app caches none, so none is found).
package com.mbridge.msdk.foundation.db;

import android.database.Cursor;

public class CampaignCacheDao {
    private static CampaignCacheDao instance;
    private final DatabaseHelper helper;

    private CampaignCacheDao(DatabaseHelper helper) {
        this.helper = helper;
    }

    public static synchronized CampaignCacheDao getInstance(DatabaseHelper helper) {
        if (instance == null || instance.helper != helper) {
            instance = new CampaignCacheDao(helper);
        }
        return instance;
    }

    /** 1: nothing cached, load it; 0: the cache is still fresh; -1: the cache is older than the config. */
    public int checkCache(String unitId, long configTimeMillis) {
        try (Cursor cursor = helper.getReadableDatabase().query("campaign_cache", new String[]{"cached_at"},
                "unit_id = ?", new String[]{unitId}, null, null, null)) {
            if (!cursor.moveToFirst()) {
                return 1;
            }
            return cursor.getLong(0) < configTimeMillis ? -1 : 0;
        }
    }
}
