package app.consent;

import android.text.format.DateUtils;

public final class AdFrequencyState {
    public boolean shouldShow;
    public String countKey;
    public String dateKey;
    public int shownCount;
    public boolean shownToday;

    public AdFrequencyState(String key, String maxCountKey, String dateKeyName, String countKeyName) {
        dateKey = dateKeyName;
        countKey = countKeyName;

        // Boolean flag lookup: active value first, then the default value
        jc.d_2 handler = ic.d_2.b().h;
        boolean enabled;
        String activeValue = jc.d_2.b(handler.c, key);
        if (activeValue != null && jc.d_2.e.matcher(activeValue).matches()) {
            handler.a(handler.c.c(), key);
            enabled = true;
        } else if (activeValue != null && jc.d_2.f.matcher(activeValue).matches()) {
            handler.a(handler.c.c(), key);
            enabled = false;
        } else {
            String defaultValue = jc.d_2.b(handler.d, key);
            if (defaultValue != null && jc.d_2.e.matcher(defaultValue).matches()) {
                enabled = true;
            } else {
                if (defaultValue == null || !jc.d_2.f.matcher(defaultValue).matches()) {
                    String.format("No value of type '%s' exists for parameter key '%s'.", "Boolean", key);
                }
                enabled = false;
            }
        }
        shownToday = DateUtils.isToday((Long) MmkvStore.get(0L, dateKeyName));
        shownCount = (Integer) MmkvStore.get(0, countKeyName);
        long maxCount = ic.d_2.b().c(maxCountKey);

        if (enabled && !shownToday) {
            shouldShow = false;
        } else {
            shownCount++;
            shouldShow = shownCount < maxCount;
        }
    }

    public final void recordShown(boolean forceReset) {
        MmkvStore.put(dateKey, System.currentTimeMillis());
        int count = forceReset ? 0 : (shownToday ? ++shownCount : 0);
        MmkvStore.put(countKey, count);
    }
}
