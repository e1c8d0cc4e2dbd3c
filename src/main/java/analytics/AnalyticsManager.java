/*
 * Static hub for app-wide analytics state and startup. It holds the Application that other classes
 * read through getApplication, which throws while the field is unset. trackSession uploads a
 * stored FCM token when one exists. logEvent$default forwards to EventManager after replacing
 * masked arguments with defaults. init, run once with the Application, gets attribution going
 * along three paths, each gated by a stored preference: GAID lookup or an attribution upload, an
 * install-referrer query, and an upload of a stored attribution value.
 */
package analytics;

import android.app.Application;
import android.text.TextUtils;

import com.android.installreferrer.api.InstallReferrerClient;


import java.util.Arrays;
import java.util.LinkedHashMap;


import strings.EventParams;


import prefs.PrefValue;


import strings.StringDecoder;

import tracking.EventType;

import app.ad.support.AttrManager;
import app.ad.support.ReferrerListener;

import app.event.manager.EventManager;
import app.event.manager.FcmTokenManager;
import app.event.manager.GaidInitCoroutine;
import app.event.manager.GaidManager;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class AnalyticsManager {
    /**
     * One-element array holding the property reference built in the static block.
     */
    public static final KProperty<Object>[] propertyDelegates;
    public static final AnalyticsManager INSTANCE;
    public static Application application;

    static {
        MutablePropertyReference1Impl property1Impl = new MutablePropertyReference1Impl(AnalyticsManager.class, StringDecoder.decode("", ""), StringDecoder.decode("", ""), 0);
        propertyDelegates = new KProperty[]{property1Impl};
        INSTANCE = new AnalyticsManager();
    }

    /**
     * Reads the stored token, defaulting to "". When it is empty, nothing is uploaded.
     */
    public static void trackSession() {
        FcmTokenManager manager = FcmTokenManager.instance;
        PrefValue pref = new PrefValue<>(StringDecoder.decode("", ""), "");
        KProperty<Object>[] tokenDelegates = FcmTokenManager.properties;
        KProperty<Object> delegate = tokenDelegates[0];
        if (TextUtils.isEmpty((String) pref.get())) {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
        } else {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            KProperty<Object> delegate2 = tokenDelegates[0];
            String token = (String) pref.get();
            KProperty<Object> delegate3 = tokenDelegates[0];
            // The token is read again from the preference and uploaded with false as the second
            // argument.
            manager.uploadToken((String) pref.get(), false);
        }
    }

    // Kotlin default-argument form: bits of the mask select which arguments fall back to defaults
    public static void logEvent$default(AnalyticsManager analyticsManager, String name, EventType eventType, LinkedHashMap paramsMap, LinkedHashMap extrasMap, EventParams options, int mask) {
        // Each mask bit picks the default for one argument. Example: mask 6 sets bits 2 and 4, so
        // the type becomes EventType.DEFAULT and params becomes null, while extras and options
        // pass through. Bit 1 is never tested, so name is always used as given, and the
        // analyticsManager receiver is ignored.
        EventType type = (mask & 2) != 0 ? EventType.DEFAULT : eventType;
        LinkedHashMap params = (mask & 4) != 0 ? null : paramsMap;
        LinkedHashMap extras = (mask & 8) != 0 ? null : extrasMap;
        EventParams eventOptions = (mask & 0x10) != 0 ? null : options;
        EventManager.instance.logEvent(name, type, params, extras, eventOptions);
    }

    public static void init(Application app) {
        GaidManager gaidManager = GaidManager.instance;
        String key = StringDecoder.decode("", "");
        PrefValue pref = new PrefValue<>(key, "");
        KProperty<Object> delegate = GaidManager.properties[0];
        // If a GAID is already stored, attribution is uploaded right away. Otherwise
        // GaidInitCoroutine is launched on GaidManager's scope with the app and this preference.
        if (!StringsKt.isBlank((String) pref.get())) {
            AttrManager.INSTANCE.uploadIfNeeded();
        } else {
            BuildersKt.launch(gaidManager.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GaidInitCoroutine(app, pref, null));
        }
        AttrManager attrManager = AttrManager.INSTANCE;
        // The flag key is built by formatting a decoded pattern with one decoded argument. The key
        // at 290 is built the same way and names a second flag.
        String format = String.format(StringDecoder.decode("", ""), Arrays.copyOf(new Object[]{StringDecoder.decode("", "")}, 1));
        Boolean defaultFlag = Boolean.FALSE;
        PrefValue pref2 = new PrefValue<>(format, defaultFlag);
        KProperty<Object>[] attrDelegates = AttrManager.delegates;
        KProperty<Object> delegate2 = attrDelegates[1];
        // While this flag is false, each init opens a new install-referrer connection.
        // ReferrerListener receives both attrManager and the client.
        if (!(Boolean) pref2.get()) {
            InstallReferrerClient build = InstallReferrerClient.newBuilder(app).build();
            build.startConnection(new ReferrerListener(attrManager, build));
        }
        String format2 = String.format(StringDecoder.decode("", ""), Arrays.copyOf(new Object[]{StringDecoder.decode("", "")}, 1));
        PrefValue pref3 = new PrefValue<>(format2, defaultFlag);
        KProperty<Object> delegate3 = attrDelegates[2];
        // The stored value is uploaded only when the second flag is false and the value is not
        // blank; a blank value skips the upload.
        if (!(Boolean) pref3.get()) {
            String key2 = StringDecoder.decode("", "");
            PrefValue pref4 = new PrefValue<>(key2, "");
            KProperty<Object> delegate4 = attrDelegates[3];
            if (!StringsKt.isBlank((String) pref4.get())) {
                String key3 = StringDecoder.decode("", "");
                KProperty<Object> delegate5 = attrDelegates[3];
                attrManager.uploadAttr(key3, (String) pref4.get());
            }
        }
    }

    /**
     * Kotlin lateinit-style getter. A null field throws UninitializedPropertyAccessException, so
     * the throw null is unreachable.
     */
    public static Application getApplication() {
        Application app = application;
        if (app != null) {
            return app;
        }
        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
        throw null;
    }
}
