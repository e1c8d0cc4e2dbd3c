/*
 * Packs many small single-method implementations into one class, with each instance fixed to one
 * behaviour by its kind number. Each interface method switches on kind and delegates to a static
 * factory, parser or registrar call, or, in f, to guarded work in other classes. A default branch
 * catches every unlisted kind, so any instance returns something from any method, and several
 * methods ignore kind altogether. The extractor factory overloads that take a Uri pass this
 * instance to a helper, while the no-argument overloads choose the extractor set by kind.
 */
package androidx.constraintlayout.core.state;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.JsonReader;

import androidx.arch.core.util.Function;
import androidx.work.impl.utils.PreferenceUtils;

import b7.a0_2;
import b7.b0_2;
import b7.m0_2;
import b7.r_2;
import b7.u_2;

import bb.v_2;

import cb.o;

import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.i.ac_2;
import com.applovin.exoplayer2.e.l;
import com.applovin.exoplayer2.g_2;
import com.applovin.exoplayer2.dispatch.ad_2;
import com.applovin.exoplayer2.l.p_2;
import com.facebook.internal.g0_2;
import com.facebook.internal.m_2;
import com.facebook.internal.x_2;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.amr.AmrExtractor;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer2.extractor.ts.PsExtractor;
import com.google.android.exoplayer2.source.hls.HlsExtractorFactory;
import com.google.android.exoplayer2.source.hls.HlsMediaChunkExtractor;
import com.google.android.exoplayer2.source.hls.MediaParserHlsMediaChunkExtractor;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.util.TimestampAdjuster;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import ig.k;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;

import strings.StringDecoder;

import x8.n_2;

/** Implements several factory and callback interfaces at once; {@code kind} selects the behaviour where one method serves several callers. */
public final class b_2 implements Interpolator, Function, g_2.a_2, l, p_2.a_2, m_2.a_2, n_2.a_2, Bundleable.Creator, ListenerSet.Event, ExtractorsFactory, HlsExtractorFactory, hc.f_2.a_2, kb.a_2.a_3, bb.e_2 {
    /**
     * Never changes after construction. The same number means different things in different
     * methods, and a kind with no case in a switch, such as 15, always takes the default branch.
     */
    public final int kind;

    public b_2(int i) {
        this.kind = i;
    }

    /**
     * Kind 0 returns a shared instance whatever keyData holds, 1 and 2 go to their own registrar
     * calls, and every other kind goes to the default one.
     */
    @Override
    public final Object a(v_2 keyData) {
        switch (this.kind) {
            case 0:
                // Reading this static field and discarding it makes the JVM initialise
                // ExecutorsRegistrar before the value is returned.
                bb.p_2<ScheduledExecutorService> executor = ExecutorsRegistrar.a;
                return o.INSTANCE;
            case 1:
                return TransportRegistrar.a(keyData);
            case 2:
                return FirebaseSessionsRegistrar.d(keyData);
            default:
                return FirebaseSessionsRegistrar.f(keyData);
        }
    }

    /**
     * All four branches make the same call, so kind does not change this result; the helper is
     * given this instance, whose no-argument createExtractors_2 does branch on kind.
     */
    @Override
    public final h_2[] a(Uri uri, Map map) {
        switch (this.kind) {
            case 4:
                return com.applovin.exoplayer2.e.b0_2.a(this, uri, map);
            case 5:
                return com.applovin.exoplayer2.e.b0_2.a(this, uri, map);
            case 6:
                return com.applovin.exoplayer2.e.b0_2.a(this, uri, map);
            default:
                return com.applovin.exoplayer2.e.b0_2.a(this, uri, map);
        }
    }

    /**
     * Kind 2 converts a Long via PreferenceUtils; every other kind casts to Cursor and advances
     * it, so each call moves the cursor one row and returns whether a row was there.
     */
    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 2:
                return PreferenceUtils.a((Long) obj);
            default:
                return Boolean.valueOf(((Cursor) obj).moveToNext());
        }
    }

    /**
     * Kind 28 and all others read the stream with two different static parsers, and an IOException
     * from either reaches the caller.
     */
    @Override
    public final Object b(JsonReader jsonReader) throws IOException {
        switch (this.kind) {
            case 28:
                return kb.a_2.e(jsonReader);
            default:
                return kb.a_2.g(jsonReader);
        }
    }

    /**
     * Ignores kind. Features are checked in a fixed order and the first match wins: television
     * gives an empty string, then come watch, automotive from API 23 and embedded from API 26, and
     * otherwise the result is empty. For example, an API 24 device that reports embedded, but not
     * television, watch or automotive, fails the embedded gate because 24 < 26 and returns an
     * empty string.
     */
    @Override
    public final String c(Context context) {
        int i = Build.VERSION.SDK_INT;
        return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "" : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch" : (i < 23 || !context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) ? (i < 26 || !context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) ? "" : "embedded" : "auto";
    }

    /**
     * Ignores kind; every instance builds the chunk extractor the same way from its arguments.
     */
    @Override
    public final HlsMediaChunkExtractor createExtractor(Uri uri, Format format, List list, TimestampAdjuster timestampAdjuster, Map map, ExtractorInput extractorInput, PlayerId playerId) {
        return MediaParserHlsMediaChunkExtractor.a(uri, format, list, timestampAdjuster, map, extractorInput, playerId);
    }

    /**
     * Kinds 4, 5 and 6 each return their own extractor array, and every other kind returns the
     * helper's b() array.
     */
    @Override
    public final h_2[] createExtractors_2() {
        switch (this.kind) {
            case 4:
                return com.applovin.exoplayer2.e.c.b_2.a();
            case 5:
                return com.applovin.exoplayer2.e.g.e_2.a();
            case 6:
                return ac_2.a();
            default:
                return com.applovin.exoplayer2.e.b0_2.b();
        }
    }

    /**
     * Kind 23 gives AMR and 24 gives MP3 extractors; every other kind gives the MPEG program
     * stream extractor.
     */
    @Override
    public final Extractor[] createExtractors() {
        switch (this.kind) {
            case 23:
                return AmrExtractor.a();
            case 24:
                return Mp3Extractor.a();
            default:
                return PsExtractor.a();
        }
    }

    /**
     * Every branch is the same call with this instance; only the no-argument overload above
     * depends on kind.
     */
    @Override
    public final Extractor[] createExtractors(Uri uri, Map map) {
        switch (this.kind) {
            case 23:
                return com.google.android.exoplayer2.extractor.b_2.a(this, uri, map);
            case 24:
                return com.google.android.exoplayer2.extractor.b_2.a(this, uri, map);
            default:
                return com.google.android.exoplayer2.extractor.b_2.a(this, uri, map);
        }
    }

    /**
     * Kinds 3 and 8 restore their own types from the bundle, and every other kind uses the parser
     * in the default branch.
     */
    @Override
    public final g_2 fromBundle_2(Bundle bundle) {
        switch (this.kind) {
            case 3:
                return an.a_2.a(bundle);
            case 8:
                return ad_2.a(bundle);
            default:
                return com.applovin.exoplayer2.m.o.a(bundle);
        }
    }

    /**
     * Kinds 17, 18, 19 and 21 restore a playback exception, a live configuration, player commands
     * or a timeline period; kind 20 and every other kind restore audio attributes.
     */
    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        switch (this.kind) {
            case 17:
                return ExoPlaybackException.a(bundle);
            case 18:
                return MediaItem.LiveConfiguration.a(bundle);
            case 19:
                return Player.Commands.a(bundle);
            case 21:
                return Timeline.Period.a(bundle);
            default:
                return AudioAttributes.a(bundle);
        }
    }

    /**
     * Kind 0 and every other kind map the fraction through two different Transition curves.
     */
    @Override
    public final float getInterpolation(float f) {
        switch (this.kind) {
            case 0:
                return Transition.c(f);
            default:
                return Transition.h(f);
        }
    }

    /**
     * ListenerSet calls this once per listener. Kind 10 calls cD on each, and any other kind casts
     * to Player.Listener and reports a processed seek, so a listener of another type throws
     * ClassCastException.
     */
    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 10:
                ((an.b_2) obj).cD();
                return;
            default:
                ((Player.Listener) obj).onSeekProcessed();
                return;
        }
    }

    /**
     * Reacts to a boolean flag, with kinds 11 to 14 and the default each doing different work;
     * cases 12, 14 and the default send failures to u7.a_2.a rather than to the caller.
     */
    @Override
    public final void f(boolean z) {
        switch (this.kind) {
            case 11: {
                r_2 sdk = r_2.a_5;
                // Three callbacks are registered, each under its own key, only for true and only
                // when m0_2.b() returns true. The third is a new b_2 of kind 15, which has no case
                // in any switch here, so it takes default branches and, if called with true, would
                // run the scheduling path at the end of this method.
                if (z && m0_2.b()) {
                    m_2 handler = m_2.a;
                    m_2.b_2 key = m_2.b_2.L;
                    m_2.a(new e_2(10), key);
                    m_2.b_2 key2 = m_2.b_2.O;
                    m_2.a(new f_2(15), key2);
                    m_2.b_2 key3 = m_2.b_2.P;
                    m_2.a(new b_2(15), key3);
                    return;
                }
                return;
            }
            case 12:
                if (z) {
                    d7.a_2 refresher = d7.a_2.a;
                    // Work happens only for true and when u7.a_2.b(d7.a_2.class) returns false;
                    // the task is handed to the object returned by r_2.d().
                    if (!u7.a_2.b(d7.a_2.class)) {
                        try {
                            try {
                                r_2.d().execute(new com.facebook.appevents.f_2(2));
                                return;
                            } catch (Exception e) {
                                g0_2 logger = g0_2.a;
                                r_2 sdk2 = r_2.a_5;
                                return;
                            }
                        } catch (Throwable th) {
                            u7.a_2.a(d7.a_2.class, th);
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 13:
                if (z) {
                    e7.d_2 tracker = e7.d_2.a;
                    try {
                        if (false) {
                            throw (JSONException) null;
                        }
                        e7.c_2 collector = new e7.c_2();
                        Object unused = u_2.y;
                        String token = r_2.b();
                        String key = ig.l.k(e7.d_2.b, token);
                        a0_2 mode = a0_2.n;
                        u_2 request = new u_2(null, key, null, mode, collector, 32);
                        x_2.a_2 builder = x_2.d;
                        b0_2 level = b0_2.v;
                        String tag = e7.d_2.c;
                        // The request is logged under tag e7.d_2.c before d() is called on it; a
                        // null tag throws NullPointerException instead, so d() never runs.
                        if (tag != null) {
                            String message = StringDecoder.decode("", "");
                            Object[] args = {request};
                            builder.getClass();
                            x_2.a_2.b(level, tag, message, args);
                            request.d();
                            return;
                        }
                        throw new NullPointerException(StringDecoder.decode("", ""));
                    } catch (JSONException e2) {
                        // A JSONException is logged, via k.D0 of it, under the same tag, and a
                        // null tag again ends in NullPointerException.
                        x_2.a_2 builder2 = x_2.d;
                        b0_2 level2 = b0_2.v;
                        String tag2 = e7.d_2.c;
                        if (tag2 != null) {
                            String message2 = StringDecoder.decode("", "");
                            Object[] args2 = {k.D0(e2)};
                            builder2.getClass();
                            x_2.a_2.b(level2, tag2, message2, args2);
                            return;
                        }
                        throw new NullPointerException(StringDecoder.decode("", ""));
                    }
                } else {
                    return;
                }
            case 14: {
                k7.a_2 lifecycle = k7.a_2.a;
                // Both flag values write straight into the shared AtomicBoolean f7.c_2.f; when
                // u7.a_2.b(f7.c_2.class) is true, the write is skipped and the old value stays.
                if (z) {
                    f7.c_2 tracker2 = f7.c_2.a;
                    if (!u7.a_2.b(f7.c_2.class)) {
                        try {
                            f7.c_2.f.set(true);
                            return;
                        } catch (Throwable th2) {
                            u7.a_2.a(f7.c_2.class, th2);
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    f7.c_2 tracker3 = f7.c_2.a;
                    if (!u7.a_2.b(f7.c_2.class)) {
                        try {
                            f7.c_2.f.set(false);
                            return;
                        } catch (Throwable th3) {
                            u7.a_2.a(f7.c_2.class, th3);
                            return;
                        }
                    } else {
                        return;
                    }
                }
            }
            default:
                if (z) {
                    AtomicBoolean started = s7.c_2.a;
                    Class<s7.c_2> lock = s7.c_2.class;
                    // The class lock serialises callers, and getAndSet(true) lets only the first
                    // true call start anything; later true calls and every false call do nothing.
                    synchronized (lock) {
                        if (u7.a_2.b(lock)) {
                            return;
                        }
                        try {
                            if (!s7.c_2.a.getAndSet(true)) {
                                r_2 sdk3 = r_2.a_5;
                                if (m0_2.b()) {
                                    s7.c_2.a();
                                }
                                int interval = s7.a_2.a;
                                if (!u7.a_2.b(s7.a_2.class)) {
                                    try {
                                        // s7.a_2.d runs at once and then every 500 ms at a fixed
                                        // rate on s7.a_2.b, about twice a second.
                                        s7.a_2.b.scheduleAtFixedRate(s7.a_2.d, 0, 500, TimeUnit.MILLISECONDS);
                                    } catch (Throwable th4) {
                                        u7.a_2.a(s7.a_2.class, th4);
                                    }
                                }
                            }
                        } catch (Throwable th5) {
                            // The started flag is already true by this point, so later calls do
                            // not retry after a failure here.
                            u7.a_2.a(lock, th5);
                        }
                    }
                    return;
                }
                return;
        }
    }
}
