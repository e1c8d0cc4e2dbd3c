package app.media;

import hg.p_2;

import ig.l;
import ig.m_2;

/** Orders tracks by their rank. */
public final class TrackRankOrder extends m_2 implements p_2 {
    public static final TrackRankOrder INSTANCE = new TrackRankOrder();

    public TrackRankOrder() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PlaylistLoader.Track2 track2 = (PlaylistLoader.Track2) obj;
        PlaylistLoader.Track2 track22 = (PlaylistLoader.Track2) obj2;
        return l.h(track2.rank, track22.rank);
    }
}
