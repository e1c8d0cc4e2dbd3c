/*
 * Decides whether an item may be shown now from a remote-config flag, a stored last-shown time and
 * a stored counter, and writes those values back after a showing. The constructor reads everything
 * once, so recordShown works on the count computed there.
 */
package app.consent;

import android.text.format.DateUtils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class AdFrequencyState {
    public boolean shouldShow;
    public String countKey;
    public String dateKey;
    public int shownCount;
    public boolean shownToday;

    public AdFrequencyState(String key, String maxCountKey, String dateKeyName, String countKeyName) {
        dateKey = dateKeyName;
        countKey = countKeyName;

        boolean enabled = FirebaseRemoteConfig.getInstance().getBoolean(key);
        shownToday = DateUtils.isToday((Long) MmkvStore.get(0L, dateKeyName));
        shownCount = (Integer) MmkvStore.get(0, countKeyName);
        long maxCount = FirebaseRemoteConfig.getInstance().getLong(maxCountKey);

        // With the flag on and nothing recorded today, showing is refused. Otherwise the count is
        // bumped first: a stored 2 with a limit of 3 gives 3 < 3, which is false.
        if (enabled && !shownToday) {
            shouldShow = false;
        } else {
            shownCount++;
            shouldShow = shownCount < maxCount;
        }
    }

    public final void recordShown(boolean forceReset) {
        MmkvStore.put(dateKey, System.currentTimeMillis());
        // Stores 0 unless a showing was already recorded today. In that case the count is
        // incremented again, on top of the constructor's increment.
        int count = forceReset ? 0 : (shownToday ? ++shownCount : 0);
        MmkvStore.put(countKey, count);
    }
}
