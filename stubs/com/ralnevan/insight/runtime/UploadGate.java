// Stand-in for the crash SDK's upload limit: lets a few reports of each kind through per day, counted in the app's
// SharedPreferences.
package com.ralnevan.insight.runtime;

import android.content.Context;
import android.content.SharedPreferences;

public class UploadGate {
    private static final int DAILY_LIMIT = 10;
    private final SharedPreferences prefs;
    private final SharedPreferences.Editor editor;
    private final java.util.Map<String, Integer> counts = new java.util.HashMap<>();
    private final String day = String.valueOf(System.currentTimeMillis() / 86400000L);

    public UploadGate(Context context) {
        prefs = context.getSharedPreferences("insight_upload_gate", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public boolean allow(String kind) {
        String key = day + "_" + kind;
        int count = counts.containsKey(key) ? counts.get(key) : prefs.getInt(key, 0);
        if (count >= DAILY_LIMIT) return false;
        counts.put(key, count + 1);
        editor.putInt(key, count + 1);
        return true;
    }

    public void save() {
        editor.apply();
    }
}
