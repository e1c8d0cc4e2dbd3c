/*
 * Compares two objects by a kind fixed at construction: kind 0 uses InstrumentData order, kind 1
 * the slow-motion segment order by start, end and divisor, and any other kind orders cache spans
 * by last touch time.
 */
package app.crash;

import com.google.android.exoplayer2.metadata.mp4.SlowMotionData;
import com.google.android.exoplayer2.upstream.cache.CacheSpan;

import java.util.Comparator;

import com.facebook.internal.instrument.InstrumentData;

/**
 * Comparator whose ordering is picked by kind.
 */
public final class OrderComparator implements Comparator {
    public final int kind;

    public OrderComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        switch (kind) {
            case 0: {
                InstrumentData a = (InstrumentData) first;
                InstrumentData b = (InstrumentData) second;
                return a.compareTo(b);
            }
            case 1: {
                SlowMotionData.Segment a = (SlowMotionData.Segment) first;
                SlowMotionData.Segment b = (SlowMotionData.Segment) second;
                return SlowMotionData.Segment.BY_START_THEN_END_THEN_DIVISOR.compare(a, b);
            }
            default: {
                CacheSpan a = (CacheSpan) first;
                CacheSpan b = (CacheSpan) second;
                // A span touched earlier sorts first; for example, timestamps 100 and 250 give -1,
                // and equal timestamps defer to CacheSpan.compareTo.
                if (a.lastTouchTimestamp - b.lastTouchTimestamp == 0) {
                    return a.compareTo(b);
                }
                return a.lastTouchTimestamp < b.lastTouchTimestamp ? -1 : 1;
            }
        }
    }
}
