package app.ad.support;

import android.app.Application;
import android.os.Build;

import app.event.manager.DeviceInfo2;
import app.event.manager.EventManager;

import core.AppContext;

import dg.i;

import eh.j1_2;

import events.EventType;

import hg.p_2;

import ig.f0_2;
import ig.l;
import ig.o;
import ig.u_2;

import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

import app.network.DesEncryptor;
import app.network.HttpManager;

import ng.j;

import org.json.JSONObject;

import pg.n_2;

import prefs.PrefValue;

import rg.g0_2;
import rg.t0_2;

import strings.StringDecoder;

import textutil.IntCharAppender;
import textutil.PairAppender;

import wg.f_2;

import xf.k;
import xf.z_2;

import yf.b0_2;

public final class AttrManager {
    public static final j<Object>[] delegates;
    public static final Companion Companion;
    public static final AttrManager INSTANCE;
    public String referrer = "";
    public final f_2 scope = g0_2.a(t0_2.b);

    static {
        j[] properties = new j[8];
        u_2 firstProperty = new u_2(AttrManager.class, StringDecoder.decode("", ""),
                StringDecoder.decode("", ""));
        f0_2.a.getClass();
        properties[0] = firstProperty;
        properties[1] = new u_2(AttrManager.class, StringDecoder.decode("", ""),
                StringDecoder.decode("", ""));
        properties[2] = new u_2(AttrManager.class, StringDecoder.decode("", ""),
                StringDecoder.decode("", ""));
        properties[3] = new u_2(AttrManager.class, StringDecoder.decode("", ""),
                StringDecoder.decode("", ""));
        properties[4] = new u_2(AttrManager.class, StringDecoder.decode("", ""),
                StringDecoder.decode("", ""));
        properties[5] = new o(AttrManager.class, StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), 0);
        properties[6] = new o(AttrManager.class, StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), 0);
        properties[7] = new o(AttrManager.class, StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), 0);
        delegates = properties;
        Companion = new Companion();
        INSTANCE = Holder.INSTANCE;
    }

    public final void uploadIfNeeded() {
        String key = String.format(StringDecoder.decode("", ""),
                Arrays.copyOf(new Object[]{StringDecoder.decode("", "")}, 1));
        l.e(key, StringDecoder.decode("", ""));
        Boolean defaultValue = Boolean.FALSE;
        PrefValue uploaded = new PrefValue<>(key, defaultValue);
        j<Object> property = AttrManager.delegates[0];
        if ((Boolean) uploaded.getValue()) {
            return;
        }
        this.uploadAttr(StringDecoder.decode("", ""), null);
    }

    public final void uploadAttr(String eventKey, String data) {
        try {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            JSONObject payload = new JSONObject();
            payload.put(StringDecoder.decode("", ""), referrer);
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            DesEncryptor encryptor = DesEncryptor.INSTANCE;
            String payloadJson = payload.toString();
            String encryptKey = StringDecoder.encryptKey;
            encryptor.getClass();
            String encryptedPayload = DesEncryptor.encrypt(payloadJson, encryptKey);
            @dg.e_2(c = "com.download.center.goodtool.event.attr.AttrManager$uploadAttr$1", f = "AttrManager.kt", l = 162, m = "invokeSuspend")
            final class UploadAttrTask extends i implements p_2 {
                public int label;

                @Override
                public final Object invokeSuspend(Object result) {
                    cg.a_2 suspended = cg.a_2.n;
                    int state = this.label;
                    if (state != 0) {
                        if (state != 1) {
                            String message = StringDecoder.decode("", "");
                            throw new IllegalStateException(message);
                        }
                        j1_2.e0(result);
                    } else {
                        j1_2.e0(result);
                        HttpManager http = HttpManager.INSTANCE;
                        AttrManager manager = AttrManager.this;
                        String key = eventKey;
                        String extra = data;
                        Companion companion = AttrManager.Companion;
                        manager.getClass();
                        Application application = AppContext.application;
                        String baseUrl = AppContext.resolveBaseUrl(StringDecoder.baseUrl, StringDecoder.fallbackBaseUrl);
                        String numberKey = StringDecoder.decode("", "");
                        Integer numberDefault = -2;
                        PrefValue numberPref = new PrefValue<>(numberKey, numberDefault);
                        StringBuilder urlBuilder = android.support.v4.media.e_2.k(baseUrl)
                                .append(StringDecoder.decode("", "")).append(StringDecoder.appKey)
                                .append(StringDecoder.decode("", ""))
                                .append(System.currentTimeMillis())
                                .append(StringDecoder.decode("", ""));
                        j<Object> numberProperty = AttrManager.delegates[4];
                        String url = urlBuilder.append(((Number) numberPref.getValue()).intValue()).toString();
                        if (l.a(key, StringDecoder.decode("", ""))) {
                            // this event is only sent together with non-blank data
                            if (extra != null) {
                                if (n_2.w0(extra)) {
                                    extra = null;
                                }
                                if (extra != null) {
                                    StringBuilder dataBuilder = android.support.v4.media.e_2.k(url)
                                            .append(StringDecoder.decode("", ""));
                                    DesEncryptor dataEncryptor = DesEncryptor.INSTANCE;
                                    String dataKey = StringDecoder.encryptKey;
                                    dataEncryptor.getClass();
                                    url = dataBuilder.append(DesEncryptor.encrypt(extra, dataKey)).toString();
                                    StringDecoder.decode("", "");
                                    StringDecoder.decode("", "");
                                } else {
                                    url = null;
                                }
                            } else {
                                url = null;
                            }
                        } else {
                            StringDecoder.decode("", "");
                            StringDecoder.decode("", "");
                        }
                        if (url == null) {
                            return z_2.a;
                        }
                        String body = encryptedPayload;
                        DeviceInfo2.Companion.getClass();
                        DeviceInfo2 device = DeviceInfo2.INSTANCE;
                        device.getClass();
                        String storedKey = StringDecoder.decode("", "");
                        String storedDefault = StringDecoder.decode("", "");
                        PrefValue storedPref = new PrefValue<>(storedKey, storedDefault);
                        k[] pairs = new k[10];
                        String versionKey = StringDecoder.decode("", "");
                        String version = device.getVersion();
                        pairs[0] = new k<>(versionKey, version);
                        String releaseKey = StringDecoder.decode("", "");
                        String release = Build.VERSION.RELEASE;
                        pairs[1] = new k<>(releaseKey, release);
                        String localeKey = StringDecoder.decode("", "");
                        String locale = Locale.getDefault().toString();
                        pairs[2] = new k<>(localeKey, locale);
                        String buildKey = StringDecoder.decode("", "");
                        String buildId = StringDecoder.decode("", "") + Build.ID;
                        pairs[3] = new k<>(buildKey, buildId);
                        String deviceIdKey = StringDecoder.decode("", "");
                        String deviceId = device.deviceId;
                        if (deviceId == null) {
                            l.m(StringDecoder.decode("", ""));
                            throw null;
                        }
                        pairs[4] = new k<>(deviceIdKey, deviceId);
                        String deviceKeyName = StringDecoder.decode("", "");
                        String deviceKey = device.getDeviceKey();
                        pairs[5] = new k<>(deviceKeyName, deviceKey);
                        String modelKey = StringDecoder.decode("", "");
                        String model = Build.MODEL;
                        pairs[6] = new k<>(modelKey, model);
                        String secondDeviceKeyName = StringDecoder.decode("", "");
                        String secondDeviceKey = device.getDeviceKey();
                        pairs[7] = new k<>(secondDeviceKeyName, secondDeviceKey);
                        String fixedKey = StringDecoder.decode("", "");
                        String fixedValue = StringDecoder.decode("", "");
                        pairs[8] = new k<>(fixedKey, fixedValue);
                        String storedName = StringDecoder.decode("", "");
                        j<Object> storedProperty = DeviceInfo2.delegates[7];
                        String storedValue = (String) storedPref.getValue();
                        pairs[9] = new k<>(storedName, storedValue);
                        Map map = b0_2.P0(pairs);
                        String deviceJson = new JSONObject(map).toString();
                        StringDecoder.decode("", "");
                        StringDecoder.decode("", "");
                        DesEncryptor deviceEncryptor = DesEncryptor.INSTANCE;
                        String cipherKey = device.cipherKey;
                        if (cipherKey == null) {
                            l.m(StringDecoder.decode("", ""));
                            throw null;
                        }
                        deviceEncryptor.getClass();
                        String encryptedDevice = DesEncryptor.encrypt(deviceJson, cipherKey);
                        this.label = 1;
                        result = http.post(url, body, encryptedDevice, this);
                        if (result == suspended) {
                            return suspended;
                        }
                    }
                    HttpManager.Response response = (HttpManager.Response) result;
                    if (response.success) {
                        AttrManager manager = AttrManager.this;
                        String responseBody = response.body;
                        Companion companion = AttrManager.Companion;
                        manager.getClass();
                        // a reply that cannot be parsed leaves the result null
                        UploadResult uploadResult = null;
                        try {
                            JSONObject json = new JSONObject(responseBody);
                            String installReferrer = json.getString(StringDecoder.decode("",
                                    ""));
                            String token = json.getString(StringDecoder.decode("",
                                    ""));
                            int statusCode = json.getInt(StringDecoder.decode("", ""));
                            uploadResult = new UploadResult(installReferrer, token, statusCode);
                        } catch (Throwable ignored) {}
                        AttrManager owner = AttrManager.this;
                        String key = eventKey;
                        owner.getClass();
                        if (uploadResult != null) {
                            String referrerKey = StringDecoder.decode("", "");
                            PrefValue referrerPref = new PrefValue<>(referrerKey, "");
                            String tokenKey = StringDecoder.decode("", "");
                            PrefValue tokenPref = new PrefValue<>(tokenKey, "");
                            // stored values are only filled once
                            if (!n_2.w0(uploadResult.installReferrer)) {
                                j<Object>[] properties = AttrManager.delegates;
                                j<Object> readProperty = properties[5];
                                if (n_2.w0((String) referrerPref.getValue())) {
                                    String installReferrer = uploadResult.installReferrer;
                                    j<Object> writeProperty = properties[5];
                                    referrerPref.setValue(installReferrer);
                                }
                            }
                            if (!n_2.w0(uploadResult.token)) {
                                j<Object>[] properties = AttrManager.delegates;
                                j<Object> readProperty = properties[6];
                                if (n_2.w0((String) tokenPref.getValue())) {
                                    String token = uploadResult.token;
                                    j<Object> writeProperty = properties[6];
                                    tokenPref.setValue(token);
                                }
                            }
                        }
                        if (l.a(StringDecoder.decode("", ""), key)
                                && (uploadResult != null && uploadResult.statusCode == 200)
                                || l.a(StringDecoder.decode("", ""), key)
                                || l.a(StringDecoder.decode("", ""), key)) {
                            String doneKey = String.format(StringDecoder.decode("",
                                    ""), Arrays.copyOf(new Object[]{key}, 1));
                            l.e(doneKey, StringDecoder.decode("", ""));
                            Boolean doneDefault = Boolean.FALSE;
                            PrefValue donePref = new PrefValue<>(doneKey, doneDefault);
                            j<Object> doneProperty = AttrManager.delegates[7];
                            donePref.setValue(Boolean.TRUE);
                            EventManager.Companion.getClass();
                            EventManager.logEvent(EventManager.INSTANCE, StringDecoder.decode("", ""),
                                    EventType.CUSTOM, null, 28);
                        }
                    } else {
                        EventManager.Companion.getClass();
                        EventManager.logEvent(EventManager.INSTANCE, StringDecoder.decode("", ""), EventType.CUSTOM,
                                null, 28);
                    }
                    EventManager.Companion.getClass();
                    EventManager.INSTANCE.enqueueTask();
                    return z_2.a;
                }

                public UploadAttrTask(bg.d_2<? super UploadAttrTask> completion) {
                    super(2, (bg.d_2) completion);
                }

                @Override
                public final bg.d_2<z_2> create(Object value, bg.d_2<?> completion) {
                    return (bg.d_2<z_2>) (bg.d_2) new UploadAttrTask((bg.d_2) completion);
                }

                @Override
                public final Object invoke(Object coroutineScope, Object completion) {
                    return ((UploadAttrTask) (Object) create((rg.f0_2) coroutineScope, (bg.d_2) completion)).invokeSuspend(z_2.a);
                }
            }
            rg.f_2.d(scope, null, null, new UploadAttrTask(null), 3);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // rethrows a checked exception unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Companion {}

    public static final class Holder {
        public static final AttrManager INSTANCE = new AttrManager();
    }

    public static final class UploadResult {
        public final String installReferrer;
        public final String token;
        public final int statusCode;

        public UploadResult(String installReferrer, String token, int statusCode) {
            this.installReferrer = installReferrer;
            this.token = token;
            this.statusCode = statusCode;
        }

        @Override
        public boolean equals(Object other) {
            if(this == other) {
                return true;
            }
            if(!(other instanceof UploadResult)) {
                return false;
            }
            if(!l.a(this.installReferrer, ((UploadResult)other).installReferrer)) {
                return false;
            }
            if(!l.a(this.token, ((UploadResult)other).token)) {
                return false;
            }
            if(this.statusCode != ((UploadResult)other).statusCode) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.statusCode + android.support.v4.media.e_2.e(this.token, this.installReferrer.hashCode() * 0x1F, 0x1F);
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode("", ""));
            PairAppender.appendPair(builder, this.installReferrer, "", "");
            PairAppender.appendPair(builder, this.token, "", "");
            return IntCharAppender.appendIntChar(builder, this.statusCode, ')');
        }
    }
}
