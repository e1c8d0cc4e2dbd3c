/*
 * Requests native ads from a remote endpoint for the mediation layer, after first getting a
 * session token for it. initialize either reuses a token and timestamp that the sdk holds under
 * the awp and awq keys or calls fetchInitialization, which sends the account key and saves the
 * returned token and the current time under those same keys. loadNativeAd builds a JSON body from
 * the fixed request parameters, values read from the sdk, and the custom and local extra
 * parameters, then queues a task whose 200 response updates placementId and is passed to
 * NativeAdResponseTask. The sessionToken and placementId fields carry results of earlier calls
 * into later request bodies, so on a new instance a load issued before initialization succeeds
 * sends an empty token.
 */
package com.applovin.impl.mediation.c.b;

import android.net.Uri;
import android.support.v4.media.BuilderHelper;
import android.support.v4.media.ConcatHelper;
import android.webkit.URLUtil;

import androidx.annotation.Nullable;

import com.applovin.impl.mediation.nativeinit.NativeAdResponseTask;
import com.applovin.impl.sdk.AppLovinError;
import com.applovin.impl.sdk.task.w_2;
import com.applovin.impl.sdk.n_2;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdLoadListener;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.impl.sdk.x_2;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import strings.StringDecoder;

public class a_2 extends com.applovin.impl.mediation.c.b_2 {
    /**
     * Fallback base address, used whenever the constructor's endpointBaseUrl fails
     * URLUtil.isValidUrl.
     */
    public static final Uri DEFAULT_URI = Uri.parse(StringDecoder.decode("", ""));
    /**
     * Base URI plus the endpoint path; both the token request and the ad request append their own
     * suffix to it.
     */
    private final Uri endpointUri;
    private final String accountKey;
    /**
     * Fixed for the life of the instance and copied into every ad request body as its own JSON
     * object; one of its three entries is the account key.
     */
    private final Map<String, Object> requestParams;

    /**
     * Starts empty and is set either from the cached value in initialize or from a successful
     * token response.
     */
    private String sessionToken;
    /**
     * Replaced by each successful ad response, so the next request body carries the value returned
     * by the previous one unless a local extra parameter overrides it.
     */
    private String placementId = StringDecoder.decode("", "");

    public a_2(final String accountKey, final String endpointPath, @Nullable String endpointBaseUrl, final n_2 sdk) {
        super(StringDecoder.decode("", ""), sdk);

        this.sessionToken = "";
        this.accountKey = accountKey;
        // The parameter is nullable, so a missing or malformed base URL also falls back to
        // DEFAULT_URI.
        final Uri baseUri = URLUtil.isValidUrl(endpointBaseUrl) ? Uri.parse(endpointBaseUrl) : DEFAULT_URI;
        this.endpointUri = Uri.withAppendedPath(baseUri, StringDecoder.decode("", "") + endpointPath);
        this.requestParams = new HashMap<>(3);
        this.requestParams.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        this.requestParams.put(StringDecoder.decode("", ""), accountKey);
        this.requestParams.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }

    public void initialize(final MaxAdapterInitializationParameters parameters, final b_2 listener) {
        final String sessionId = sdk.b(com.applovin.impl.mediation.c.c_2.awp, null, awh);
        final Long cacheTime = sdk.b(com.applovin.impl.mediation.c.c_2.awq, null, awh);
        // Both the token and its save time must be present; a missing time forces a new fetch even
        // if a token exists.
        if (StringUtils.isValidString(sessionId) && cacheTime != null) {
            // Reuse the cached token while more than an hour of its lifetime remains.
            final long sessionExpiry = parameters.getServerParameters().getLong(StringDecoder.decode("", ""), TimeUnit.DAYS.toMillis(30)) - (System.currentTimeMillis() - cacheTime);
            // Example: with no server lifetime set, the lifetime is 30 days, so a token saved 29
            // days and 23 hours ago has exactly one hour left, which is not more than one hour,
            // and is fetched again.
            if (sessionExpiry > TimeUnit.HOURS.toMillis(1)) {
                this.sessionToken = sessionId;
                listener.onInitialized(true, null);
            } else {
                this.fetchInitialization(listener);
            }
        } else {
            this.fetchInitialization(listener);
        }
    }

    public void loadNativeAd(final MaxAdapterResponseParameters parameters, final AppLovinNativeAdLoadListener listener) {
        // The body has six sections in a fixed order: request parameters, extra info, request
        // body, custom parameters, placement info and a settings array.
        final JSONObject data = new JSONObject();
        JsonUtils.putJSONObject(data, StringDecoder.decode("", ""), new JSONObject(this.requestParams));
        JsonUtils.putJSONObject(data, StringDecoder.decode("", ""), this.buildExtraInfo());
        JsonUtils.putJSONObject(data, StringDecoder.decode("", ""), this.buildRequestBody(parameters));
        JsonUtils.putJSONObject(data, StringDecoder.decode("", ""), this.buildCustomParameters(parameters));
        JsonUtils.putJSONObject(data, StringDecoder.decode("", ""), this.buildPlacementInfo(parameters));
        JsonUtils.putJsonArray(data, StringDecoder.decode("", ""), this.buildSettingsArray(parameters));

        final com.applovin.impl.sdk.network.c_2 request = com.applovin.impl.sdk.network.c_2.F(sdk)
                .da(this.endpointUri.toString() + StringDecoder.decode("", ""))
                .db(StringDecoder.decode("", ""))
                .L(data)
                .ad(new JSONObject())
                .aU(false)
                .aW(false)
                .Jd();
        final w_2<JSONObject> task = new w_2<JSONObject>(request, sdk) {
            @Override
            public void a(final String url, @Nullable final JSONObject response, final int statusCode) {
                // A 200 status with a null body is still treated as a failure and reports code
                // 200.
                if (statusCode == 200 && response != null) {
                    final JSONObject props = JsonUtils.getJSONObject(response, StringDecoder.decode("", ""), new JSONObject());
                    // Written before the response task is queued, so the next loadNativeAd call's
                    // buildRequestBody already sees the new value.
                    com.applovin.impl.mediation.c.b.a_2.this.placementId = JsonUtils.getString(props, StringDecoder.decode("", ""), "");

                    final NativeAdResponseTask task = new NativeAdResponseTask(response, parameters, MaxAdFormat.NATIVE, listener, sdk);
                    sdk.Cj().b(task);
                } else {
                    if (x_2.FL()) {
                        final String errorMessage = StringDecoder.decode("", "") + parameters.getThirdPartyAdPlacementId() + StringDecoder.decode("", "") + statusCode;
                        logger.i(tag, errorMessage);
                    }
                    // String concatenation turns a null response into the text "null" in the error
                    // message.
                    listener.onNativeAdLoadFailed(new AppLovinError(statusCode, StringDecoder.decode("", "") + response));
                }
            }

            @Override
            public void a(final String url, final int statusCode, final String error, @Nullable final JSONObject body) {
                if (x_2.FL()) {
                    final String errorMessage = StringDecoder.decode("", "") + parameters.getThirdPartyAdPlacementId() + StringDecoder.decode("", "") + statusCode;
                    logger.i(tag, errorMessage);
                }
                // Unlike the token request, the transport's error string is not passed on here;
                // only the status code and body reach the listener.
                listener.onNativeAdLoadFailed(new AppLovinError(statusCode, StringDecoder.decode("", "") + body));
            }
        };
        sdk.Cj().b(task);
    }

    /**
     * Fetch the network token to perform native ad network requests.
     */
    private void fetchInitialization(final b_2 listener) {
        // The account key is sent under a key computed by BuilderHelper.putThenDecode, which also
        // receives this map.
        final HashMap<String, String> params = new HashMap<>(2);
        params.put(BuilderHelper.putThenDecode("", "", params, StringDecoder.decode("", ""), "", ""), this.accountKey);

        final com.applovin.impl.sdk.network.c_2 request = com.applovin.impl.sdk.network.c_2.F(sdk)
                .da(this.endpointUri.toString() + StringDecoder.decode("", ""))
                .db(StringDecoder.decode("", ""))
                .j(params)
                .ad(new JSONObject())
                .aU(false)
                .aW(false)
                .Jd();
        final w_2<JSONObject> task = new w_2<JSONObject>(request, sdk) {
            @Override
            public void a(final String url, @Nullable final JSONObject response, final int statusCode) {
                if (statusCode == 200 && response != null) {
                    final JSONObject props = JsonUtils.getJSONObject(response, StringDecoder.decode("", ""), new JSONObject());
                    com.applovin.impl.mediation.c.b.a_2.this.sessionToken = JsonUtils.getString(props, StringDecoder.decode("", ""), "");
                    // Saves the token and, next line, the current time under the same keys that
                    // initialize reads, so later instances can reuse them; this runs even when the
                    // response held no token and the default empty string was stored.
                    sdk.a(com.applovin.impl.mediation.c.c_2.awp, com.applovin.impl.mediation.c.b.a_2.this.sessionToken, com.applovin.impl.mediation.c.b.a_2.this.awh);
                    sdk.a(com.applovin.impl.mediation.c.c_2.awq, System.currentTimeMillis(), com.applovin.impl.mediation.c.b.a_2.this.awh);
                    listener.onInitialized(true, null);
                } else {
                    // The same message is both logged and given to the listener as the failure
                    // reason.
                    final String errorMessage = ConcatHelper.buildWithPrefix("", "", new StringBuilder(), statusCode);
                    if (x_2.FL())
                        logger.i(tag, errorMessage);
                    listener.onInitialized(false, errorMessage);
                }
            }

            @Override
            public void a(final String url, final int statusCode, final String error, @Nullable final JSONObject body) {
                if (x_2.FL()) {
                    final String errorMessage = StringDecoder.decode("", "") + statusCode;
                    logger.i(tag, errorMessage);
                }
                // Here the listener gets the transport's error text rather than a message built
                // from the status code.
                listener.onInitialized(false, error);
            }
        };
        sdk.Cj().b(task);
    }

    private JSONObject buildRequestBody(final MaxAdapterResponseParameters parameters) {
        // Reads from Cr() when it is non-null, otherwise from Co().
        final Map<String, Object> currentState = sdk.Cr() != null ? sdk.Cr().Dr() : sdk.Co().Dr();
        // String.valueOf on a missing entry yields "null", so the time zone and orientation fields
        // are never absent, only possibly "null".
        final String timeZone = String.valueOf(currentState.get(StringDecoder.decode("", "")));
        final String orientation = String.valueOf(currentState.get(StringDecoder.decode("", "")));
        // Local copy so an override from the local extras applies to this request only and leaves
        // the field unchanged.
        String placementId = this.placementId;

        final Map<String, Object> params = parameters.getLocalExtraParameters();
        if (params.containsKey(StringDecoder.decode("", ""))) {
            final Object businessPlacement = params.get(StringDecoder.decode("", ""));
            // Only a String value overrides; a value of any other type is ignored and the stored
            // placementId is sent.
            if (businessPlacement instanceof String)
                placementId = (String) businessPlacement;
        }

        final JSONObject props = new JSONObject();
        JsonUtils.putString(props, StringDecoder.decode("", ""), placementId);
        JsonUtils.putString(props, StringDecoder.decode("", ""), timeZone);
        JsonUtils.putString(props, StringDecoder.decode("", ""), orientation);
        JsonUtils.putString(props, StringDecoder.decode("", ""), this.sessionToken);
        JsonUtils.putString(props, StringDecoder.decode("", ""), parameters.getServerParameters().getString(StringDecoder.decode("", ""), ""));
        return props;
    }

    private JSONObject buildExtraInfo() {
        final JSONObject props = new JSONObject();
        // The same choice between Cr() and Co() as in buildRequestBody, though different getters
        // are called on each.
        final Map<String, Object> userInfo = sdk.Cr() != null ? sdk.Cr().Ef() : sdk.Co().Dx();
        final Object email = userInfo.get(StringDecoder.decode("", ""));
        // Both fields are added only when the email entry exists; otherwise the section is an
        // empty object.
        if (email != null) {
            JsonUtils.putObject(props, StringDecoder.decode("", ""), email);
            JsonUtils.putString(props, StringDecoder.decode("", ""), String.valueOf(userInfo.get(StringDecoder.decode("", ""))));
        }
        return props;
    }

    private JSONObject buildCustomParameters(final MaxAdapterResponseParameters parameters) {
        final JSONObject props = new JSONObject();
        // Each of the three fields defaults to an empty string when the custom parameter is
        // absent.
        JsonUtils.putString(props, StringDecoder.decode("", ""), parameters.getCustomParameters().getString(StringDecoder.decode("", ""), ""));
        JsonUtils.putString(props, StringDecoder.decode("", ""), parameters.getCustomParameters().getString(StringDecoder.decode("", ""), ""));
        JsonUtils.putString(props, StringDecoder.decode("", ""), parameters.getCustomParameters().getString(StringDecoder.decode("", ""), ""));
        return props;
    }

    private JSONObject buildPlacementInfo(final MaxAdapterResponseParameters parameters) {
        final JSONObject props = new JSONObject();
        // Local extra parameters take priority over custom parameters, with an empty string as the
        // last fallback.
        final String zoneId = this.getStringParameter(parameters, StringDecoder.decode("", ""), "");
        JsonUtils.putString(props, StringDecoder.decode("", ""), zoneId);
        return props;
    }

    private JSONArray buildSettingsArray(final MaxAdapterResponseParameters parameters) {
        // The array always holds exactly one setting object.
        final JSONArray settings = new JSONArray();
        final JSONObject setting = new JSONObject();
        JsonUtils.putString(setting, StringDecoder.decode("", ""), parameters.getThirdPartyAdPlacementId());
        JsonUtils.putInt(setting, StringDecoder.decode("", ""), 1);
        JsonUtils.putString(setting, StringDecoder.decode("", ""), parameters.getCustomParameters().getString(StringDecoder.decode("", ""), StringDecoder.decode("", "")));

        final Map<String, Object> params = parameters.getLocalExtraParameters();
        // Both keys must exist in the local extras before a size is considered, though
        // getIntegerParameter may still fall back to custom parameters for either value.
        if (params.containsKey(StringDecoder.decode("", "")) && params.containsKey(StringDecoder.decode("", ""))) {
            final Integer width = this.getIntegerParameter(parameters, StringDecoder.decode("", ""), 0);
            final Integer height = this.getIntegerParameter(parameters, StringDecoder.decode("", ""), 0);

            // Example: a width of 300 with a height that resolves to the default 0 adds no size
            // object at all.
            if (width > 0 && height > 0) {
                final JSONObject size = new JSONObject();
                JsonUtils.putInt(size, StringDecoder.decode("", ""), width);
                JsonUtils.putInt(size, StringDecoder.decode("", ""), height);
                JsonUtils.putJSONObject(setting, StringDecoder.decode("", ""), size);
            }
        }

        settings.put(setting);
        return settings;
    }

    private String getStringParameter(final MaxAdapterResponseParameters parameters, final String key, final String fallback) {
        String result = null;
        // A String in the local extras wins even when empty; a null or non-String value falls
        // through to the custom parameters.
        if (parameters.getLocalExtraParameters().containsKey(key)) {
            final Object value = parameters.getLocalExtraParameters().get(key);
            if (value instanceof String)
                result = (String) value;
        }
        if (result == null) {
            result = parameters.getCustomParameters().getString(key, fallback);
        }
        return result;
    }

    private Integer getIntegerParameter(final MaxAdapterResponseParameters parameters, final String key, final Integer fallback) {
        Integer result = null;
        // Only an Integer is accepted, so a Long such as 300L or a String such as "300" in the
        // local extras falls through to the custom parameters.
        if (parameters.getLocalExtraParameters().containsKey(key)) {
            final Object value = parameters.getLocalExtraParameters().get(key);
            if (value instanceof Integer)
                result = (Integer) value;
        }
        if (result == null) {
            result = parameters.getCustomParameters().getInt(key, fallback);
        }
        return result;
    }
}
