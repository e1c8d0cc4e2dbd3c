/*
 * Declares a playback analytics listener whose overloaded callbacks nearly all take an event-time
 * snapshot first. One callback takes the player and a bundle of events instead. The nested b_3
 * builds that bundle by keeping, for each flag it holds, the matching snapshot from a sparse
 * array. a_2 is the immutable snapshot itself, compared and hashed by all ten of its fields, so
 * equal snapshots collapse together in hash-based collections.
 */
package com.applovin.exoplayer2.callback;

import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.applovin.exoplayer2.ab_2;
import com.applovin.exoplayer2.ac_2;
import com.applovin.exoplayer2.ak;
import com.applovin.exoplayer2.am;
import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.ba_2;
import com.applovin.exoplayer2.c.e_2;
import com.applovin.exoplayer2.common.base.Objects;
import com.applovin.exoplayer2.dispatch.ad_2;
import com.applovin.exoplayer2.m.o;
import com.applovin.exoplayer2.v_2;

import java.io.IOException;

/**
 * Overloads differ only by parameter types and method letter, so implementations must match each
 * signature exactly. For example, a(a_2, int, long) and a(a_2, long, int) are distinct callbacks,
 * as are a(a_2, int, long, long) and b(a_2, int, long, long).
 */
public interface b_2 {

    /**
     * Deprecated overloads remain part of the contract, so every implementation must still provide
     * them.
     */
    @Deprecated
    void a(a_2 eventTime);

    void a(a_2 eventTime, float volume);

    void a(a_2 eventTime, int value);

    void a(a_2 eventTime, int first, int second);

    @Deprecated
    void a(a_2 eventTime, int width, int height, int rotation, float ratio);

    void a(a_2 eventTime, int index, long position);

    void a(a_2 eventTime, int index, long position, long duration);

    @Deprecated
    void a(a_2 eventTime, int index, e_2 counters);

    @Deprecated
    void a(a_2 eventTime, int index, v_2 format);

    @Deprecated
    void a(a_2 eventTime, int index, String key, long value);

    void a(a_2 eventTime, long position);

    void a(a_2 eventTime, long value, int count);

    void a(a_2 eventTime, @Nullable ab_2 mediaItem, int reason);

    void a(a_2 eventTime, ac_2 metadata);

    void a(a_2 eventTime, ak playbackParameters);

    void a(a_2 eventTime, am error);

    void a(a_2 eventTime, an.a_2 events);

    void a(a_2 eventTime, an.e_2 oldPosition, an.e_2 newPosition, int reason);

    void a(a_2 eventTime, e_2 counters);

    void a(a_2 eventTime, com.applovin.exoplayer2.g.a_2 metadata);

    void a(a_2 eventTime, ad_2 format, com.applovin.exoplayer2.j.h decoderReuse);

    void a(a_2 eventTime, com.applovin.exoplayer2.h.j loadEventInfo, com.applovin.exoplayer2.h.m_2 mediaLoadData);

    void a(a_2 eventTime, com.applovin.exoplayer2.h.j loadEventInfo, com.applovin.exoplayer2.h.m_2 mediaLoadData, IOException error, boolean wasCanceled);

    void a(a_2 eventTime, com.applovin.exoplayer2.h.m_2 mediaLoadData);

    void a(a_2 eventTime, o tracks);

    @Deprecated
    void a(a_2 eventTime, v_2 format);

    void a(a_2 eventTime, v_2 format, @Nullable com.applovin.exoplayer2.c.h decoderReuse);

    void a(a_2 eventTime, Exception error);

    void a(a_2 eventTime, Object output, long renderTimeMs);

    void a(a_2 eventTime, String decoderName);

    @Deprecated
    void a(a_2 eventTime, String decoderName, long decoderInitializationDurationMs);

    void a(a_2 eventTime, String decoderName, long initializedTimestampMs, long initializationDurationMs);

    void a(a_2 eventTime, boolean value);

    @Deprecated
    void a(a_2 eventTime, boolean playWhenReady, int playbackState);

    /**
     * The only callback without a leading event time. It receives the player together with a b_3
     * bundle.
     */
    void a(an player, b_3 events);

    @Deprecated
    void b(a_2 eventTime);

    void b(a_2 eventTime, int value);

    void b(a_2 eventTime, int index, long position, long duration);

    @Deprecated
    void b(a_2 eventTime, int index, e_2 counters);

    void b(a_2 eventTime, e_2 counters);

    void b(a_2 eventTime, com.applovin.exoplayer2.h.j loadEventInfo, com.applovin.exoplayer2.h.m_2 mediaLoadData);

    @Deprecated
    void b(a_2 eventTime, v_2 format);

    void b(a_2 eventTime, v_2 format, @Nullable com.applovin.exoplayer2.c.h decoderReuse);

    void b(a_2 eventTime, Exception error);

    void b(a_2 eventTime, String decoderName);

    @Deprecated
    void b(a_2 eventTime, String decoderName, long decoderInitializationDurationMs);

    void b(a_2 eventTime, String decoderName, long initializedTimestampMs, long initializationDurationMs);

    void b(a_2 eventTime, boolean value);

    void b(a_2 eventTime, boolean playWhenReady, int playbackState);

    @Deprecated
    void c(a_2 eventTime);

    void c(a_2 eventTime, int value);

    void c(a_2 eventTime, e_2 counters);

    void c(a_2 eventTime, com.applovin.exoplayer2.h.j loadEventInfo, com.applovin.exoplayer2.h.m_2 mediaLoadData);

    void c(a_2 eventTime, Exception error);

    void c(a_2 eventTime, boolean value);

    void d(a_2 eventTime);

    @Deprecated
    void d(a_2 eventTime, int value);

    void d(a_2 eventTime, e_2 counters);

    void d(a_2 eventTime, Exception error);

    @Deprecated
    void d(a_2 eventTime, boolean value);

    void e(a_2 eventTime);

    void e(a_2 eventTime, int state);

    void e(a_2 eventTime, boolean value);

    void f(a_2 eventTime);

    void f(a_2 eventTime, int value);

    void g(a_2 eventTime);

    void h(a_2 eventTime);

    final class b_3 {
        private final com.applovin.exoplayer2.l.m_2 gH;
        private final SparseArray<a_2> ja;
        
        /**
         * For each position i of flags, copies the callbacks entry stored under the key flags
         * returns for i, passing each value through checkNotNull. Entries under other keys are
         * left out. For example, flags yielding keys 3 and 7, with callbacks holding 3, 5 and 7,
         * leave ja with keys 3 and 7.
         */
        public b_3(com.applovin.exoplayer2.l.m_2 flags, SparseArray<a_2> callbacks) {
            this.gH = flags;
            // Presized to the flag count, since exactly one entry is appended per flag.
            SparseArray<a_2> sparseArray = new SparseArray<>(flags.size());
            for (int i = 0; i < flags.size(); i++) {
                int id = flags.fn(i);
                sparseArray.append(id, com.applovin.exoplayer2.l.a_2.checkNotNull(callbacks.get(id)));
            }
            this.ja = sparseArray;
        }
    }

    final class a_2 {
        /**
         * Going by the constructor's parameter names, ji is a realtime value. ci through jk
         * describe the event's own timeline, window, period and position, jl through jo describe
         * the current ones, and jp is a buffered amount.
         */
        public final long ji;
        public final ba_2 ci;
        public final int cN;
        /**
         * jj and jn may be null, which equals and hashCode handle through Objects.equal and
         * Objects.hashCode.
         */
        @Nullable public final com.applovin.exoplayer2.h.p_2.a_2 jj;
        public final long jk;
        public final ba_2 jl;
        public final int jm;
        @Nullable public final com.applovin.exoplayer2.h.p_2.a_2 jn;
        public final long jo;
        public final long jp;
        
        public a_2(long realtime, ba_2 timeline, int windowIndex, @Nullable com.applovin.exoplayer2.h.p_2.a_2 mediaPeriod, long positionMs, ba_2 currentTimeline, int currentWindowIndex, @Nullable com.applovin.exoplayer2.h.p_2.a_2 currentMediaPeriod, long currentPositionMs, long bufferedMs) {
            this.ji = realtime;
            this.ci = timeline;
            this.cN = windowIndex;
            this.jj = mediaPeriod;
            this.jk = positionMs;
            this.jl = currentTimeline;
            this.jm = currentWindowIndex;
            this.jn = currentMediaPeriod;
            this.jo = currentPositionMs;
            this.jp = bufferedMs;
        }
        
        @Override
        public boolean equals(@Nullable Object o) {
            // Equality requires the exact class a_2, checked by comparing getClass rather than by
            // instanceof.
            if(this == o) {
                return true;
            } else if(o != null) {
                Class type = o.getClass();
                if(a_2.class == type) {
                    a_2 other = (a_2) o;
                    // Primitive fields are compared first, and the first mismatch yields false.
                    // Reference fields use Objects.equal, which counts two nulls as equal. Two
                    // snapshots that differ only in jp are therefore unequal.
                    return this.ji != other.ji || this.cN != other.cN || this.jk != other.jk || this.jm != other.jm || this.jo != other.jo || this.jp != other.jp || !Objects.equal(this.ci, other.ci) || !Objects.equal(this.jj, other.jj) || !Objects.equal(this.jl, other.jl) || !Objects.equal(this.jn, other.jn) ? false : true;
                }
            }
            return false;
        }
        
        @Override
        public int hashCode() {
            // Hashes the same ten fields that equals compares, keeping hashCode consistent with
            // equals.
            return Objects.hashCode(Long.valueOf(this.ji), this.ci, Integer.valueOf(this.cN), this.jj, Long.valueOf(this.jk), this.jl, Integer.valueOf(this.jm), this.jn, Long.valueOf(this.jo), Long.valueOf(this.jp));
        }
    }
}
