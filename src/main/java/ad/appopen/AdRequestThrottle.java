package ad.appopen;

import android.app.Application;
import android.util.ArrayMap;

import strings.StringDecoder;

public final class AdRequestThrottle {
    public static Application application;
    public static final ArrayMap<String, Long> lastRequestTimes = new ArrayMap<>();

    public static boolean canRequest(String str) {
        Long l = lastRequestTimes.get(str);
        if (l == null) {
            return true;
        }
        return System.currentTimeMillis() - l.longValue() >= 2000;
    }

    public static void recordRequest(String str, boolean reset) {
        if (StringDecoder.decode("", "").equals(str) || StringDecoder.decode("", "").equals(str)) {
            ArrayMap<String, Long> arrayMap = lastRequestTimes;
            long timestamp = 0;
            if (!reset) {
                timestamp = System.currentTimeMillis();
            }
            arrayMap.put(str, Long.valueOf(timestamp));
        }
    }
}
