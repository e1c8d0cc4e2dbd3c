package app.event.manager;

import dg.i;

import eh.j1_2;

import hg.p_2;

import ig.f0_2;
import ig.o;

import ng.j;

import prefs.PrefValue;

import strings.Strings;

import app.network.HttpManager;

import xf.z_2;

@dg.e_2(c = "com.download.center.goodtool.event.manager.FcmTokenManager$uploadToken$1",
        f = "FcmTokenManager.kt",
        l = 58, m = "invokeSuspend")
public final class UploadTokenCoroutine extends i implements p_2 {
    public static final j<Object>[] properties;
    public int label;
    public final FcmTokenManager manager;
    public final String token;

    static {
        j[] js = new j[1];
        o property = new o(FcmTokenManager.class, Strings.decode("", ""),
                Strings.decode("", ""), 0);
        f0_2.a.getClass();
        js[0] = property;
        properties = js;
    }

    @Override
    public final bg.d_2<z_2> create(final Object value, final bg.d_2<?> completion) {
        UploadTokenCoroutine coroutine = new UploadTokenCoroutine(manager, token, (bg.d_2) completion);
        return (bg.d_2<z_2>) (bg.d_2) coroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((UploadTokenCoroutine) (Object) create(p1, (bg.d_2) p2)).
                invokeSuspend(z_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        cg.a_2 coroutineSuspended = cg.a_2.n;
        final int label = this.label;

        if (label != 0) {
            if (label != 1) {
                throw new IllegalStateException(Strings.decode("", ""));
            }

            // resumed after the upload request
            try {
                j1_2.e0($result);
            } catch (final Exception e) {
                android.support.v4.media.e_2.p("", "", "", "", "", "", "", "");
                manager.uploading.set(false);
                return z_2.a;
            }
        } else {
            j1_2.e0($result);
            try {
                Strings.decode("", "");
                Strings.decode("", "");
                FcmTokenManager.buildToken(manager);
                Strings.decode("", "");
                HttpManager client = HttpManager.instance;
                String builtToken = FcmTokenManager.buildToken(manager);
                Failures.companion.getClass();
                String body = Failures.instance.encode(token);
                this.label = 1;
                $result = client.post(builtToken, "", body, this);

                if ($result == coroutineSuspended) {
                    return coroutineSuspended;
                }
            } catch (final Exception e) {
                android.support.v4.media.e_2.p("", "", "", "", "", "", "", "");
                manager.uploading.set(false);
                return z_2.a;
            }
        }

        try {
            if (((HttpManager.Response2) $result).success) {
                PrefValue prefValue = new PrefValue<>(Strings.decode("", ""), "");
                j<Object> property = properties[0];
                prefValue.set("");
            }
        } catch (final Exception e) {
            // a failed save still ends the upload below
        }

        android.support.v4.media.e_2.p("", "", "", "", "", "", "", "");
        manager.uploading.set(false);
        return z_2.a;
    }

    public UploadTokenCoroutine(final FcmTokenManager manager, final String token, final bg.d_2<? super UploadTokenCoroutine> completion) {
        super(2, (bg.d_2) completion);
        this.manager = manager;
        this.token = token;
    }
}
