package app.crash;

import com.google.android.exoplayer2.metadata.mp4.SlowMotionData;
import com.google.android.exoplayer2.upstream.cache.CacheSpan;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;

import java.util.Comparator;

import app.crashreport.CrashLog;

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
                CrashLog a = (CrashLog) first;
                CrashLog b = (CrashLog) second;
                return a.compareWith(b);
            }
            case 1: {
                SlowMotionData.Segment a = (SlowMotionData.Segment) first;
                SlowMotionData.Segment b = (SlowMotionData.Segment) second;
                return SlowMotionData.Segment.a(a, b);
            }
            default: {
                CacheSpan a = (CacheSpan) first;
                CacheSpan b = (CacheSpan) second;
                return LeastRecentlyUsedCacheEvictor.a(a, b);
            }
        }
    }
}
