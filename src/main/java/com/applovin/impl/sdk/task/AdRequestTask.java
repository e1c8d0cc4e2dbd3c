/*
 * Builds and sends an ad request for one ad, leaving the primary URL, backup URL and response
 * parsing to subclasses. run() counts the request in the sdk stats, picks a request shape from a
 * setting (a JSON post body or a query string), merges any pending custom body and query values,
 * and submits a network task through sdk.Cj().b. An HTTP 200 reply goes to handleSuccess, which
 * submits the task returned by parseResponse the same way. Any other status, a network error or an
 * exception thrown while building the request goes to handleFailure.
 */
package com.applovin.impl.sdk.task;

import androidx.annotation.Nullable;

import com.applovin.impl.sdk.e.d_2;
import com.applovin.impl.sdk.task.w_2;
import com.applovin.impl.sdk.utils.CollectionUtils;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.mediation.adapter.MaxAdapterError;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public abstract class AdRequestTask extends d_2 {
    public final com.applovin.impl.sdk.ad.d_2 ad;
    /**
     * Read from the sdk once, in the constructor, and may be null; run() adds it to the query only
     * when StringUtils calls it a valid string.
     */
    @Nullable private final String adUnitId;

    public AdRequestTask(final com.applovin.impl.sdk.ad.d_2 ad, final String taskName, final com.applovin.impl.sdk.n_2 sdk) {
        super(taskName, sdk);
        this.ad = ad;
        adUnitId = sdk.Cd();
    }

    public abstract String getUrl();
    public abstract String getBackupUrl();

    // builds the task that processes the response
    public abstract d_2 parseResponse(JSONObject response);

    public com.applovin.impl.sdk.ad.b_2 getSource() { return ad.Gw() ? com.applovin.impl.sdk.ad.b_2.aHg : com.applovin.impl.sdk.ad.b_2.aHh; }

    /**
     * SETTING_230 is read as minutes. With 30 the threshold is 1,800,000 ms, so a start time of 0
     * and a current time of 1,800,001 moves aUa to now and passes aUb and aUc to stats.c. A gap of
     * exactly 1,800,000 changes nothing because the comparison is strict.
     */
    private void resetStatsIfExpired(final com.applovin.impl.sdk.d.d_2 stats) {
        final long previousSessionResetTime = stats.b(com.applovin.impl.sdk.d.c_2.aUa);
        final long currentTime = System.currentTimeMillis();
        final long sessionResetThresholdMillis = TimeUnit.MINUTES.toMillis(sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_230));

        if ((currentTime - previousSessionResetTime) > sessionResetThresholdMillis) {
            stats.b(com.applovin.impl.sdk.d.c_2.aUa, currentTime);
            stats.c(com.applovin.impl.sdk.d.c_2.aUb);
            stats.c(com.applovin.impl.sdk.d.c_2.aUc);
        }
    }

    /**
     * Holds ad.mQ() plus the size and type labels, each label added only when it is non-null;
     * run() hands this map to the builder's k().
     */
    private Map<String, String> buildTrackingParams() {
        final Map<String, String> listenerParams = new HashMap<>(3);

        listenerParams.put(a2.a_2.k("", ""), ad.mQ());
        if (ad.getSize() != null) {
            listenerParams.put(a2.a_2.k("", ""), ad.getSize().getLabel());
        }
        if (ad.getType() != null) {
            listenerParams.put(a2.a_2.k("", ""), ad.getType().getLabel());
        }

        return listenerParams;
    }

    /**
     * Public and non-final, so a subclass can change what is sent. run() converts the result
     * through sdk.Cr() when that is non-null and otherwise through sdk.Co(), in both request
     * shapes.
     */
    public Map<String, String> buildRequestParams() {

        final Map<String, String> trackParams = new HashMap<>(4);

        trackParams.put(a2.a_2.k("", ""), ad.mQ());
        if (ad.getSize() != null) {
            trackParams.put(a2.a_2.k("", ""), ad.getSize().getLabel());
        }
        if (ad.getType() != null) {
            trackParams.put(a2.a_2.k("", ""), ad.getType().getLabel());
        }

        return trackParams;
    }

    /**
     * Receives either an HTTP status code or 0 when run() catches an exception. Only code -800
     * also reports aUg to the stats object.
     */
    public void handleFailure(int errorCode, final String message) {

        if (com.applovin.impl.sdk.x_2.FL()) logger.i(tag, a2.a_2.k("", "") + ad + a2.a_2.k("", "") + errorCode);

        if (errorCode==-800) {
            sdk.Cm().a(com.applovin.impl.sdk.d.c_2.aUg);
        }
    }

    /**
     * The response passes through three utility calls and the static ad.d_2.I before parseResponse
     * is called, so a subclass parses it after those steps.
     */
    public void handleSuccess(final JSONObject fullResponseJson) {

        com.applovin.impl.sdk.utils.i.j(fullResponseJson, sdk);

        com.applovin.impl.sdk.utils.i.i(fullResponseJson, sdk);

        com.applovin.impl.sdk.utils.i.k(fullResponseJson, sdk);

        com.applovin.impl.sdk.ad.d_2.I(fullResponseJson);

        sdk.Cj().b( parseResponse(fullResponseJson) );
    }

    @Override
    public void run() {

        if (com.applovin.impl.sdk.x_2.FL()) logger.f(tag, a2.a_2.k("", "") + ad);

        // This branch only logs; the request goes ahead either way.
        if (sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_256) && com.applovin.impl.sdk.utils.t_2.Ms()) {
            if (com.applovin.impl.sdk.x_2.FL()) logger.f(tag, a2.a_2.k("", ""));
        }

        final com.applovin.impl.sdk.d.d_2 stats = sdk.Cm();
        // Recorded before the try block, so the request is counted even if building it throws.
        stats.a(com.applovin.impl.sdk.d.c_2.aTX);

        // remember when the current session started
        final com.applovin.impl.sdk.d.c_2 sessionStartedKey = com.applovin.impl.sdk.d.c_2.aUa;
        // A stored 0 counts as unset, so the session start is written only the first time and kept
        // after that.
        if (stats.b(sessionStartedKey) == 0) {
            stats.b(sessionStartedKey, System.currentTimeMillis());
        }

        try {
            // Fetched once before the branch, so both request shapes use the same value.
            final JSONObject customPostBody = sdk.BY().getAndResetCustomPostBody();

            String requestMethod;
            final com.applovin.impl.sdk.utils.o.a_2 responseFormat;
            final Map<String, String> queryParams;
            final JSONObject postBody;

            // JSON shape: the request params become the body, and the query carries only the
            // values added below.
            if (sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_218)) {
                requestMethod = a2.a_2.k("", "");
                responseFormat = com.applovin.impl.sdk.utils.o.a_2.gX(sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_323));

                // convert into map usable in json
                final Map<String, Object> postBodyMap = sdk.Cr() != null ? sdk.Cr().a(buildRequestParams(), false, true)
                        : sdk.Co().a(buildRequestParams(), false, true);
                final JSONObject data = new JSONObject(postBodyMap);

                queryParams = new HashMap<>();

                // A new random UUID is added for each request, but only when both settings are
                // false.
                if (!sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_332) && !sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_328)) {
                    queryParams.put(a2.a_2.k("", ""), UUID.randomUUID().toString());
                }

                if (!sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_315)) {
                    queryParams.put(a2.a_2.k("", ""), sdk.getSdkKey());
                }

                JsonUtils.putAll(data, customPostBody);

                postBody = data;
            } else {
                // Query-string shape: the request params go into the query, and the method may be
                // switched below if a custom body exists.
                requestMethod = a2.a_2.k("", "");
                responseFormat = com.applovin.impl.sdk.utils.o.a_2.gX(sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_324));
                queryParams = com.applovin.impl.sdk.utils.t_2.r(sdk.Cr() != null ? sdk.Cr().a(buildRequestParams(), false, false)
                        : sdk.Co().a(buildRequestParams(), false, false));

                postBody = customPostBody != null ? customPostBody : null;
                // postBody stays null unless a custom body exists; in that case it becomes the
                // body and the method is replaced.
                if (customPostBody != null) {
                    requestMethod = a2.a_2.k("", "");
                }
            }

            // Custom query params are merged only when t_2.ak(rY()) is true. HashMap.putAll
            // overwrites entries with the same key.
            if (com.applovin.impl.sdk.utils.t_2.ak(rY())) {
                Map<String, String> paramsOld = sdk.BY().getAndResetCustomQueryParams();
                queryParams.putAll(paramsOld);
            }

            // Added after the custom params, so it replaces any custom value under the same key.
            if (StringUtils.isValidString(adUnitId)) {
                queryParams.put(a2.a_2.k("", ""), adUnitId);
            }

            // Runs after the session start is set, so a start written in this call is never
            // expired straight away.
            resetStatsIfExpired(stats);


            final com.applovin.impl.sdk.network.c_2.a_2 nrb = com.applovin.impl.sdk.network.c_2.F(sdk)
                    .da(getUrl())

                    .dc(getBackupUrl())

                    // query params
                    .j(queryParams)

                    .db(requestMethod)

                    .k(buildTrackingParams())

                    .ad(new JSONObject())

                    .gE(sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_207))
                    .aR(sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_208))
                    .aS(sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_209))
                    .gF(sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_206))

                    .a(responseFormat)

                    .aV(true);

            // The body and the SETTING_342 value are passed to the builder only when a body
            // exists; otherwise neither call is made.
            if (postBody != null) {
                nrb.L(postBody);

                nrb.aW(sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_342));
            }

            final com.applovin.impl.sdk.network.c_2 request = nrb.Jd();

            final w_2<JSONObject> requestTask = new w_2<JSONObject>(request, sdk) {
                @Override
                public void a(final String requestUrl, final JSONObject response, int statusCode) {

                    // Only 200 counts as success; any other status, 204 for example, calls
                    // handleFailure(204, the NO_FILL message) and reports the URL and status
                    // through sdk.CN().
                    if (statusCode == HttpURLConnection.HTTP_OK) {
                        // Written into the response before handleSuccess, so parseResponse can
                        // read these values.
                        JsonUtils.putLong(response, a2.a_2.k("", ""), aIv.getLatencyMillis());
                        JsonUtils.putLong(response, a2.a_2.k("", ""), aIv.IH());

                        handleSuccess(response);
                    } else {
                        handleFailure(statusCode, MaxAdapterError.NO_FILL.getErrorMessage());
                        sdk.CN().c(a2.a_2.k("", ""), requestUrl, statusCode);
                    }
                }

                @Override
                public void a(final String requestUrl, final int statusCode, final String errorMessage, final JSONObject response) {

                    // Error path: the status and message go to handleFailure, then the message is
                    // reported through sdk.CN() together with the URL.
                    handleFailure(statusCode, errorMessage);

                    final Map<String, String> errorParams = CollectionUtils.hashMap(a2.a_2.k("", ""), errorMessage);
                    sdk.CN().a(a2.a_2.k("", ""), requestUrl, statusCode, errorParams);
                }
            };
            requestTask.e(com.applovin.impl.sdk.config.SettingKey.SETTING_82);
            requestTask.f(com.applovin.impl.sdk.config.SettingKey.SETTING_83);

            sdk.Cj().b( requestTask );

        } catch (Throwable t) {
            // Anything thrown while building or submitting is reported with code 0, and
            // t.getMessage() may be null.
            if (com.applovin.impl.sdk.x_2.FL()) logger.c(tag, a2.a_2.k("", "") + ad, t);
            handleFailure(0, t.getMessage());
        }
    }
}
