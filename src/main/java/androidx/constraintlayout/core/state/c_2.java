package androidx.constraintlayout.core.state;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;

import androidx.activity.result.IntentSenderRequest;

import b7.r_2;

import com.applovin.exoplayer2.ab_2;
import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.ba_2;
import com.applovin.exoplayer2.e.b0_2;
import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.l;
import com.applovin.exoplayer2.g_2;
import com.applovin.exoplayer2.l.h;
import com.applovin.exoplayer2.o;
import com.download.center.goodtool.view.db.DownloadFileDb;
import com.facebook.internal.m_2;
import com.facebook.internal.q_2;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer2.extractor.ogg.OggExtractor;
import com.google.android.exoplayer2.extractor.ts.TsExtractor;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.exoplayer2.util.Consumer;
import com.google.android.exoplayer2.util.ListenerSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import q8.j;
import q8.s_2;

import app.consent.v_2;
import app.consent.x_2;

import x8.n_2;

/* Merged callbacks; the mode passed to the constructor selects which behaviour each method runs. */
public final class c_2 implements Interpolator, g_2.a_2, h, l, v_2, aa.g_2.a_2, v6.d_2.a_2, m_2.a_2, n_2.a_2, ListenerSet.Event, Bundleable.Creator, Consumer, DrmSessionManager.DrmSessionReference, Id3Decoder.FramePredicate, ExtractorsFactory {
    public final int a;

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        ((Player.Listener) obj).onRenderedFirstFrame();
    }

    @Override // androidx.constraintlayout.core.state.Interpolator
    public final float getInterpolation(float fraction) {
        switch (this.a) {
            case 0:
                return Transition.d(fraction);
            default:
                return Transition.e(fraction);
        }
    }

    @Override
    public final void a(List items, Object result, IntentSenderRequest request) {
        List list = (List) result;
        if (list != null && !list.isEmpty()) {
            String str = DownloadFileDb.dbPath;
            DownloadFileDb downloadFileDb = DownloadFileDb.InstanceHolder.INSTANCE;
            downloadFileDb.getClass();
            x_2.a_2.a.a(new androidx.lifecycle.b_2(18, downloadFileDb, list));
        }
    }

    @Override
    public final void b(Boolean bool) {
    }

    @Override // com.applovin.exoplayer2.g_2.a_2
    public final g_2 fromBundle_2(Bundle bundle) {
        switch (this.a) {
            case 2:
                return ab_2.a(bundle);
            case 3:
                return an.e_2.a(bundle);
            case 4:
                return ba_2.a(bundle);
            case 9:
                return com.applovin.exoplayer2.h.a.a_2.a(bundle);
            default:
                return o.b(bundle);
        }
    }

    @Override // com.google.android.exoplayer2.util.Consumer
    public final void accept(Object obj) {
        switch (this.a) {
            case 5:
                ((com.applovin.exoplayer2.d.g_2.a_2) obj).hH();
                return;
            default:
                ((DrmSessionEventListener.EventDispatcher) obj).drmKeysRestored();
                return;
        }
    }

    @Override // com.google.android.exoplayer2.drm.DrmSessionManager.DrmSessionReference
    public final void release() {
        com.google.android.exoplayer2.drm.j.a();
    }

    public c_2(int mode) {
        this.a = mode;
    }

    @Override
    public final Object apply(Object obj) {
        Long result;
        switch (this.a) {
            case 17:
                Throwable error = (Throwable) obj;
                n8.c_2 unused1 = n_2.x;
                throw new y8.a_2("", error);
            case 18:
                Cursor cursor = (Cursor) obj;
                n8.c_2 unused2 = n_2.x;
                ArrayList arrayList = new ArrayList();
                while (cursor.moveToNext()) {
                    j.a_2 builder = s_2.a();
                    builder.b(cursor.getString(1));
                    builder.c(a9.a_2.b(cursor.getInt(2)));
                    String string = cursor.getString(3);
                    builder.b = string == null ? null : Base64.decode(string, 0);
                    arrayList.add(builder.a());
                }
                return arrayList;
            default:
                Cursor cursor2 = (Cursor) obj;
                n8.c_2 unused3 = n_2.x;
                result = (!cursor2.moveToNext()) ? null : Long.valueOf(cursor2.getLong(0));
                return result;
        }
    }

    @Override // com.google.android.exoplayer2.extractor.ExtractorsFactory
    public final Extractor[] createExtractors(Uri uri, Map map) {
        switch (this.a) {
            case 28:
                return com.google.android.exoplayer2.extractor.b_2.a(this, uri, map);
            default:
                return com.google.android.exoplayer2.extractor.b_2.a(this, uri, map);
        }
    }

    @Override // com.applovin.exoplayer2.e.l
    public final h_2[] a(Uri uri, Map map) {
        switch (this.a) {
            case 6:
                return b0_2.a(this, uri, map);
            case 7:
                return b0_2.a(this, uri, map);
            default:
                return b0_2.a(this, uri, map);
        }
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public final Bundleable fromBundle(Bundle bundle) {
        switch (this.a) {
            case 21:
                return Format.a(bundle);
            case 22:
                return MediaItem.RequestMetadata.a(bundle);
            case 23:
                return Player.PositionInfo.a(bundle);
            default:
                return Timeline.Window.a(bundle);
        }
    }

    @Override // com.applovin.exoplayer2.e.l
    public final h_2[] createExtractors_2() {
        switch (this.a) {
            case 6:
                return com.applovin.exoplayer2.e.e.d_2.a();
            case 7:
                return com.applovin.exoplayer2.e.g.g_2.a();
            default:
                return com.applovin.exoplayer2.e.i.c_2.a();
        }
    }

    @Override
    public final void f(boolean enabled) {
        if (this.a != 14) {
            if (enabled) {
                n7.a_2 instance = n7.a_2.a;
                if (!u7.a_2.b(n7.a_2.class)) {
                    try {
                        n7.a_2.b = true;
                        n7.a_2.a.b();
                        return;
                    } catch (Throwable error) {
                        u7.a_2.a(n7.a_2.class, error);
                        return;
                    }
                }
                return;
            }
            return;
        }
        r_2 sdkInstance = r_2.a_5;
        if (enabled) {
            int state = com.facebook.appevents.m_2.a;
            if (!u7.a_2.b(com.facebook.appevents.m_2.class)) {
                try {
                    q_2 registry = q_2.a;
                    com.facebook.appevents.l listener = new com.facebook.appevents.l();
                    a2.a_2.k("", "");
                    q_2.w.add(listener);
                    q_2.c();
                } catch (Throwable error) {
                    u7.a_2.a(com.facebook.appevents.m_2.class, error);
                }
            }
        }
    }

    @Override // com.google.android.exoplayer2.extractor.ExtractorsFactory
    public final Extractor[] createExtractors() {
        switch (this.a) {
            case 28:
                return OggExtractor.a();
            default:
                return TsExtractor.a();
        }
    }

    @Override // com.google.android.exoplayer2.metadata.id3.Id3Decoder.FramePredicate
    public final boolean evaluate(int first, int second, int third, int fourth, int fifth) {
        return Mp3Extractor.b(first, second, third, fourth, fifth);
    }
}
