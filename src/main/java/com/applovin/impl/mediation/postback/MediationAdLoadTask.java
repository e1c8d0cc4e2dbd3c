/*
 * Builds and sends the mediation ad-load request for one ad unit and format, then turns the
 * server's JSON reply into a follow-up load task. run() updates load counters, assembles the POST
 * body through buildRequestBody and its add* helpers, collects headers, and queues a
 * NetworkRequestTask aimed at a primary and a fallback URL. A 200 reply goes through
 * forwardResponse to processAdResponse, which fires postbacks, checks the returned format against
 * the requested one and hands the response to scheduleAd. Non-200 replies and transport failures
 * go through notifyFailure to handleError, which maps the code to a MaxErrorImpl for the listener.
 * The fields are set once in the constructor and only read afterwards, so one instance describes
 * one request.
 */
package com.applovin.impl.mediation.postback;

import android.content.Context;

import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.impl.mediation.events.AdapterManager;
import com.applovin.impl.mediation.events.MediationPostbacks;
import com.applovin.impl.sdk.AdUnitStore;
import com.applovin.impl.sdk.EventTracker;
import com.applovin.impl.sdk.KeyData;
import com.applovin.impl.sdk.Logger2;
import com.applovin.impl.sdk.SdkLifecycle;
import com.applovin.impl.sdk.n_2;
import com.applovin.impl.sdk.config.SdkSettings;
import com.applovin.impl.sdk.config.SettingKey;
import com.applovin.impl.sdk.network.HttpRequest;
import com.applovin.impl.sdk.stats.StatKey;
import com.applovin.impl.sdk.stats.StatsManager;
import com.applovin.impl.sdk.stats.CacheKey;
import com.applovin.impl.sdk.stats.ConfigCenter;
import com.applovin.impl.sdk.stats.TypedKey;
import com.applovin.impl.sdk.task.MonitoredTask;
import com.applovin.impl.sdk.task.NetworkRequestTask;
import com.applovin.impl.sdk.task.TaskQueue;
import com.applovin.impl.sdk.utils.AdResolver;
import com.applovin.impl.sdk.utils.CollectionUtils;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.ResponseFormats;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.adapter.MaxAdapterError;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecoder;

public class MediationAdLoadTask extends MonitoredTask {
    private final String adUnitId;
    private final MaxAdFormat format;
    /**
     * Forwarded only to the follow-up load task built in scheduleAd; it is never written into the
     * request.
     */
    private final Map<String, Object> localExtraParameters;
    /**
     * Feeds both the ad unit JSON in addAdUnitInfo and two optional query parameters in
     * buildParameters.
     */
    private final Map<String, Object> extraParameters;
    /**
     * Merged into the top-level body in buildRequestBody, where it overwrites any base parameter
     * with the same key.
     */
    private final Map<String, Object> extraPostParameters;
    /**
     * Attached under its own key only when non-null; a null value leaves the key absent rather
     * than sending JSON null.
     */
    private final JSONArray customPostBody;
    private final Context context;
    /**
     * Receives failures in three places: through com.applovin.impl.sdk.utils.l.a in handleError,
     * through onAdLoadFailed on a strict format mismatch, and through the follow-up task it is
     * handed to.
     */
    private final com.applovin.impl.mediation.ads.a_2.a_3 adLoadListener;
    private final n_2 sdk;

    public MediationAdLoadTask(String adUnitId,
                               MaxAdFormat format,
                               Map<String, Object> localExtraParameters,
                               Map<String, Object> extraParameters,
                               Map<String, Object> extraPostParameters,
                               JSONArray customPostBody,
                               Context context,
                               n_2 sdk,
                               com.applovin.impl.mediation.ads.a_2.a_3 adLoadListener) {
        super(StringDecoder.decode("", ""), sdk, adUnitId);

        this.sdk = sdk;
        this.adUnitId = adUnitId;
        this.format = format;
        this.localExtraParameters = localExtraParameters;
        this.extraParameters = extraParameters;
        this.extraPostParameters = extraPostParameters;
        this.customPostBody = customPostBody;
        this.context = context;
        this.adLoadListener = adLoadListener;
    }

    /**
     * Static entry the network callbacks use to route a failure code and message into handleError
     * for the given task.
     */
    public static void notifyFailure(MediationAdLoadTask task, int code, String message) {
        task.handleError(code, message);
    }

    private void handleError(int code, String message) {
        if (Logger2.isLoggingEnabled()) {
            logger.info(tag, StringDecoder.decode("", "") + adUnitId + StringDecoder.decode("", "") + code);
        }

        // Only -800 increments AD_LOAD_ERRORS here; every other code leaves the stats manager
        // untouched.
        if (code == -800) {
            sdk.getStatsManager().increment(StatKey.AD_LOAD_ERRORS);
        }

        MaxErrorImpl error;
        // -1009 and -1001 keep their codes. Any other code with a valid message becomes -1000
        // carrying that message, and the rest become -1 without one. For example, a 500 reply from
        // onSuccess passes a null message, so it ends as MaxErrorImpl(-1).
        if (code == -1009) {
            error = new MaxErrorImpl(-1009, message);
        } else if (code == -1001) {
            error = new MaxErrorImpl(-1001, message);
        } else if (StringUtils.isValidString(message)) {
            error = new MaxErrorImpl(-1000, message);
        } else {
            error = new MaxErrorImpl(-1);
        }

        com.applovin.impl.sdk.utils.l.a(adLoadListener, adUnitId, error);
    }

    /**
     * 解析广告拉取请求结果
     */
    private void processAdResponse(JSONObject response) {
        // Any Throwable from these steps is logged and rethrown as a RuntimeException to the
        // caller of forwardResponse. The listener is not called from the catch block.
        try {
            // These calls, the postbacks and markAdLoad all run before the format check, so they
            // happen even when a strict mismatch later rejects the response.
            com.applovin.impl.sdk.utils.i.j(response, sdk);
            com.applovin.impl.sdk.utils.i.i(response, sdk);
            com.applovin.impl.sdk.utils.i.k(response, sdk);

            MediationPostbacks.sendPostbackWithoutKeys(response, sdk);

            MediationPostbacks.sendClickPostback(response, sdk);

            MediationPostbacks.sendStatusPostback(response, sdk);

            MediationPostbacks.noOp(response);

            SdkLifecycle.markAdLoad(sdk);

            // 尺寸匹配检查
            MaxAdFormat responseFormat = MaxAdFormat.formatFromString(JsonUtils.getString(response, StringDecoder.decode("", ""), null));

            // In strict mode, AdResolver.isFormatMatch decides. A mismatch warns, reports
            // INVALID_CONFIGURATION to the listener, tracks a FORMAT_MISMATCH event, and schedules
            // no follow-up task. Otherwise a mismatch only logs, and the response is scheduled
            // either way.
            if (sdk.a(SettingKey.STRICT_AD_FORMAT_CHECK)) {
                if (AdResolver.isFormatMatch(format, responseFormat)) {
                    scheduleAd(response);
                } else {
                    // A null responseFormat is replaced by a fixed label, so the error message and
                    // the event never carry null.
                    String responseFormatLabel = responseFormat != null ? responseFormat.getLabel() : StringDecoder.decode("", "");
                    String errorMessage = StringDecoder.decode("", "") + format.getLabel() + StringDecoder.decode("", "") + responseFormatLabel;

                    Logger2.warn(tag, errorMessage);
                    adLoadListener.onAdLoadFailed(adUnitId, new MaxAdapterError(MaxAdapterError.INVALID_CONFIGURATION, 0, errorMessage));

                    // The event map always holds the ad unit id. putStringIfValid adds each format
                    // label only when it is valid, so a label can be missing.
                    HashMap<String, String> extraParameters = CollectionUtils.hashMap(StringDecoder.decode("", ""), adUnitId);
                    CollectionUtils.putStringIfValid(StringDecoder.decode("", ""), format.getLabel(), extraParameters);
                    CollectionUtils.putStringIfValid(StringDecoder.decode("", ""), responseFormatLabel, extraParameters);

                    sdk.getEventTracker().trackEvent(EventTracker.EventType.FORMAT_MISMATCH, StringDecoder.decode("", ""), extraParameters);
                }
            } else {
                // Lenient path: the warning includes the ad unit id, and scheduleAd below runs
                // whether or not the formats differ.
                if (format != responseFormat) {
                    String responseFormatLabel =
                            responseFormat != null ? responseFormat.getLabel() : StringDecoder.decode("", "");
                    String warningMessage = StringDecoder.decode("", "") + format.getLabel() + StringDecoder.decode("", "") + adUnitId + StringDecoder.decode("", "") + responseFormatLabel + StringDecoder.decode("", "");

                    Logger2.warn(tag, warningMessage);
                }
                scheduleAd(response);
            }

        } catch (Throwable th) {
            if (Logger2.isLoggingEnabled()) {
                logger.error(tag, StringDecoder.decode("", "") + adUnitId, th);
            }

            // Rethrowing makes the failure visible to the network task's callback instead of
            // silently dropping the ad.
            throw new RuntimeException(StringDecoder.decode("", "") + th);
        }
    }

    /**
     * 调度广告任务
     */
    private void scheduleAd(JSONObject response) {
        MonitoredTask task;
        // Formats whose label appears in the collection returned for DIRECT_LOAD_AD_FORMATS get a
        // DirectAdLoadTask; all others get a MaxWaterfallLoadTask. Both receive the full response,
        // localExtraParameters and the listener.
        if (sdk.b(SdkSettings.DIRECT_LOAD_AD_FORMATS).contains(format.getLabel())) {
            task = new DirectAdLoadTask(adUnitId, format, localExtraParameters, response, context, sdk, adLoadListener);
        } else {
            task = new MaxWaterfallLoadTask(adUnitId, format, localExtraParameters, response, context, sdk, adLoadListener);
        }

        // 选择立即调度还是延迟调度
        long latencyMillis = JsonUtils.getLong(response, StringDecoder.decode("", ""), -1);
        // The latency value defaults to -1. A positive value delays the task by that many
        // milliseconds at MEDIATION priority, so 250 runs it 250 ms later. Zero, negative or
        // missing values queue it at once.
        if (latencyMillis > 0) {
            sdk.getTaskQueue().schedule(task, TaskQueue.TaskPriority.MEDIATION, latencyMillis, true);
        } else {
            sdk.getTaskQueue().add(task);
        }
    }

    /**
     * 包装附加 mediation 三方数据信息
     */
    private void addMediationInfo(JSONObject request) {
        // Any exception while filling these six entries aborts the whole body build. It is
        // rethrown here and again by run's catch, so no request is sent.
        try {
            JSONObject mediationData = new JSONObject();

            mediationData.put(StringDecoder.decode("", ""), new JSONArray(sdk.CT().getInstalledNetworks()));
            mediationData.put(StringDecoder.decode("", ""), AdapterManager.getAdapterInfos(sdk));
            mediationData.put(StringDecoder.decode("", ""), sdk.getUserSegment().getName());
            // Only the key set of the map from sdk.BX().getAllData() goes into the body; its
            // values are not sent.
            mediationData.put(StringDecoder.decode("", ""), new JSONArray(sdk.BX().getAllData().keySet()));
            mediationData.put(StringDecoder.decode("", ""), new JSONArray(sdk.CT().getAdUnitIds()));
            mediationData.put(StringDecoder.decode("", ""), new JSONArray(sdk.CT().getPlacementIds()));

            request.put(StringDecoder.decode("", ""), mediationData);
        } catch (Exception th) {
            if (Logger2.isLoggingEnabled()) {
                logger.error(tag, StringDecoder.decode("", ""), th);
            }

            throw new RuntimeException(StringDecoder.decode("", "") + th);
        }
    }

    private void addCustomPostBody(JSONObject request) throws JSONException {
        if (customPostBody != null) {
            request.put(StringDecoder.decode("", ""), customPostBody);
        }
    }

    /**
     * 拼接 adUnit 相关数据
     */
    private void addAdUnitInfo(JSONObject request) throws JSONException {
        JSONObject adUnitJSON = new JSONObject();
        adUnitJSON.put(StringDecoder.decode("", ""), adUnitId);
        adUnitJSON.put(StringDecoder.decode("", ""), format.getLabel());

        Map adUnitExtraParameters = CollectionUtils.map(extraParameters);

        // Adapter details are added only when the AdUnitStore finds this ad unit. With no match,
        // only the caller's extra parameters are sent.
        AdUnitStore.AdUnitInfo adUnitInfo = sdk.getAdUnitStore().findAdUnit(adUnitId);
        if (adUnitInfo != null) {
            String areAdapterVersionsHidden = (String) sdk.getSettings().getExtraParameters().get(StringDecoder.decode("", ""));
            // Boolean.parseBoolean returns true only for "true", ignoring case. A missing entry or
            // any other text therefore sends the real adapter details.
            if (Boolean.parseBoolean(areAdapterVersionsHidden)) {
                adUnitExtraParameters.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                adUnitExtraParameters.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            } else {
                // Adapter version and network name are put even when empty, while the two SDK
                // versions are added only when valid.
                adUnitExtraParameters.put(StringDecoder.decode("", ""), adUnitInfo.getAdapterVersion());
                adUnitExtraParameters.put(StringDecoder.decode("", ""), adUnitInfo.getNetworkName());
                CollectionUtils.putStringIfValid(StringDecoder.decode("", ""), adUnitInfo.getSdkVersion(), adUnitExtraParameters);
                CollectionUtils.putStringIfValid(StringDecoder.decode("", ""), adUnitInfo.getNetworkSdkVersion(), adUnitExtraParameters);
            }
        }

        // The merged map is converted to JSON last, so the adapter entries above overwrite caller
        // keys with the same names.
        adUnitJSON.put(StringDecoder.decode("", ""), CollectionUtils.toJson(adUnitExtraParameters));
        request.put(StringDecoder.decode("", ""), adUnitJSON);
    }

    private void addCustomPostData(JSONObject request) {
        JSONObject customPostData = sdk.BY().getAndResetCustomPostBody();
        // The custom data is merged only when it is non-null and t_2.ak returns true for the
        // application context; otherwise nothing from it is added.
        if (customPostData != null && com.applovin.impl.sdk.utils.t_2.ak(n_2.getApplicationContext())) {
            JsonUtils.putAll(request, customPostData);
        }
    }

    // 自定义扩展参数
    private void addExtraParameters(JSONObject request) {
        // The whole settings extra-parameter map is sent as one nested object. run and
        // addAdUnitInfo read single entries of the same map for headers and flags.
        JSONObject extraParameters = new JSONObject(sdk.getSettings().getExtraParameters());
        JsonUtils.putObject(request, StringDecoder.decode("", ""), extraParameters);
    }

    // 内部状态信息
    private void addStatsInfo(JSONObject request) {
        // Sends three counter groups: GLOBAL and SESSION scope under placeholderKey, and AD scope
        // under secondKey. run increments the GLOBAL entry for this ad unit and the AD entry for
        // this format before the body is built. The first load for an ad unit therefore already
        // reports a count of 1.
        if (sdk.a(SettingKey.AD_LOAD_STATS_ENABLED)) {
            ConfigCenter store = sdk.getValueStore();
            JSONObject statsJSON = new JSONObject();

            JSONObject adUnitJSON = new JSONObject();
            JsonUtils.putAll(adUnitJSON, store.getAll(TypedKey.placeholderKey, CacheKey.Scope.GLOBAL));
            JsonUtils.putJSONObject(statsJSON, StringDecoder.decode("", ""), adUnitJSON);

            JSONObject impressionAdUnitJSON = new JSONObject();
            JsonUtils.putAll(impressionAdUnitJSON, store.getAll(TypedKey.placeholderKey, CacheKey.Scope.SESSION));
            JsonUtils.putJSONObject(statsJSON, StringDecoder.decode("", ""), impressionAdUnitJSON);

            JSONObject formatsJSON = new JSONObject();
            JsonUtils.putAll(formatsJSON, store.getAll(TypedKey.secondKey, CacheKey.Scope.AD));
            JsonUtils.putJSONObject(statsJSON, StringDecoder.decode("", ""), formatsJSON);

            JsonUtils.putJSONObject(request, StringDecoder.decode("", ""), statsJSON);
        }
    }

    private Map<String, String> buildParameters() {
        // The query always carries the ad unit id and format label. The two extraParameters values
        // are added as strings only when putObjectToStringIfValid accepts them.
        Map<String, String> query = new HashMap<>(2);
        query.put(StringDecoder.decode("", ""), adUnitId);
        query.put(StringDecoder.decode("", ""), format.getLabel());
        CollectionUtils.putObjectToStringIfValid(StringDecoder.decode("", ""), extraParameters.get(StringDecoder.decode("", "")), query);
        CollectionUtils.putObjectToStringIfValid(StringDecoder.decode("", ""), extraParameters.get(StringDecoder.decode("", "")), query);

        return query;
    }

    /**
     * 切面组装 postBody 数据
     */
    private JSONObject buildRequestBody() throws JSONException {
        Map<String, Object> requestParameters;
        // The base parameter map comes from sdk.Cr() when that is non-null, else from sdk.Co(),
        // with the same arguments.
        if (sdk.Cr() != null) {
            requestParameters = sdk.Cr().a(null, false, true);
        } else {
            requestParameters = sdk.Co().a(null, false, true);
        }

        requestParameters.putAll(extraPostParameters);

        JSONObject request = new JSONObject(requestParameters);

        // All helpers write into the same JSONObject, and JSONObject.put replaces existing keys.
        // This order therefore decides which value survives a key collision.
        addAdUnitInfo(request);
        addCustomPostBody(request);
        addMediationInfo(request);
        addCustomPostData(request);
        addExtraParameters(request);
        addStatsInfo(request);

        return request;
    }

    @Override
    public void run() {
        if (Logger2.isLoggingEnabled()) {
            logger.debug(tag, StringDecoder.decode("", "") + format.getLabel() + StringDecoder.decode("", "") + adUnitId);
        }

        KeyData.validate();

        if (sdk.a(SettingKey.SETTING_256) && com.applovin.impl.sdk.utils.t_2.Ms() && Logger2.isLoggingEnabled()) {
            logger.debug(tag, StringDecoder.decode("", ""));
        }

        // 统计计数(按广告单元和广告类型)
        if (sdk.a(SettingKey.AD_LOAD_STATS_ENABLED)) {
            // Counting happens before buildRequestBody, so addStatsInfo already includes the
            // current request in its totals.
            ConfigCenter store = sdk.getValueStore();
            store.increment(TypedKey.placeholderKey, new CacheKey(adUnitId, CacheKey.Scope.GLOBAL));
            store.increment(TypedKey.secondKey, new CacheKey(format.getLabel(), CacheKey.Scope.AD));
        }

        StatsManager stats = sdk.getStatsManager();

        // 拉取总数增加
        stats.increment(StatKey.AD_LOAD_REQUESTS);

        StatKey windowStartKey = StatKey.STATS_WINDOW_START;
        // The window start is set only while it is still 0. Afterwards only resetStatsIfExpired
        // moves it.
        if (stats.get(windowStartKey) == 0) {
            stats.set(windowStartKey, System.currentTimeMillis());
        }

        try {
            // build request
            JSONObject request = buildRequestBody();

            // header
            HashMap<String, String> headers = new HashMap<>();
            // The random UUID header is sent only when both settings checks are false, so each
            // request gets a fresh id.
            if (!sdk.a(SettingKey.SETTING_332) && !sdk.a(SettingKey.SETTING_328)) {
                headers.put(StringDecoder.decode("", ""), UUID.randomUUID().toString());
            }

            if (!sdk.a(SettingKey.SETTING_315)) {
                headers.put(StringDecoder.decode("", ""), sdk.getSdkKey());
            }

            if (sdk.Da().isEnabled()) {
                headers.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }

            List<String> allowedKeys = sdk.Da().xz();
            String userSegment = (String) sdk.getSettings().getExtraParameters().get(StringDecoder.decode("", ""));
            // Joins the keys with the separator placed only between items, so ["a","b","c"]
            // becomes a, sep, b, sep, c with no trailing separator. With a null or empty list, the
            // user segment header is used instead, if valid. Otherwise neither header is sent.
            if (allowedKeys != null && !allowedKeys.isEmpty()) {
                String separator = StringDecoder.decode("", "");
                StringBuilder builder = new StringBuilder();
                for (Iterator<String> iterator = allowedKeys.iterator(); iterator.hasNext(); ) {
                    String key = iterator.next();
                    builder.append(key);
                    if (iterator.hasNext()) {
                        builder.append(separator);
                    }
                }

                String allowedKeysStr = builder.toString();

                headers.put(StringDecoder.decode("", ""), allowedKeysStr);
                // This flag header is added only when sdk.Da().isEnabled() is false, because the
                // enabled case already added its own header above.
                if (!sdk.Da().isEnabled()) {
                    headers.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                }
                if (sdk.Da().shouldIncludeKeys()) {
                    headers.put(StringDecoder.decode("", ""), allowedKeysStr);
                }
            } else if (StringUtils.isValidString(userSegment)) {
                headers.put(StringDecoder.decode("", ""), userSegment);
            }

            // Runs after this request has been counted. If the window is older than the configured
            // minutes, its start moves to now and the windowed counts are cleared.
            resetStatsIfExpired(stats);

            // 包装请求
            HttpRequest pinataRequest = HttpRequest.builder(sdk)
                    .endpoint(StringDecoder.decode("", ""))
                    .parameters(buildParameters())
                    .url(getPrimaryUrl())            // url 1
                    .setFallbackUrl(getBackupUrl())  // url 2
                    .setHeaders(headers)             // header
                    .setBody(request)                // post body
                    .compressBody(sdk.a(SdkSettings.COMPRESS_MEDIATION_REQUEST))
                    .setEmptyResponse(new JSONObject())
                    .totalTimeoutMillis(sdk.a(SdkSettings.MEDIATION_TOTAL_TIMEOUT_MILLIS))
                    .setRetryCount(sdk.a(SettingKey.MEDIATION_RETRY_COUNT))
                    .setTimeoutMillis(sdk.a(SdkSettings.MEDIATION_ATTEMPT_TIMEOUT_MILLIS))
                    .setResponseFormat(ResponseFormats.ResponseFormat.fromCode(sdk.a(SettingKey.MEDIATION_RESPONSE_FORMAT)))
                    .persistent(true)
                    .build();

            // 创建 pinata 请求任务
            NetworkRequestTask<JSONObject> pinataTask = new NetworkRequestTask<JSONObject>(pinataRequest, sdk) {
                // 业务解析请求结果
                @Override
                public void onSuccess(String url, JSONObject response, int code) {
                    // Only HTTP 200 continues to processAdResponse. retryState's latency and retry
                    // count are written into the response first. Any other success code is treated
                    // as a failure with a null message and also reported.
                    if (code == HttpURLConnection.HTTP_OK) {
                        JsonUtils.putLong(response, StringDecoder.decode("", ""), retryState.getLatencyMillis());
                        JsonUtils.putLong(response, StringDecoder.decode("", ""), retryState.getRetryCount());
                        forwardResponse(MediationAdLoadTask.this, response);
                    } else {
                        // Pinata 异常需上报
                        notifyFailure(MediationAdLoadTask.this, code, null);
                        sdk.getErrorReporter().c(StringDecoder.decode("", ""), url, code);
                    }
                }

                @Override
                public void onFailure(String url, int code, String message, JSONObject response) {
                    // Pinata 请求失败上报
                    notifyFailure(MediationAdLoadTask.this, code, message);
                    // Unlike the non-200 path in onSuccess, this error report carries the failure
                    // message as an extra parameter.
                    HashMap<String, String> extraParameters = CollectionUtils.hashMap(StringDecoder.decode("", ""), message);
                    sdk.getErrorReporter().a(StringDecoder.decode("", ""), url, code, extraParameters);
                }
            };

            // Both caches are set before the task is added, so they are in place whenever the
            // queue runs it.
            pinataTask.setPrimaryCache(SdkSettings.MEDIATION_PRIMARY_CACHE);
            pinataTask.setFallbackCache(SdkSettings.MEDIATION_FALLBACK_CACHE);
            sdk.getTaskQueue().add(pinataTask);
        } catch (Throwable th) {
            // 业务异常兜底
            if (Logger2.isLoggingEnabled()) {
                logger.error(tag, StringDecoder.decode("", "") + adUnitId, th);
            }

            // Reaching here means the request task was never queued. The listener is not notified
            // from this block, and the exception propagates out of run.
            throw new RuntimeException(StringDecoder.decode("", "") + th);
        }
    }

    /**
     * Static bridge used by onSuccess. Any RuntimeException thrown by processAdResponse propagates
     * back to that callback.
     */
    public static void forwardResponse(MediationAdLoadTask task, JSONObject response) {
        task.processAdResponse(response);
    }

    private void resetStatsIfExpired(StatsManager stats) {
        // 清理统计数据
        StatKey key = StatKey.STATS_WINDOW_START;
        long timestamp = stats.get(key);
        long now = System.currentTimeMillis();

        // The setting is read in minutes. With 30, for example, the limit is 1,800,000 ms, so a
        // window start 31 minutes old is reset, while one 29 minutes old is kept.
        long expiredTimeMillis = TimeUnit.MINUTES.toMillis(sdk.a(SettingKey.SETTING_230));
        if (now - timestamp > expiredTimeMillis) {
            stats.set(key, now);
            // Only the windowed load and error counts are removed. AD_LOAD_REQUESTS and
            // AD_LOAD_ERRORS keep their running totals.
            stats.remove(StatKey.WINDOWED_LOAD_COUNT);
            stats.remove(StatKey.WINDOWED_ERROR_COUNT);
        }
    }

    private String getPrimaryUrl() {
        return MediationPostbacks.getPrimaryPostbackUrl(sdk);
    }

    /**
     * The fallback URL comes from getTertiaryPostbackUrl and is passed to setFallbackUrl in run.
     */
    private String getBackupUrl() {
        return MediationPostbacks.getTertiaryPostbackUrl(sdk);
    }
}
