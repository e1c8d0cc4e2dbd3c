package app.event.manager;

import android.app.Application;

import ig.f0_2;
import ig.o;
import ig.u_2;

import java.util.concurrent.atomic.AtomicBoolean;

import ng.j;

import prefs.PrefValue;

import rg.g0_2;
import rg.t0_2;

import strings.Strings;

import app.util2.AppHelper;

public final class FcmTokenManager {

    // metadata of the delegated preference properties
    public static final j<Object>[] properties;

    public static final FcmTokenManagerCompanion companion;

    public static final FcmTokenManager instance;

    public final wg.f_2 scope = g0_2.a(t0_2.b);

    public AtomicBoolean uploading = new AtomicBoolean(false);

    static {
        j[] js = new j[2];
        u_2 property = new u_2(FcmTokenManager.class, Strings.decode("", ""),
                Strings.decode("", ""));
        f0_2.a.getClass();
        js[0] = property;
        js[1] = new o(FcmTokenManager.class, Strings.decode("", ""),
                Strings.decode("", ""), 0);
        properties = js;
        companion = new FcmTokenManagerCompanion();
        instance = FcmTokenManagerHolder.instance;
    }

    public static final class FcmTokenManagerHolder {
        public static final FcmTokenManager instance = new FcmTokenManager();
    }

    public static final class FcmTokenManagerCompanion {
    }

    public static final String buildToken(FcmTokenManager manager) {
        final Application application = AppHelper.application;
        StringBuilder append = android.support.v4.media.e_2.k(
                AppHelper.getStringOrDefault(Strings.prefKey, Strings.prefDefault));

        append.append(Strings.decode("", ""));
        append.append(Strings.tokenPart);
        append.append(Strings.decode("", ""));
        append.append(System.currentTimeMillis());
        return append.toString();
    }

    public final void uploadToken(String token, boolean save) {

        if (save) {
            PrefValue prefValue = new PrefValue(Strings.decode("", ""), "");
            j property = properties[1];
            prefValue.set(token);
        }

        if (uploading.get()) {
            Strings.decode("", "");
            Strings.decode("", "");
        } else {
            uploading.set(true);
            rg.f_2.d(scope, null, null, new UploadTokenCoroutine(this, token, null), 3);
        }
    }
}
