/*
 * Sends an attribution upload for the app. A referrer string held in memory is wrapped in a JSON
 * payload and encrypted. A coroutine on the IO dispatcher then posts it, with an encrypted
 * device-info value, to a URL built from a base address, an app key, the current time and a stored
 * number. uploadIfNeeded checks a stored flag and, if it is unset, calls uploadAttr with null
 * data. On a successful reply the parsed referrer and token fill stored preferences that are still
 * blank, and for certain event keys a per-key done flag is stored. Every path that reaches the
 * reply ends with the event manager enqueueing its work.
 */
package app.ad.support;

import android.app.Application;
import android.os.Build;

import app.event.manager.DeviceInfo2;
import app.event.manager.EventManager;

import app.util2.AppHelper;



import tracking.EventType;



import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

import app.network.DesEncryptor;
import app.network.HttpManager;


import org.json.JSONObject;


import prefs.PrefValue;


import strings.StringDecoder;

import android.support.v4.media.PrefixSuffixHelper;



import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class AttrManager {
    /**
     * Property references built once in the static block; methods read entries 0 and 4 through 7
     * next to the preferences they read or write.
     */
    public static final KProperty<Object>[] delegates;
    public static final Companion Companion;
    public static final AttrManager INSTANCE;
    /**
     * Referrer text placed in every upload payload. It starts empty and ReferrerListener
     * overwrites it once the install referrer service answers, so an upload started earlier
     * carries the empty string.
     */
    public String referrer = "";
    /**
     * Scope on the IO dispatcher that runs each upload, so network and preference work stay off
     * the caller's thread; launched jobs are neither joined nor cancelled here.
     */
    public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());

    static {
        KProperty[] properties = new KProperty[8];
        MutablePropertyReference1Impl firstProperty = new MutablePropertyReference1Impl(AttrManager.class, StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), 0);
        properties[0] = firstProperty;
        properties[1] = new MutablePropertyReference1Impl(AttrManager.class, StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), 0);
        properties[2] = new MutablePropertyReference1Impl(AttrManager.class, StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), 0);
        properties[3] = new MutablePropertyReference1Impl(AttrManager.class, StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), 0);
        properties[4] = new MutablePropertyReference1Impl(AttrManager.class, StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), 0);
        properties[5] = new MutablePropertyReference1Impl(AttrManager.class, StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), 0);
        properties[6] = new MutablePropertyReference1Impl(AttrManager.class, StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), 0);
        properties[7] = new MutablePropertyReference1Impl(AttrManager.class, StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), 0);
        delegates = properties;
        Companion = new Companion();
        // Takes the single instance created by Holder, so AttrManager.INSTANCE and Holder.INSTANCE
        // are the same object.
        INSTANCE = Holder.INSTANCE;
    }

    public final void uploadIfNeeded() {
        // The flag key is formed by formatting a pattern with one argument, the same shape used
        // for the per-event flag written after a reply.
        String key = String.format(StringDecoder.decode("", ""),
                Arrays.copyOf(new Object[]{StringDecoder.decode("", "")}, 1));
        Intrinsics.checkNotNullExpressionValue(key, StringDecoder.decode("", ""));
        Boolean defaultValue = Boolean.FALSE;
        PrefValue uploaded = new PrefValue<>(key, defaultValue);
        KProperty<Object> property = AttrManager.delegates[0];
        // Returns early when the stored flag is true; a flag never written reads as false, so a
        // first run continues to the upload.
        if ((Boolean) uploaded.get()) {
            return;
        }
        // With null data the task sends nothing if this key is the one that requires data; for any
        // other key it posts normally.
        this.uploadAttr(StringDecoder.decode("", ""), null);
    }

    public final void uploadAttr(String eventKey, String data) {
        // Anything thrown while building, encrypting or launching is rethrown unchanged to the
        // caller; failures inside the coroutine do not reach this catch because launch returns
        // before the task body runs.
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
            // The payload is encrypted on the caller's thread, before the coroutine starts, and
            // this ciphertext becomes the post body; because referrer is read above, later changes
            // to it do not affect this upload.
            String encryptedPayload = DesEncryptor.encrypt(payloadJson, encryptKey);
            // Coroutine body written as a state machine: label 0 builds the request and posts it,
            // label 1 resumes with the post result after a suspension, and any other label is an
            // illegal state.
            @DebugMetadata(c = "com.download.center.goodtool.event.attr.AttrManager$uploadAttr$1", f = "AttrManager.kt", l = 162, m = "invokeSuspend")
            final class UploadAttrTask extends SuspendLambda implements Function2<Object, Object, Object> {
                public int label;

                @Override
                public final Object invokeSuspend(Object result) {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    int state = this.label;
                    if (state != 0) {
                        if (state != 1) {
                            String message = StringDecoder.decode("", "");
                            throw new IllegalStateException(message);
                        }
                        // Resumed after the post: throwOnFailure rethrows if the post failed with
                        // an exception, otherwise result holds the response and control falls
                        // through to handle it.
                        ResultKt.throwOnFailure(result);
                    } else {
                        ResultKt.throwOnFailure(result);
                        HttpManager http = HttpManager.INSTANCE;
                        AttrManager manager = AttrManager.this;
                        String key = eventKey;
                        String extra = data;
                        Companion companion = AttrManager.Companion;
                        manager.getClass();
                        Application application = AppHelper.application;
                        String baseUrl = AppHelper.getStringOrDefault(StringDecoder.baseUrl, StringDecoder.fallbackBaseUrl);
                        String numberKey = StringDecoder.decode("", "");
                        // -2 is the number appended when the stored value was never written.
                        Integer numberDefault = -2;
                        PrefValue numberPref = new PrefValue<>(numberKey, numberDefault);
                        // The URL is the base URL, a literal, the app key, a literal, the current
                        // time in milliseconds, a literal and the stored number; with time t and
                        // no stored number it ends in t, then the literal, then -2.
                        StringBuilder urlBuilder = android.support.v4.media.BuilderHelper.newBuilder(baseUrl)
                                .append(StringDecoder.decode("", "")).append(StringDecoder.appKey)
                                .append(StringDecoder.decode("", ""))
                                .append(System.currentTimeMillis())
                                .append(StringDecoder.decode("", ""));
                        KProperty<Object> numberProperty = AttrManager.delegates[4];
                        String url = urlBuilder.append(((Number) numberPref.get()).intValue()).toString();
                        // For this one key the upload needs data: null or blank data sets the URL
                        // to null and nothing is sent, while other keys always keep the URL built
                        // above.
                        if (Intrinsics.areEqual(key, StringDecoder.decode("", ""))) {
                            // this event is only sent together with non-blank data
                            if (extra != null) {
                                // Whitespace-only data such as "  " counts as missing, the same as
                                // null.
                                if (StringsKt.isBlank(extra)) {
                                    extra = null;
                                }
                                if (extra != null) {
                                    StringBuilder dataBuilder = android.support.v4.media.BuilderHelper.newBuilder(url)
                                            .append(StringDecoder.decode("", ""));
                                    DesEncryptor dataEncryptor = DesEncryptor.INSTANCE;
                                    String dataKey = StringDecoder.encryptKey;
                                    dataEncryptor.getClass();
                                    // The data is encrypted with the same shared key as the
                                    // payload and appended to the URL after a literal separator.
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
                        // A null URL ends the task here, before any request, preference write,
                        // event log or enqueueTask call.
                        if (url == null) {
                            return Unit.INSTANCE;
                        }
                        String body = encryptedPayload;
                        DeviceInfo2.Companion.getClass();
                        DeviceInfo2 device = DeviceInfo2.instance;
                        device.getClass();
                        String storedKey = StringDecoder.decode("", "");
                        String storedDefault = StringDecoder.decode("", "");
                        PrefValue storedPref = new PrefValue<>(storedKey, storedDefault);
                        // Ten key/value pairs describing the device are gathered, turned into JSON
                        // and encrypted to form the third argument of the post.
                        Pair[] pairs = new Pair[10];
                        String versionKey = StringDecoder.decode("", "");
                        String version = device.clientId;
                        pairs[0] = new Pair<>(versionKey, version);
                        String releaseKey = StringDecoder.decode("", "");
                        String release = Build.VERSION.RELEASE;
                        pairs[1] = new Pair<>(releaseKey, release);
                        String localeKey = StringDecoder.decode("", "");
                        String locale = Locale.getDefault().toString();
                        pairs[2] = new Pair<>(localeKey, locale);
                        String buildKey = StringDecoder.decode("", "");
                        String buildId = StringDecoder.decode("", "") + Build.ID;
                        pairs[3] = new Pair<>(buildKey, buildId);
                        String deviceIdKey = StringDecoder.decode("", "");
                        String deviceId = device.deviceId;
                        // deviceId must already be set; otherwise an
                        // UninitializedPropertyAccessException is thrown inside the coroutine,
                        // which fails the launched job rather than the caller of uploadAttr.
                        if (deviceId == null) {
                            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                            throw null;
                        }
                        pairs[4] = new Pair<>(deviceIdKey, deviceId);
                        String deviceKeyName = StringDecoder.decode("", "");
                        String deviceKey = device.getAdvertisingCache();
                        pairs[5] = new Pair<>(deviceKeyName, deviceKey);
                        String modelKey = StringDecoder.decode("", "");
                        String model = Build.MODEL;
                        pairs[6] = new Pair<>(modelKey, model);
                        String secondDeviceKeyName = StringDecoder.decode("", "");
                        // The advertising cache is read a second time so the same value is sent
                        // under a second key.
                        String secondDeviceKey = device.getAdvertisingCache();
                        pairs[7] = new Pair<>(secondDeviceKeyName, secondDeviceKey);
                        String fixedKey = StringDecoder.decode("", "");
                        String fixedValue = StringDecoder.decode("", "");
                        pairs[8] = new Pair<>(fixedKey, fixedValue);
                        String storedName = StringDecoder.decode("", "");
                        KProperty<Object> storedProperty = DeviceInfo2.properties[7];
                        String storedValue = (String) storedPref.get();
                        pairs[9] = new Pair<>(storedName, storedValue);
                        Map map = MapsKt.mapOf(pairs);
                        String deviceJson = new JSONObject(map).toString();
                        StringDecoder.decode("", "");
                        StringDecoder.decode("", "");
                        DesEncryptor deviceEncryptor = DesEncryptor.INSTANCE;
                        String cipherKey = device.secretKey;
                        // secretKey must be set before any upload; if it is null the task throws
                        // here and no request is made.
                        if (cipherKey == null) {
                            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                            throw null;
                        }
                        deviceEncryptor.getClass();
                        // The device JSON is encrypted with the device's own secret key, whereas
                        // the body and the data in the URL use the shared key.
                        String encryptedDevice = DesEncryptor.encrypt(deviceJson, cipherKey);
                        // label is set to 1 before posting so that, if post suspends, resumption
                        // enters the state-1 branch instead of rebuilding the request.
                        this.label = 1;
                        result = http.post(url, body, encryptedDevice, this);
                        // If post suspended, the marker is returned and the task resumes later; if
                        // post completed at once, its response is handled below without
                        // suspending.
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
                            if (!StringsKt.isBlank(uploadResult.installReferrer)) {
                                KProperty<Object>[] properties = AttrManager.delegates;
                                KProperty<Object> readProperty = properties[5];
                                if (StringsKt.isBlank((String) referrerPref.get())) {
                                    String installReferrer = uploadResult.installReferrer;
                                    KProperty<Object> writeProperty = properties[5];
                                    referrerPref.set(installReferrer);
                                }
                            }
                            if (!StringsKt.isBlank(uploadResult.token)) {
                                KProperty<Object>[] properties = AttrManager.delegates;
                                KProperty<Object> readProperty = properties[6];
                                if (StringsKt.isBlank((String) tokenPref.get())) {
                                    String token = uploadResult.token;
                                    KProperty<Object> writeProperty = properties[6];
                                    tokenPref.set(token);
                                }
                            }
                        }
                        // Because && binds tighter than ||, the first key needs a parsed reply
                        // with status code 200, while the other two keys set the done flag on any
                        // successful response, even one that could not be parsed.
                        if (Intrinsics.areEqual(StringDecoder.decode("", ""), key)
                                && (uploadResult != null && uploadResult.statusCode == 200)
                                || Intrinsics.areEqual(StringDecoder.decode("", ""), key)
                                || Intrinsics.areEqual(StringDecoder.decode("", ""), key)) {
                            // The done flag key is formed from the event key, so each event key
                            // has its own flag.
                            String doneKey = String.format(StringDecoder.decode("",
                                    ""), Arrays.copyOf(new Object[]{key}, 1));
                            Intrinsics.checkNotNullExpressionValue(doneKey, StringDecoder.decode("", ""));
                            Boolean doneDefault = Boolean.FALSE;
                            PrefValue donePref = new PrefValue<>(doneKey, doneDefault);
                            KProperty<Object> doneProperty = AttrManager.delegates[7];
                            donePref.set(Boolean.TRUE);
                            EventManager.Companion.getClass();
                            EventManager.logEvent$default(EventManager.instance, StringDecoder.decode("", ""),
                                    EventType.CUSTOM, null, 28);
                        }
                    } else {
                        // On an unsuccessful response no preference changes; only an event is
                        // logged.
                        EventManager.Companion.getClass();
                        EventManager.logEvent$default(EventManager.instance, StringDecoder.decode("", ""), EventType.CUSTOM,
                                null, 28);
                    }
                    EventManager.Companion.getClass();
                    // Reached after both success and failure, so pending event work is enqueued
                    // once per completed post.
                    EventManager.instance.enqueueTask();
                    return Unit.INSTANCE;
                }

                public UploadAttrTask(Continuation<? super UploadAttrTask> completion) {
                    super(2, (Continuation) completion);
                }

                @Override
                public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                    return (Continuation<Unit>) (Continuation) new UploadAttrTask((Continuation) completion);
                }

                @Override
                public final Object invoke(Object coroutineScope, Object completion) {
                    return ((UploadAttrTask) (Object) create((CoroutineScope) coroutineScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
                }
            }
            // DEFAULT start schedules the task on the IO scope, so uploadAttr returns before any
            // network work begins.
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UploadAttrTask(null));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // rethrows a checked exception unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The type parameter is erased, so this throws the original throwable without wrapping it;
        // the RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    public static final class Companion {}

    public static final class Holder {
        /**
         * Created when Holder is first loaded, which happens during AttrManager's static
         * initialisation.
         */
        public static final AttrManager INSTANCE = new AttrManager();
    }

    /**
     * Parsed reply holding the install referrer, a token and a status code, with equality and
     * hashing over all three fields.
     */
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
            if(!Intrinsics.areEqual(this.installReferrer, ((UploadResult)other).installReferrer)) {
                return false;
            }
            if(!Intrinsics.areEqual(this.token, ((UploadResult)other).token)) {
                return false;
            }
            if(this.statusCode != ((UploadResult)other).statusCode) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // installReferrer.hashCode() is called directly, so a null referrer would throw;
            // parsed results cannot hold null fields, because getString returns a string or
            // throws.
            return this.statusCode + android.support.v4.media.BuilderHelper.addHash(this.token, this.installReferrer.hashCode() * 0x1F, 0x1F);
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode("", ""));
            PrefixSuffixHelper.buildWithSuffix(builder, this.installReferrer, "", "");
            PrefixSuffixHelper.buildWithSuffix(builder, this.token, "", "");
            // statusCode and a closing parenthesis end the text built after the two string fields.
            return builder.append(this.statusCode).append(')').toString();
        }
    }
}
