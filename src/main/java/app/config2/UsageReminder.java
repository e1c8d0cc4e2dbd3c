/*
 * Tracks daily usage against server-configured limits and counts page reminders, reporting both to
 * a ReminderSink. accumulateUsage keeps a running total for the current day in preferences,
 * resetting it when the last update was on an earlier day. It then reads each level's limit from
 * DynamicConfigManager.cache and reports each limit that this increment moves past. notifyReminder
 * keeps a per-page counter in preferences and notifies for counts 1 to 10.
 */
package app.config2;

import android.text.format.DateUtils;

import app.ads.config.ReminderSink;
import app.ads.config.UsageObserver;
import app.reminder.ReminderHandler;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import prefs.PrefValue;

import strings.StringDecoder;

public final class UsageReminder implements UsageObserver {
    public static final KProperty<Object>[] delegatedProperties;
    public final ReminderSink listener;

    static {
        KProperty[] properties = new KProperty[3];
        properties[0] = new MutablePropertyReference1Impl(UsageReminder.class, StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), 0);
        properties[1] = new MutablePropertyReference1Impl(UsageReminder.class, StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), 0);
        properties[2] = new MutablePropertyReference1Impl(UsageReminder.class, StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), 0);
        delegatedProperties = properties;
    }

    public UsageReminder(ReminderHandler reminderHandler) {
        this.listener = reminderHandler;
    }

    /**
     * Wraps a counter's preference key so that readCount can look it up.
     */
    public static final class CounterKey {
        public static final KProperty<Object>[] delegatedProperties;
        public final String key;

        static {
            KProperty[] properties = new KProperty[2];
            properties[0] = new PropertyReference1Impl(CounterKey.class, StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""), 0);
            properties[1] = new MutablePropertyReference1Impl(CounterKey.class, StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""), 0);
            delegatedProperties = properties;
        }

        public CounterKey(String key) {
            this.key = key;
        }
    }

    /**
     * Returns the stored count for the key, or 0 when none is stored.
     */
    public static final int readCount(CounterKey key) {
        return (Integer) new PrefValue<Integer>(key.key, 0).get();
    }

    // 累加使用时长
    @Override
    public final void accumulateUsage(double increment) {
        PrefValue<Float> usage = new PrefValue<Float>(StringDecoder.decode("", ""), 0f);
        PrefValue<Long> date = new PrefValue<Long>(StringDecoder.decode("", ""), 0L);

        float sum = (Float) usage.get();
        // The default timestamp 0 is never today, so the first call starts from zero.
        boolean today = DateUtils.isToday((Long) date.get());
        if (!today) {
            sum = 0f;
        }

        // Example: 25 stored today plus an increment of 10 gives 35; on a new day the stored 25 is
        // discarded and the total is 10.
        float total = (float) increment + sum;
        usage.set(total);
        // The timestamp is refreshed on every call, so later calls on the same day keep adding to
        // the total.
        date.set(System.currentTimeMillis());


        Map map = new LinkedHashMap();

        // 阈值序号从 1 开始
        int position = 0;
        // position advances for every level, skipped or not, so level 10 maps to 1 and level 50 to
        // 5.
        for (Object levelValue : ThresholdLevels.levels) {
            position++;

            int level = (Integer) levelValue;


            Float aFloat = (Float) DynamicConfigManager.cache.getValues().get(StringDecoder.decode("", "") + level);

            float value;
            if (aFloat != null) {
                value = aFloat;
            } else {
                value = -1;
            }

            // Missing levels default to -1, and only positive limits are kept, so levels that the
            // config merge set to -1 are ignored.
            if (value > 0) {
                map.put(position, value);
            }
        }

        if (map.isEmpty()) {
            map = null;
        }
        StringDecoder.decode("", "");
        if (map != null) {
            map.toString();
        }

        if (map != null) {
            Map crossed = new LinkedHashMap();

            Set set = map.entrySet();
            for (Object o : set) {
                // Example: sum 25 and total 35 cross a limit of 30, but not 20, which was already
                // passed, or 40, which is not yet reached.
                float limit = ((Number) ((Map.Entry) o).getValue()).floatValue();
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                // 本次累加刚好越过阈值
                boolean reached = sum < limit && total >= limit;
                if (reached) {
                    crossed.put(((Map.Entry) o).getKey(), ((Map.Entry) o).getValue());
                }
            }


            for (Object entry : crossed.entrySet()) {

                int threshold = ((Number) ((Map.Entry) entry).getKey()).intValue();

                float limit = ((Number) ((Map.Entry) entry).getValue()).floatValue();


                String message;
                // Positions 1 to 5 each choose a message; any other position would end the whole
                // method, not just this entry.
                switch (threshold) {
                    case 1:
                        message = StringDecoder.decode("", "");
                        break;
                    case 2:
                        message = StringDecoder.decode("", "");
                        break;
                    case 3:
                        message = StringDecoder.decode("", "");
                        break;
                    case 4:
                        message = StringDecoder.decode("", "");
                        break;
                    case 5:
                        message = StringDecoder.decode("", "");
                        break;

                    default://默认返回
                        return;
                }


                String msg = message;

                String sm = StringDecoder.decode("", "");
                String em = StringDecoder.decode("", "");


                if (listener != null) {
                    // The listener receives the limit value, the message for its position and a
                    // third decoded string.
                    listener.onThreshold(limit, msg, StringDecoder.decode("", ""));
                }


            }
        }
    }

    @Override
    public final void notifyReminder(UsageObserver.ReminderType type) {
        // A null type is ignored here because a switch on a null enum would throw.
        if (type == null) return;

        String key;

        // Only the three page types have counters; other types return without counting.
        switch (type) {
            case LOGIN_PAGE:
                key = StringDecoder.decode("", "");
                break;

            case LOADING_PAGE:
                key = StringDecoder.decode("", "");
                break;

            case LANGUAGE_PAGE:
                key = StringDecoder.decode("", "");
                break;
            default://默认其它
                return;

        }


        CounterKey counter = new CounterKey(key);

        // A counter at 10 or more stops both counting and notifying.
        if (readCount(counter) >= 10) {
            return;
        }

        // 递增计数并写入
        int current = readCount(counter);
        // Increments the stored count by one, e.g. 9 becomes 10, which is still notified; the next
        // call then stops at the check above.
        new PrefValue<Integer>(key, 0).set(current + 1);

        // 如果本次触发次数处于 [1, 10] 区间，则通知监听器
        int newCount = readCount(counter);
        boolean inRange = 1 <= newCount && newCount <= 10;

        if (inRange) {
            if (this.listener != null) {
                // The reminder text is the counter key followed by the new count.
                listener.onReminder(android.support.v4.media.BuilderHelper.newBuilder(key).append(readCount(counter)).toString());
            }
        }
    }
}
