/*
 * Base for tasks that send a JSON request to an SDK endpoint and hand the reply to a callback.
 * buildBaseParams adds the identifiers that settings allow and then lets the subclass add its own
 * fields. submitRequest turns that body into an HTTP request for the subclass endpoint and
 * enqueues it on the network service, so the reply arrives later. Subclasses supply the endpoint,
 * retry count and body fields, and may override handleErrorCode.
 */
package com.applovin.impl.sdk.task;

import androidx.annotation.Nullable;

import com.applovin.impl.sdk.Sdk;
import com.applovin.impl.sdk.config.SettingKey;
import com.applovin.impl.sdk.network.HttpRequest;
import com.applovin.impl.sdk.network.NetworkService;
import com.applovin.impl.sdk.utils.BaseUtils;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.StringUtils;
import strings.StringDecoder;

import java.util.Map;

import org.json.JSONObject;

public abstract class ApiRequestTask
        extends MonitoredTask {
    public JSONObject buildBaseParams() {
        JSONObject json = new JSONObject();
        String sessionId = sdk.getSessionId();
        // The session id is added only when its setting is on and the id is a valid string; the
        // other two identifiers depend on their setting alone.
        if (sdk.getSetting(SettingKey.SETTING_240).booleanValue() && StringUtils.isValidString(sessionId)) {
            JsonUtils.putString(json, StringDecoder.decode("", ""), sessionId);
        }
        if (sdk.getSetting(SettingKey.SETTING_242).booleanValue()) {
            JsonUtils.putString(json, StringDecoder.decode("", ""), sdk.getAdvertisingId());
        }
        if (sdk.getSetting(SettingKey.SETTING_244).booleanValue()) {
            JsonUtils.putString(json, StringDecoder.decode("", ""), sdk.getInstallId());
        }
        // Runs last, after the shared identifiers are already in the body.
        fillRequestBody(json);

        return json;
    }

    public abstract String getEndpoint();

    public abstract int getRetryCount();

    /**
     * Default handling only reports the code; RewardValidationTask calls this before its own
     * reaction.
     */
    public void handleErrorCode(int errorCode) {
        BaseUtils.reportError(errorCode, sdk);
    }

    public abstract void fillRequestBody(JSONObject json);

    public void submitRequest(JSONObject json, final NetworkService.NetworkCallback<JSONObject> callback) {
        Map<String, String> headers = BaseUtils.getDefaultHeaders(sdk);

        // When enabled, the default headers travel inside the request body instead.
        if (sdk.getSetting(SettingKey.SETTING_335).booleanValue() || sdk.getSetting(SettingKey.SETTING_328).booleanValue()) {
            JsonUtils.putAll(json, headers);
            // Cleared so the same values are not also sent as headers.
            headers = null;
        }

        HttpRequest request = HttpRequest.builder(sdk)
                .setPrimaryUrl(BaseUtils.getPrimaryUrl(getEndpoint(), sdk))
                .setFallbackUrl(BaseUtils.getFallbackUrl(getEndpoint(), sdk))
                .setHeaders(headers)
                .setBody(json)
                .setMethod(StringDecoder.decode("", ""))
                .setRetryOnFailure(sdk.getSetting(SettingKey.SETTING_344))
                .setQueryParams(new JSONObject())
                .setRetryCount(getRetryCount())
                .setResponseFormat(com.applovin.impl.sdk.utils.ResponseFormats.ResponseFormat.fromCode(sdk.getSetting(SettingKey.SETTING_327)))
                .build();
        // Forwards both outcomes unchanged to the caller's callback.
        NetworkRequestTask<JSONObject> networkTask = new NetworkRequestTask<JSONObject>(request, sdk) {
            @Override
            public void onSuccess(String url, JSONObject response, int code) {
                callback.onSuccess(url, response, code);
            }

            @Override
            public void onFailure(@Nullable String url, int code, String error, @Nullable JSONObject response) {
                callback.onFailure(url, code, error, response);
            }
        };
        networkTask.setPrimaryCache(SettingKey.SETTING_84);
        networkTask.setFallbackCache(SettingKey.SETTING_85);
        sdk.getNetworkService().enqueue(networkTask);
    }

    public ApiRequestTask(String taskName, Sdk sdk) {
        super(taskName, sdk);
    }
}
