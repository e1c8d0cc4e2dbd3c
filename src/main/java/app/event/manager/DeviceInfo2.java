/*
 * Builds a snapshot of app, device, locale and cached identifier values as a JSON object and
 * returns it encrypted by DesEncryptor with secretKey. One shared object is created through
 * SingletonHolder and exposed as instance. Callers must assign clientId, appId, deviceId and
 * secretKey before building a payload, or the build throws. Both builders gather the same fifteen
 * entries in the same order, and the second adds a caller-supplied token. Three of the cached
 * values are read through getters that copy a value from a second PrefValue into the cache when it
 * is blank, so building a payload can write preferences.
 */
package app.event.manager;

import android.os.Build;

import app.network.DesEncryptor;


import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;


import org.json.JSONObject;


import prefs.PrefValue;

import strings.StringDecoder;


import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.text.StringsKt;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class DeviceInfo2 {

    /**
     * Property references that the getters index by slot: 0 with sessionCache, 1 with
     * installCache, 2 with advertisingCache, 3 with userCache, and 4 to 6 with the fallback
     * sources the getters read.
     */
    public static final KProperty<Object>[] properties;

    public static final Companion Companion;

    /**
     * Assigned last in the static block, after properties is filled, so the getters can index
     * properties by the time a caller reaches the shared object.
     */
    public static final DeviceInfo2 instance;

    /**
     * Null until a caller sets it; both builders throw an uninitialized-property exception on
     * null, and appId and deviceId follow the same rule.
     */
    public String clientId;

    /**
     * Only read after the whole map is built, so a missing key is reported after the other three
     * required fields pass their checks.
     */
    public String secretKey;

    public String appId;

    public String deviceId;

    /**
     * Defaults to 0 and is sent as its decimal string without any check.
     */
    public int versionCode;

    /**
     * Unlike the other string fields, this one is put into the map without a null check.
     */
    public String sessionId;

    /**
     * Each cache is a PrefValue with an empty-string default; the getters treat a blank value as
     * not yet filled.
     */
    public final PrefValue sessionCache = new PrefValue<>(StringDecoder.decode("", ""), "");

    public final PrefValue installCache = new PrefValue<>(StringDecoder.decode("", ""), "");

    public final PrefValue advertisingCache = new PrefValue<>(StringDecoder.decode("", ""), "");

    public final PrefValue userCache = new PrefValue<>(StringDecoder.decode("", ""), "");

    static {
        // The array length must match the eight references below, since the getters reach slots by
        // fixed index and a reordering would pair caches with the wrong references.
        KProperty[] propertyArray = new KProperty[8];
        propertyArray[0] = new MutablePropertyReference1Impl(DeviceInfo2.class, StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), 0);
        propertyArray[1] = new MutablePropertyReference1Impl(DeviceInfo2.class, StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), 0);
        propertyArray[2] = new MutablePropertyReference1Impl(DeviceInfo2.class, StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), 0);
        propertyArray[3] = new MutablePropertyReference1Impl(DeviceInfo2.class, StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), 0);
        propertyArray[4] = new MutablePropertyReference1Impl(DeviceInfo2.class, StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), 0);
        propertyArray[5] = new MutablePropertyReference1Impl(DeviceInfo2.class, StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), 0);
        propertyArray[6] = new MutablePropertyReference1Impl(DeviceInfo2.class, StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), 0);
        propertyArray[7] = new MutablePropertyReference1Impl(DeviceInfo2.class, StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), 0);
        properties = propertyArray;
        Companion = new Companion();
        instance = SingletonHolder.instance;
    }

    /**
     * Entries are collected in a fixed slot order, turned into a map and a JSONObject, and the
     * JSON text is encrypted. If two decoded keys were equal, mapOf would keep only the later
     * pair's value.
     */
    public final String buildPayload() {
        Pair[] pairArray = new Pair[15];
        String clientIdKey = StringDecoder.decode("", "");
        String clientId = this.clientId;
        if (clientId == null) {
            // behaves like an uninitialized lateinit property
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
            // The preceding call always throws, so this line is never reached; it only ends the
            // branch for Java's flow analysis.
            throw null;
        }
        pairArray[0] = new Pair<>(clientIdKey, clientId);
        // Calling getInstallCache here may write a fallback value into installCache before it is
        // read.
        pairArray[1] = new Pair<>(StringDecoder.decode("", ""), this.getInstallCache());
        String appIdKey = StringDecoder.decode("", "");
        String appId = this.appId;
        if (appId == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
            throw null;
        }
        pairArray[2] = new Pair<>(appIdKey, appId);
        pairArray[3] = new Pair<>(StringDecoder.decode("", ""), Build.BRAND);
        // The time and the zone offset at slot 8 come from two separate currentTimeMillis calls,
        // so they can differ by a few milliseconds.
        pairArray[4] = new Pair<>(StringDecoder.decode("", ""), String.valueOf(System.currentTimeMillis()));
        pairArray[5] = new Pair<>(StringDecoder.decode("", ""), Build.VERSION.RELEASE);
        pairArray[6] = new Pair<>(StringDecoder.decode("", ""), Locale.getDefault().toString());
        pairArray[7] = new Pair<>(StringDecoder.decode("", ""), Build.MODEL);
        // getOffset returns milliseconds and includes daylight saving at that instant; a zone two
        // hours east of UTC with no daylight saving gives "7200000".
        pairArray[8] = new Pair<>(StringDecoder.decode("", ""),
                String.valueOf(TimeZone.getDefault().getOffset(System.currentTimeMillis())));
        // getUserCache and getAdvertisingCache may each write their fallback value into the cache
        // before it is read.
        pairArray[9] = new Pair<>(StringDecoder.decode("", ""), this.getUserCache());
        pairArray[10] = new Pair<>(StringDecoder.decode("", ""), this.sessionId);
        pairArray[11] = new Pair<>(StringDecoder.decode("", ""), this.getAdvertisingCache());
        pairArray[12] = new Pair<>(StringDecoder.decode("", ""), this.getSessionCache());
        pairArray[13] = new Pair<>(StringDecoder.decode("", ""), String.valueOf(this.versionCode));
        String deviceIdKey = StringDecoder.decode("", "");
        String deviceId = this.deviceId;
        if (deviceId == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
            throw null;
        }
        pairArray[14] = new Pair<>(deviceIdKey, deviceId);
        // mapOf keeps the value of the last pair for a repeated key.
        Map map = MapsKt.mapOf(pairArray);
        String json = new JSONObject(map).toString();
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        String secretKey = this.secretKey;
        if (secretKey == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
            throw null;
        }
        // The encrypted text is returned as is; any failure inside DesEncryptor reaches the
        // caller.
        return DesEncryptor.encrypt(json, secretKey);
    }

    /**
     * Repeats buildPayload's fifteen entries in the same order and adds the token as a sixteenth,
     * so a change to one builder has to be made in the other to keep both payloads matching.
     */
    public final String buildPayloadWith(String token) {
        Pair[] pairArray = new Pair[16];
        String clientIdKey = StringDecoder.decode("", "");
        String clientId = this.clientId;
        if (clientId == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
            throw null;
        }
        pairArray[0] = new Pair<>(clientIdKey, clientId);
        pairArray[1] = new Pair<>(StringDecoder.decode("", ""), this.getInstallCache());
        String appIdKey = StringDecoder.decode("", "");
        String appId = this.appId;
        if (appId == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
            throw null;
        }
        pairArray[2] = new Pair<>(appIdKey, appId);
        pairArray[3] = new Pair<>(StringDecoder.decode("", ""), Build.BRAND);
        pairArray[4] = new Pair<>(StringDecoder.decode("", ""), String.valueOf(System.currentTimeMillis()));
        pairArray[5] = new Pair<>(StringDecoder.decode("", ""), Build.VERSION.RELEASE);
        pairArray[6] = new Pair<>(StringDecoder.decode("", ""), Locale.getDefault().toString());
        pairArray[7] = new Pair<>(StringDecoder.decode("", ""), Build.MODEL);
        pairArray[8] = new Pair<>(StringDecoder.decode("", ""),
                String.valueOf(TimeZone.getDefault().getOffset(System.currentTimeMillis())));
        pairArray[9] = new Pair<>(StringDecoder.decode("", ""), this.getUserCache());
        pairArray[10] = new Pair<>(StringDecoder.decode("", ""), this.sessionId);
        pairArray[11] = new Pair<>(StringDecoder.decode("", ""), this.getAdvertisingCache());
        pairArray[12] = new Pair<>(StringDecoder.decode("", ""), this.getSessionCache());
        pairArray[13] = new Pair<>(StringDecoder.decode("", ""), String.valueOf(this.versionCode));
        String deviceIdKey = StringDecoder.decode("", "");
        String deviceId = this.deviceId;
        if (deviceId == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
            throw null;
        }
        pairArray[14] = new Pair<>(deviceIdKey, deviceId);
        // The token is put into the map without any null check.
        pairArray[15] = new Pair<>(StringDecoder.decode("", ""), token);
        Map map = MapsKt.mapOf(pairArray);
        String json = new JSONObject(map).toString();
        String secretKey = this.secretKey;
        if (secretKey == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
            throw null;
        }
        return DesEncryptor.encrypt(json, secretKey);
    }

    /**
     * Returns userCache after making sure it is filled: a blank value (empty or whitespace only)
     * is replaced by the value of the fallback PrefValue, then the cache is read again. With a
     * cache of "  " and a fallback of "abc", the cache is set to "abc" and "abc" is returned.
     */
    public final String getUserCache() {
        PrefValue cache = this.userCache;
        KProperty<Object>[] properties = DeviceInfo2.properties;
        KProperty<Object> cacheProperty = properties[3];
        if (StringsKt.isBlank((String) cache.get())) {
            // fill the cache from a second stored value
            PrefValue source = new PrefValue<>(StringDecoder.decode("", ""), "");
            KProperty<Object> sourceProperty = properties[5];
            String value = (String) source.get();
            PrefValue target = this.userCache;
            KProperty<Object> targetProperty = properties[3];
            // The fallback is written even when it is blank too, in which case the lookup repeats
            // on every call.
            target.set(value);
        }
        PrefValue result = this.userCache;
        KProperty<Object> resultProperty = properties[3];
        return (String) result.get();
    }

    /**
     * Same fill-on-blank steps as getUserCache, but for advertisingCache, with its fallback tied
     * to slot 6.
     */
    public final String getAdvertisingCache() {
        PrefValue cache = this.advertisingCache;
        KProperty<Object>[] properties = DeviceInfo2.properties;
        KProperty<Object> cacheProperty = properties[2];
        if (StringsKt.isBlank((String) cache.get())) {
            // fill the cache from a second stored value
            PrefValue source = new PrefValue<>(StringDecoder.decode("", ""), "");
            KProperty<Object> sourceProperty = properties[6];
            String value = (String) source.get();
            PrefValue target = this.advertisingCache;
            KProperty<Object> targetProperty = properties[2];
            target.set(value);
        }
        PrefValue result = this.advertisingCache;
        KProperty<Object> resultProperty = properties[2];
        return (String) result.get();
    }

    /**
     * Same fill-on-blank steps for installCache, with the fallback tied to slot 4; both reads go
     * through readInstallCache so they see what the set just stored.
     */
    public final String getInstallCache() {
        if (StringsKt.isBlank(this.readInstallCache())) {
            // fill the cache from a second stored value
            PrefValue source = new PrefValue<>(StringDecoder.decode("", ""), "");
            KProperty<Object>[] properties = DeviceInfo2.properties;
            KProperty<Object> sourceProperty = properties[4];
            String value = (String) source.get();
            PrefValue target = this.installCache;
            KProperty<Object> targetProperty = properties[1];
            target.set(value);
        }
        return this.readInstallCache();
    }

    /**
     * Plain read of installCache with no fallback, used by getInstallCache before and after its
     * fill step.
     */
    public final String readInstallCache() {
        PrefValue cache = this.installCache;
        KProperty<Object> cacheProperty = properties[1];
        return (String) cache.get();
    }

    /**
     * Unlike the other three cache getters, this one never fills from a fallback, so a blank
     * stored value is returned as blank.
     */
    public final String getSessionCache() {
        PrefValue cache = this.sessionCache;
        KProperty<Object> cacheProperty = properties[0];
        return (String) cache.get();
    }

    /**
     * Has no members; its only use here is the static Companion field.
     */
    public static final class Companion {
    }

    /**
     * Holds the one DeviceInfo2 that the outer class's static block copies into instance.
     */
    public static final class SingletonHolder {
        public static final DeviceInfo2 instance = new DeviceInfo2();
    }
}
