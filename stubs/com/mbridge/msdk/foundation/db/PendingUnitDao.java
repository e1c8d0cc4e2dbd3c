// Stand-in for the ad SDK's pending unit table (Mintegral SDK, not served).
package com.mbridge.msdk.foundation.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.mbridge.msdk.foundation.entity.PendingUnit;

import java.util.ArrayList;
import java.util.List;

public class PendingUnitDao {
    private static PendingUnitDao instance;
    private final DatabaseHelper helper;

    private PendingUnitDao(DatabaseHelper helper) {
        this.helper = helper;
    }

    public static synchronized PendingUnitDao getInstance(DatabaseHelper helper) {
        if (instance == null || instance.helper != helper) {
            instance = new PendingUnitDao(helper);
        }
        return instance;
    }

    public List<PendingUnit> queryByType(int type) {
        List<PendingUnit> units = new ArrayList<>();
        try (Cursor cursor = helper.getReadableDatabase().query("pending_unit", new String[]{"placement_id", "unit_id"},
                "type = ?", new String[]{String.valueOf(type)}, null, null, null)) {
            while (cursor.moveToNext()) {
                units.add(new PendingUnit(cursor.getString(0), cursor.getString(1), type));
            }
        }
        return units;
    }

    public void insert(String placementId, String unitId, int type) {
        ContentValues values = new ContentValues();
        values.put("placement_id", placementId);
        values.put("unit_id", unitId);
        values.put("type", type);
        helper.getWritableDatabase().insert("pending_unit", null, values);
    }

    public void deleteByUnitId(String unitId) {
        helper.getWritableDatabase().delete("pending_unit", "unit_id = ?", new String[]{unitId});
    }
}
