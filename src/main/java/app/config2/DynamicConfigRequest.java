/*
 * Runs as a coroutine body that fetches the dynamic config from the server, decrypts it and stores
 * it. It posts device info to a URL built from the stored host. On a successful reply whose JSON
 * code is 200, it turns the hex message into bytes, DES-decrypts them and parses the result with
 * ConfigItemList. The merged values replace DynamicConfigManager.cache in memory and are saved as
 * a JSON object in a preference, and the label field lets a resumed call skip straight to reading
 * the response.
 */
package app.config2;

import android.app.Application;

import app.event.manager.DeviceInfo2;
import app.network.DesEncryptor;
import app.network.HttpManager;
import app.util2.AppHelper;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

import org.json.JSONObject;

import prefs.PrefValue;

import strings.StringDecoder;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

@DebugMetadata(
        c = "com.download.center.goodtool.event.dynamic.DynamicConfigManager$requestDynamicConfig$1",
        f = "DynamicConfigManager.kt",
        l = {61},
        m = "invokeSuspend"
)
public final class DynamicConfigRequest extends SuspendLambda implements Function2<Object, Object, Object> {
    // Resume point: 0 before the post, 1 after it; any other value is rejected with an exception.
    public int label;

    public DynamicConfigRequest(Continuation<? super DynamicConfigRequest> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            int state = this.label;
            if (state != 0) {
                if (state != 1) {
                    throw new IllegalStateException(StringDecoder.decode("", ""));
                }
                // Resuming after the post: result holds the post's outcome, or a failure that is
                // rethrown here.
                ResultKt.throwOnFailure(result);
            } else {
                ResultKt.throwOnFailure(result);
                HttpManager httpManager = HttpManager.INSTANCE;
                Application application = AppHelper.application;
                // The URL is the stored host, or the default host, followed by decoded path parts,
                // the app key and the current time in milliseconds.
                String url = android.support.v4.media.BuilderHelper.newBuilder(AppHelper.getStringOrDefault(StringDecoder.hostPrefKey, StringDecoder.defaultHost))
                        .append(StringDecoder.decode("", "")).append(StringDecoder.appKey)
                        .append(StringDecoder.decode("", ""))
                        .append(System.currentTimeMillis()).toString();
                String payload = DeviceInfo2.instance.buildPayload();
                // Set before posting so that, if the post suspends, the next invokeSuspend call
                // lands in state 1 instead of posting again.
                this.label = 1;
                result = httpManager.post(url, "", payload, this);
                if (result == suspended) {
                    return suspended;
                }
            }

            HttpManager.Response response = (HttpManager.Response) result;
            if (response.success) {
                String body = response.body;
                ApiResponse apiResponse = null;
                try {
                    JSONObject responseJson = new JSONObject(body == null ? "" : body);
                    // getInt throws when the code field is missing or not numeric; the catch then
                    // leaves apiResponse null and nothing is stored.
                    int code = responseJson.getInt(StringDecoder.decode("", ""));
                    responseJson.optString(StringDecoder.decode("", ""));
                    String message = responseJson.optString(StringDecoder.decode("", ""));
                    apiResponse = new ApiResponse(code, message);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Only a reply code of 200 updates the cache; a failed post, another code or a
                // parse failure leaves stored values untouched.
                if (apiResponse != null && apiResponse.code == 200) {
                    String hex = apiResponse.message;
                    if (hex == null) {
                        hex = "";
                    }

                    // 十六进制字符串转字节
                    byte[] encrypted;
                    if (Intrinsics.areEqual("", hex)) {
                        encrypted = new byte[0];
                    } else {
                        // Spaces are removed and each pair of characters becomes one byte, e.g.
                        // "0A 1F" gives {0x0A, 0x1F}; an odd trailing character is dropped and an
                        // unparsable pair leaves its byte 0.
                        String compact = StringsKt.replace(hex, " ", "", false);
                        int size = compact.length() / 2;
                        encrypted = new byte[size];
                        for (int index = 0; index < size; index++) {
                            int start = index * 2;
                            int end = start + 2;
                            try {
                                String pair = compact.substring(start, end);
                                encrypted[index] = (byte) (Integer.parseInt(pair, 16) & 0xff);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    byte[] keyBytes = StringDecoder.cipherKey.getBytes(Charsets.UTF_8);

                    // DES 解密，密钥同时作为 IV
                    String json;
                    try {
                        // DESKeySpec uses the first 8 key bytes and throws if there are fewer;
                        // that, and any decryption error, falls into the catch.
                        DESKeySpec spec = new DESKeySpec(keyBytes);
                        SecretKey secretKey = SecretKeyFactory.getInstance(StringDecoder.decode("", "")).generateSecret(spec);
                        Cipher cipher = Cipher.getInstance(DesEncryptor.transformation);
                        cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(spec.getKey()));
                        json = new String(cipher.doFinal(encrypted), StandardCharsets.UTF_8);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Empty text makes ConfigItemList's parse fail, so items ends up empty,
                        // yet the level reset below still runs and is saved.
                        json = "";
                    }

                    List items = new ConfigItemList(json).items;
                    if (items == null) {
                        items = CollectionsKt.emptyList();
                    }

                    // Starts from a copy of the current values, so keys the server omits are kept;
                    // copying also allows writes when the cache holds an immutable empty map.
                    LinkedHashMap map = new LinkedHashMap(DynamicConfigManager.cache.getValues());

                    // 已有的阈值先置为无效
                    for (Object level : ThresholdLevels.levels) {
                        String levelKey = android.support.v4.media.ConcatHelper.buildWithPrefix("", "", new StringBuilder(), ((Number) level).intValue());
                        // Only levels already present are set to -1; UsageReminder ignores limits
                        // not above 0, so a level stays active only if this reply includes it
                        // again.
                        if (!map.containsKey(levelKey)) {
                            continue;
                        }
                        map.put(levelKey, -1.0F);
                    }

                    // Server items are applied last and overwrite any entry with the same key,
                    // including the -1 markers; items with a null key are skipped.
                    for (ConfigItemList.ConfigItem item : (List<ConfigItemList.ConfigItem>) items) {
                        String newKey = item.key;
                        if (newKey == null) {
                            continue;
                        }
                        map.put(newKey, item.value);
                    }

                    // 保存服务器返回的动态配置
                    ValueCache cache = DynamicConfigManager.cache;
                    PrefValue<String> prefValue = new PrefValue<String>(StringDecoder.decode("", ""), "");
                    // The in-memory cache is replaced before saving, so later getValues calls
                    // return this map without rereading any preference.
                    cache.values = map;
                    JSONObject jsonObject = new JSONObject();
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        jsonObject.put((String) entry.getKey(), Float.valueOf(((Number) entry.getValue()).floatValue()));
                    }

                    prefValue.set(jsonObject.toString());
                }
            }

            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Builds a fresh instance for the coroutine machinery; the input value is not used.
        return (Continuation<Unit>) (Continuation) new DynamicConfigRequest((Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return new DynamicConfigRequest((Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    // 不经检查地重新抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets any Throwable escape without a throws clause; this method never
        // returns, and the throw at the call site only satisfies Java's return rules.
        throw (T) thrown;
    }
}
