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
    public final Object invoke(Object obj, Object obj2) {
        PlaylistLoader.Track2 track2 = (PlaylistLoader.Track2) obj;
        PlaylistLoader.Track2 track22 = (PlaylistLoader.Track2) obj2;
        return Intrinsics.compare(track2.rank, track22.rank);
    }
}
