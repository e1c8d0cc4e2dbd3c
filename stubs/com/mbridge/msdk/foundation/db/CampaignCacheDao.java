// Stand-in for the ad SDK's campaign cache table (Mintegral SDK, not served): when each unit's
// campaigns were cached.
package com.mbridge.msdk.foundation.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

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

    public void markCached(String unitId, long cachedAtMillis) {
        ContentValues values = new ContentValues();
        values.put("unit_id", unitId);
        values.put("cached_at", cachedAtMillis);
        helper.getWritableDatabase().insertWithOnConflict("campaign_cache", null, values, SQLiteDatabase.CONFLICT_REPLACE);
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
