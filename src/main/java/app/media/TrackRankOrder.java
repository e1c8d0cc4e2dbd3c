/*
 * Compares two PlaylistLoader.Track2 values by rank for FunctionComparator; arguments of any other
 * type fail the cast.
 */
package app.media;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Orders tracks by their rank. */
public final class TrackRankOrder extends Lambda implements Function2 {
    public static final TrackRankOrder INSTANCE = new TrackRankOrder();

    public TrackRankOrder() {
        super(2);
    }

    @Override
    public final Object invoke(Object first, Object second) {
        PlaylistLoader.Track2 firstTrack = (PlaylistLoader.Track2) first;
        PlaylistLoader.Track2 secondTrack = (PlaylistLoader.Track2) second;
        // The result is -1, 0 or 1 with no subtraction, so extreme ranks cannot overflow; ranks
        // 360 and 720 give -1.
        return Intrinsics.compare(firstTrack.rank, secondTrack.rank);
    }
}
