package app.event.manager;

import android.os.Build;

import app.network.DesEncryptor;

import ig.l;
import ig.q_2;
import ig.u_2;

import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import ng.j;

import org.json.JSONObject;

import pg.n_2;

import prefs.PrefValue;

import strings.StringDecoder;

import xf.k;

import yf.b0_2;

public final class DeviceInfo2 {

    public static final j<Object>[] properties;

    public static final Companion Companion;

    public static final DeviceInfo2 instance;

    public String clientId;

    public String secretKey;

    public String appId;

    public String deviceId;

    public int versionCode;

    public String sessionId;

    public final PrefValue sessionCache = new PrefValue<>(StringDecoder.decode("", ""), "");

    public final PrefValue installCache = new PrefValue<>(StringDecoder.decode("", ""), "");

    public final PrefValue advertisingCache = new PrefValue<>(StringDecoder.decode("", ""), "");

    public final PrefValue userCache = new PrefValue<>(StringDecoder.decode("", ""), "");

    static {
        j[] propertyArray = new j[8];
        propertyArray[0] = new q_2(DeviceInfo2.class, StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), 0);
        propertyArray[1] = new q_2(DeviceInfo2.class, StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), 0);
        propertyArray[2] = new q_2(DeviceInfo2.class, StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), 0);
        propertyArray[3] = new q_2(DeviceInfo2.class, StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), 0);
        propertyArray[4] = new u_2(DeviceInfo2.class, StringDecoder.decode("", ""),
                StringDecoder.decode("", ""));
        propertyArray[5] = new u_2(DeviceInfo2.class, StringDecoder.decode("", ""),
                StringDecoder.decode("", ""));
        propertyArray[6] = new u_2(DeviceInfo2.class, StringDecoder.decode("", ""),
                StringDecoder.decode("", ""));
        propertyArray[7] = new u_2(DeviceInfo2.class, StringDecoder.decode("", ""),
                StringDecoder.decode("", ""));
        properties = propertyArray;
        Companion = new Companion();
        instance = SingletonHolder.instance;
    }

    public final String buildPayload() {
        k[] pairArray = new k[15];
        String clientIdKey = StringDecoder.decode("", "");
        String clientId = this.clientId;
        if (clientId == null) {
            // behaves like an uninitialized lateinit property
            l.m(StringDecoder.decode("", ""));
            throw null;
        }
        pairArray[0] = new k<>(clientIdKey, clientId);
        pairArray[1] = new k<>(StringDecoder.decode("", ""), this.getInstallCache());
        String appIdKey = StringDecoder.decode("", "");
        String appId = this.appId;
        if (appId == null) {
            l.m(StringDecoder.decode("", ""));
            throw null;
        }
        pairArray[2] = new k<>(appIdKey, appId);
        pairArray[3] = new k<>(StringDecoder.decode("", ""), Build.BRAND);
        pairArray[4] = new k<>(StringDecoder.decode("", ""), String.valueOf(System.currentTimeMillis()));
        pairArray[5] = new k<>(StringDecoder.decode("", ""), Build.VERSION.RELEASE);
        pairArray[6] = new k<>(StringDecoder.decode("", ""), Locale.getDefault().toString());
        pairArray[7] = new k<>(StringDecoder.decode("", ""), Build.MODEL);
        pairArray[8] = new k<>(StringDecoder.decode("", ""),
                String.valueOf(TimeZone.getDefault().getOffset(System.currentTimeMillis())));
        pairArray[9] = new k<>(StringDecoder.decode("", ""), this.getUserCache());
        pairArray[10] = new k<>(StringDecoder.decode("", ""), this.sessionId);
        pairArray[11] = new k<>(StringDecoder.decode("", ""), this.getAdvertisingCache());
        pairArray[12] = new k<>(StringDecoder.decode("", ""), this.getSessionCache());
        pairArray[13] = new k<>(StringDecoder.decode("", ""), String.valueOf(this.versionCode));
        String deviceIdKey = StringDecoder.decode("", "");
        String deviceId = this.deviceId;
        if (deviceId == null) {
            l.m(StringDecoder.decode("", ""));
            throw null;
        }
        pairArray[14] = new k<>(deviceIdKey, deviceId);
        Map map = b0_2.P0(pairArray);
        String string = new JSONObject(map).toString();
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        String secretKey = this.secretKey;
        if (secretKey == null) {
            l.m(StringDecoder.decode("", ""));
            throw null;
        }
        return DesEncryptor.encrypt(string, secretKey);
    }

    public final String buildPayloadWith(String string) {
        k[] pairArray = new k[16];
        String clientIdKey = StringDecoder.decode("", "");
        String clientId = this.clientId;
        if (clientId == null) {
            l.m(StringDecoder.decode("", ""));
            throw null;
        }
        pairArray[0] = new k<>(clientIdKey, clientId);
        pairArray[1] = new k<>(StringDecoder.decode("", ""), this.getInstallCache());
        String appIdKey = StringDecoder.decode("", "");
        String appId = this.appId;
        if (appId == null) {
            l.m(StringDecoder.decode("", ""));
            throw null;
        }
        pairArray[2] = new k<>(appIdKey, appId);
        pairArray[3] = new k<>(StringDecoder.decode("", ""), Build.BRAND);
        pairArray[4] = new k<>(StringDecoder.decode("", ""), String.valueOf(System.currentTimeMillis()));
        pairArray[5] = new k<>(StringDecoder.decode("", ""), Build.VERSION.RELEASE);
        pairArray[6] = new k<>(StringDecoder.decode("", ""), Locale.getDefault().toString());
        pairArray[7] = new k<>(StringDecoder.decode("", ""), Build.MODEL);
        pairArray[8] = new k<>(StringDecoder.decode("", ""),
                String.valueOf(TimeZone.getDefault().getOffset(System.currentTimeMillis())));
        pairArray[9] = new k<>(StringDecoder.decode("", ""), this.getUserCache());
        pairArray[10] = new k<>(StringDecoder.decode("", ""), this.sessionId);
        pairArray[11] = new k<>(StringDecoder.decode("", ""), this.getAdvertisingCache());
        pairArray[12] = new k<>(StringDecoder.decode("", ""), this.getSessionCache());
        pairArray[13] = new k<>(StringDecoder.decode("", ""), String.valueOf(this.versionCode));
        String deviceIdKey = StringDecoder.decode("", "");
        String deviceId = this.deviceId;
        if (deviceId == null) {
            l.m(StringDecoder.decode("", ""));
            throw null;
        }
        pairArray[14] = new k<>(deviceIdKey, deviceId);
        pairArray[15] = new k<>(StringDecoder.decode("", ""), string);
        Map map = b0_2.P0(pairArray);
        String string2 = new JSONObject(map).toString();
        String secretKey = this.secretKey;
        if (secretKey == null) {
            l.m(StringDecoder.decode("", ""));
            throw null;
        }
        return DesEncryptor.encrypt(string2, secretKey);
    }

    public final String getUserCache() {
        PrefValue cache = this.userCache;
        j<Object>[] properties = DeviceInfo2.properties;
        j<Object> cacheProperty = properties[3];
        if (n_2.w0((String) cache.getValue())) {
            // fill the cache from a second stored value
            PrefValue source = new PrefValue<>(StringDecoder.decode("", ""), "");
            j<Object> sourceProperty = properties[5];
            String value = (String) source.getValue();
            PrefValue target = this.userCache;
            j<Object> targetProperty = properties[3];
            target.setValue(value);
        }
        PrefValue result = this.userCache;
        j<Object> resultProperty = properties[3];
        return (String) result.getValue();
    }

    public final String getAdvertisingCache() {
        PrefValue cache = this.advertisingCache;
        j<Object>[] properties = DeviceInfo2.properties;
        j<Object> cacheProperty = properties[2];
        if (n_2.w0((String) cache.getValue())) {
            // fill the cache from a second stored value
            PrefValue source = new PrefValue<>(StringDecoder.decode("", ""), "");
            j<Object> sourceProperty = properties[6];
            String value = (String) source.getValue();
            PrefValue target = this.advertisingCache;
            j<Object> targetProperty = properties[2];
            target.setValue(value);
        }
        PrefValue result = this.advertisingCache;
        j<Object> resultProperty = properties[2];
        return (String) result.getValue();
    }

    public final String getInstallCache() {
        if (n_2.w0(this.readInstallCache())) {
            // fill the cache from a second stored value
            PrefValue source = new PrefValue<>(StringDecoder.decode("", ""), "");
            j<Object>[] properties = DeviceInfo2.properties;
            j<Object> sourceProperty = properties[4];
            String value = (String) source.getValue();
            PrefValue target = this.installCache;
            j<Object> targetProperty = properties[1];
            target.setValue(value);
        }
        return this.readInstallCache();
    }

    public final String readInstallCache() {
        PrefValue cache = this.installCache;
        j<Object> cacheProperty = properties[1];
        return (String) cache.getValue();
    }

    public final String getSessionCache() {
        PrefValue cache = this.sessionCache;
        j<Object> cacheProperty = properties[0];
        return (String) cache.getValue();
    }

    public static final class Companion {
    }

    public static final class SingletonHolder {
        public static final DeviceInfo2 instance = new DeviceInfo2();
    }
}
