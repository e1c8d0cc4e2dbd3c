/*
 * Throttles requests per tag: canRequest allows a tag that was never recorded, or whose last
 * record is at least 2000 ms old, and recordRequest stores a time only for tags equal to one of
 * two decoded keys.
 */
package ad.appopen;

import android.app.Application;
import android.util.ArrayMap;

import strings.StringDecoder;

public final class AdRequestThrottle {
    public static Application application;
    public static final ArrayMap<String, Long> lastRequestTimes = new ArrayMap<>();

    public static boolean canRequest(String tag) {
        Long lastRequest = lastRequestTimes.get(tag);
        if (lastRequest == null) {
            return true;
        }
        // Example: recorded at 10000, now 11500 gives 1500, so false; at 12000 it is true. A reset
        // record stores 0, so the next check passes at once.
        return System.currentTimeMillis() - lastRequest.longValue() >= 2000;
    }

    public static void recordRequest(String tag, boolean reset) {
        if (StringDecoder.decode("", "").equals(tag) || StringDecoder.decode("", "").equals(tag)) {
            ArrayMap<String, Long> arrayMap = lastRequestTimes;
            long timestamp = 0;
            if (!reset) {
                timestamp = System.currentTimeMillis();
            }
            arrayMap.put(tag, Long.valueOf(timestamp));
        }
    }
}
