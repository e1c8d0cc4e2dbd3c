package app.event.manager;

import android.app.Application;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import dg.i;

import eh.j1_2;

import hg.p_2;

import ig.f0_2;
import ig.o;

import ng.j;

import pg.n_2;

import prefs.PrefValue;

import rg.t0_2;
import rg.w1_2;

import strings.Strings;

import wg.r_2;

import xf.z_2;

@dg.e_2(c = "com.download.center.goodtool.event.manager.GaidManager$init$1",
        f = "GaidManager.kt",
        l = 49, m = "invokeSuspend")
public final class GaidInitCoroutine extends i implements p_2 {
    public static final j<Object>[] properties;
    public int label;
    public final Application application;
    public final PrefValue<String> adIdHolder;

    static {
        j[] js = new j[1];
        o property = new o(GaidManager.class, Strings.decode("", ""),
                Strings.decode("", ""), 0);
        f0_2.a.getClass();
        js[0] = property;
        properties = js;
    }

    @Override
    public final bg.d_2<z_2> create(final Object value, final bg.d_2<?> completion) {
        GaidInitCoroutine coroutine = new GaidInitCoroutine(application, adIdHolder,
                (bg.d_2) completion);
        return (bg.d_2<z_2>) (bg.d_2) coroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((GaidInitCoroutine) (Object) create(p1, (bg.d_2) p2)).
                invokeSuspend(z_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        String fallback = "";
        cg.a_2 coroutineSuspended = cg.a_2.n;
        final int label = this.label;
        if (label != 0) {
            if (label != 1) {
                throw new IllegalStateException(Strings.decode("", ""));
            } else {
                j1_2.e0($result);
            }
        } else {
            j1_2.e0($result);
            try {
                AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(application);
                String gaid = info.getId();
                String adId = gaid == null ? "" : gaid;
                j<Object> holderProperty = GaidManager.properties[0];
                adIdHolder.set(adId);
                boolean isLimitAdTrackingEnabled = info.isLimitAdTrackingEnabled();
                PrefValue prefValue = new PrefValue<>(Strings.decode("", ""),
                        Strings.decode("", ""));
                String limitValue = Strings.decode(isLimitAdTrackingEnabled ? "" : fallback, "");
                j<Object> limitProperty = properties[0];
                prefValue.set(limitValue);
            } catch (final Exception e) {
                e.printStackTrace();
            }

            j<Object> holderProperty = GaidManager.properties[0];
            if (n_2.w0((String) adIdHolder.get())) {
                return z_2.a;
            }

            // continue on the main dispatcher once an id is known
            xg.c_2 defaultDispatcher = t0_2.a;
            w1_2 mainDispatcher = r_2.a;
            GaidPrefetchCoroutine prefetch = new GaidPrefetchCoroutine(null);
            this.label = 1;
            if (rg.f_2.g(prefetch, mainDispatcher, this) == coroutineSuspended) {
                return coroutineSuspended;
            }
        }

        return z_2.a;
    }

    public GaidInitCoroutine(Application application, PrefValue<String> adIdHolder, bg.d_2<? super GaidInitCoroutine> completion) {
        super(2, (bg.d_2) completion);
        this.application = application;
        this.adIdHolder = adIdHolder;
    }
}
