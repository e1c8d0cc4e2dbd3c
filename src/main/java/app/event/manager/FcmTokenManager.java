/*
 * Starts uploads of a push token on a background coroutine scope, with an atomic flag so that a
 * call made while an upload is marked in flight does not launch another. uploadToken can first
 * store the token in a preference. Unless the flag is set, it then sets the flag and launches an
 * UploadTokenCoroutine. That coroutine builds the request address with buildToken and clears the
 * flag when it ends.
 */
package app.event.manager;

import android.app.Application;


import java.util.concurrent.atomic.AtomicBoolean;


import prefs.PrefValue;


import strings.Strings;

import app.util2.AppHelper;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class FcmTokenManager {

    // metadata of the delegated preference properties
    public static final KProperty<Object>[] properties;

    public static final FcmTokenManagerCompanion companion;

    /**
     * Taken from the holder class, so this field and FcmTokenManagerHolder.instance refer to the
     * same object.
     */
    public static final FcmTokenManager instance;

    /**
     * Coroutines launched here run on the IO dispatcher's thread pool, off the main thread.
     */
    public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());

    /**
     * True from just before a launch until UploadTokenCoroutine resets it on each of its normal
     * exits.
     */
    public AtomicBoolean uploading = new AtomicBoolean(false);

    static {
        KProperty[] js = new KProperty[2];
        MutablePropertyReference1Impl property = new MutablePropertyReference1Impl(FcmTokenManager.class, Strings.decode("", ""),
                Strings.decode("", ""), 0);
        js[0] = property;
        js[1] = new MutablePropertyReference1Impl(FcmTokenManager.class, Strings.decode("", ""),
                Strings.decode("", ""), 0);
        properties = js;
        companion = new FcmTokenManagerCompanion();
        // Reading the holder's field runs its static initializer on first access, which creates
        // the single instance.
        instance = FcmTokenManagerHolder.instance;
    }

    public static final class FcmTokenManagerHolder {
        public static final FcmTokenManager instance = new FcmTokenManager();
    }

    public static final class FcmTokenManagerCompanion {
    }

    /**
     * Appends two decoded pieces around a fixed part to a stored preference string (or its
     * default), and puts the current epoch milliseconds last, so calls a millisecond apart yield
     * different strings. The manager argument is not read.
     */
    public static final String buildToken(FcmTokenManager manager) {
        final Application application = AppHelper.application;
        StringBuilder append = android.support.v4.media.BuilderHelper.newBuilder(
                AppHelper.getStringOrDefault(Strings.prefKey, Strings.prefDefault));

        append.append(Strings.decode("", ""));
        append.append(Strings.tokenPart);
        append.append(Strings.decode("", ""));
        append.append(System.currentTimeMillis());
        return append.toString();
    }

    public final void uploadToken(String token, boolean save) {

        // The save happens before the flag check, so the token is stored even when no upload is
        // launched.
        if (save) {
            PrefValue prefValue = new PrefValue(Strings.decode("", ""), "");
            KProperty property = properties[1];
            prefValue.set(token);
        }

        // While an upload is in flight the call ends here; the token is not queued for a later
        // attempt.
        if (uploading.get()) {
            Strings.decode("", "");
            Strings.decode("", "");
        } else {
            // Set before the launch so that a call arriving while the coroutine starts already
            // sees the flag.
            uploading.set(true);
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UploadTokenCoroutine(this, token, null));
        }
    }
}
