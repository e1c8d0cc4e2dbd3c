/*
 * Bundles many single-method callbacks into one class, with an int mode fixed at construction
 * deciding which branch each interface method takes. A caller builds one instance per mode and
 * passes it wherever one of the implemented interfaces is expected; several methods ignore the
 * mode entirely. The apply method turns a list or a database cursor into a spec result, a long, a
 * boolean or one joined byte array. The bundle methods rebuild player objects from a Bundle, and
 * the extractor methods return extractor arrays.
 */
package androidx.constraintlayout.core.state;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.arch.core.util.Function;
import androidx.work.impl.model.WorkSpec;

import b7.r_2;

import com.applovin.exoplayer2.ab_2;
import com.applovin.exoplayer2.aj;
import com.applovin.exoplayer2.aq;
import com.applovin.exoplayer2.az;
import com.applovin.exoplayer2.ba_2;
import com.applovin.exoplayer2.d.e0_2;
import com.applovin.exoplayer2.d.h;
import com.applovin.exoplayer2.e.b0_2;
import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.l;
import com.applovin.exoplayer2.g_2;
import com.applovin.exoplayer2.p_2;
import com.facebook.internal.g0_2;
import com.facebook.internal.m_2;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.HeartRating;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PercentageRating;
import com.google.android.exoplayer2.Rating;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.flac.FlacExtractor;
import com.google.android.exoplayer2.util.Consumer;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import x8.n_2;

/* Merged callbacks; the mode passed to the constructor selects which behaviour each method runs. */
public final class d_2 implements Interpolator, Function, g_2.a_2, h.a_2, l, m_2.a_2, n_2.a_2, Bundleable.Creator, Consumer, DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier, ExtractorsFactory {
    /**
     * Set once in the constructor. Each switch tests it against fixed case numbers and sends any
     * unmatched value to its default branch, so an unexpected mode still returns something rather
     * than failing.
     */
    public final int a;

    /**
     * Every instance interpolates the same way whatever its mode.
     */
    @Override // androidx.constraintlayout.core.state.Interpolator
    public final float getInterpolation(float fraction) {
        return Transition.a(fraction);
    }

    @Override // com.applovin.exoplayer2.g_2.a_2
    public final g_2 fromBundle_2(Bundle bundle) {
        // Modes 2 to 6 and 11 to 14 each pick their own restorer; every other mode, including 0,
        // uses the default branch.
        switch (this.a) {
            case 2:
                return ab_2.c_2.a(bundle);
            case 3:
                return aj.b(bundle);
            case 4:
                return aq.a(bundle);
            case 5:
                return az.b(bundle);
            case 6:
                return ba_2.a_2.a(bundle);
            case 11:
                return com.applovin.exoplayer2.h.a.a_2.a_3.a(bundle);
            case 12:
                return com.applovin.exoplayer2.i.a_2.a(bundle);
            case 13:
                return com.applovin.exoplayer2.j.c_2.c_3.b(bundle);
            case 14:
                return com.applovin.exoplayer2.m.b_2.a(bundle);
            default:
                return p_2.b(bundle);
        }
    }

    /**
     * Runs for any mode: each dispatcher passed in is told that DRM keys were removed.
     */
    @Override // com.google.android.exoplayer2.util.Consumer
    public final void accept(Object obj) {
        ((DrmSessionEventListener.EventDispatcher) obj).drmKeysRemoved();
    }

    @Override
    public final void release() {
        e0_2.a();
    }

    public d_2(int mode) {
        this.a = mode;
    }

    /**
     * The argument's type must match the cast its mode makes (a List for mode 1, a Cursor
     * otherwise), or a ClassCastException follows.
     */
    @Override
    public final Object apply(Object obj) {
        switch (this.a) {
            case 1:
                return WorkSpec.a((List) obj);
            case 19:
                Cursor cursor = (Cursor) obj;
                n8.c_2 unused1 = n_2.x;
                // An empty result gives 0L; otherwise the first column of the next row is read as
                // a long. The cursor is moved but not closed here.
                return !cursor.moveToNext() ? 0L : Long.valueOf(cursor.getLong(0));
            case 20:
                Cursor cursor2 = (Cursor) obj;
                n8.c_2 unused2 = n_2.x;
                // True when the query produced at least one row; the cursor position is left
                // unchanged.
                return Boolean.valueOf(cursor2.getCount() > 0);
            default:
                Cursor cursor3 = (Cursor) obj;
                n8.c_2 unused3 = n_2.x;
                ArrayList arrayList = new ArrayList();
                int totalLength = 0;
                // The first pass collects each row's first-column blob and adds up their lengths
                // so the output can be allocated once. For example, blobs of 3 and 5 bytes give an
                // 8-byte array, with the second copied from offset 3. An empty cursor yields a
                // zero-length array.
                while (cursor3.moveToNext()) {
                    byte[] blob = cursor3.getBlob(0);
                    arrayList.add(blob);
                    totalLength += blob.length;
                }
                byte[] bytes = new byte[totalLength];
                int offset = 0;
                for (int index = 0; index < arrayList.size(); index++) {
                    byte[] chunk = (byte[]) arrayList.get(index);
                    System.arraycopy(chunk, 0, bytes, offset, chunk.length);
                    offset += chunk.length;
                }
                return bytes;
        }
    }

    @Override // com.applovin.exoplayer2.e.l
    public final h_2[] a(Uri uri, Map map) {
        // All three branches make the identical call with this instance, so the mode does not
        // change which call is made.
        switch (this.a) {
            case 8:
                return b0_2.a(this, uri, map);
            case 9:
                return b0_2.a(this, uri, map);
            default:
                return b0_2.a(this, uri, map);
        }
    }

    @Override // com.applovin.exoplayer2.e.l
    public final h_2[] createExtractors_2() {
        // Modes 8 and 9 each return their own extractor set; any other mode gets the default set.
        switch (this.a) {
            case 8:
                return com.applovin.exoplayer2.e.a.a_2.a();
            case 9:
                return com.applovin.exoplayer2.e.f.d_2.a();
            default:
                return com.applovin.exoplayer2.e.i.e_2.a();
        }
    }

    @Override // com.google.android.exoplayer2.extractor.ExtractorsFactory
    public final Extractor[] createExtractors() {
        return FlacExtractor.a();
    }

    @Override
    public final void f(boolean enabled) {
        // Mode 16 only reacts to true, by setting a static flag; false has no other effect. Every
        // other mode does nothing on false and, on true, tries to schedule a new task.
        if (this.a != 16) {
            if (enabled) {
                l7.c_2 instance = l7.c_2.a;
                // The task is built and scheduled only when this check on the class returns false;
                // any throwable from building it goes to the handler at the outer catch.
                if (!u7.a_2.b(l7.c_2.class)) {
                    try {
                        com.facebook.appevents.b_2 task = new com.facebook.appevents.b_2(2);
                        g0_2 utility = g0_2.a;
                        try {
                            // Errors from scheduling are caught here and dropped, so they never
                            // reach the outer handler.
                            r_2.d().execute(task);
                        } catch (Exception ignored) {
                            // A task that cannot be scheduled is skipped.
                        }
                    } catch (Throwable error) {
                        u7.a_2.a(l7.c_2.class, error);
                    }
                }
            }
        } else if (enabled) {
            r_2.u = true;
        } else {
            r_2 sdkInstance = r_2.a_5;
        }
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public final Bundleable fromBundle(Bundle bundle) {
        // Modes 22 to 25 choose a rating or metadata type; any other mode restores Tracks.
        switch (this.a) {
            case 22:
                return HeartRating.b(bundle);
            case 23:
                return MediaMetadata.a(bundle);
            case 24:
                return PercentageRating.b(bundle);
            case 25:
                return Rating.a(bundle);
            default:
                return Tracks.a(bundle);
        }
    }

    @Override // com.google.android.exoplayer2.extractor.ExtractorsFactory
    public final Extractor[] createExtractors(Uri uri, Map map) {
        // Runs the same way for every mode, passing this instance along with the URI and headers
        // map.
        return com.google.android.exoplayer2.extractor.b_2.a(this, uri, map);
    }

    @Override // com.google.android.exoplayer2.extractor.DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier
    public final Constructor getConstructor() {
        return DefaultExtractorsFactory.b();
    }
}
