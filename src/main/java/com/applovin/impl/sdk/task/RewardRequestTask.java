/*
 * Runs a reward request and turns the reply into a TrackingEntry for the subclass. run sends the
 * base parameters through submitRequest. On success the JSON goes through handleResponse to
 * processResponse, which parses it with parseResult and passes the entry to onResponse; on failure
 * the code goes to handleErrorCode. When isEligible returns true, both outcomes are only logged,
 * and neither onResponse nor handleErrorCode is called.
 */
package com.applovin.impl.sdk.task;

import androidx.annotation.Nullable;

import com.applovin.impl.sdk.Sdk;
import com.applovin.impl.sdk.Logger2;
import com.applovin.impl.sdk.config.SettingKey;
import com.applovin.impl.sdk.dialog.TrackingEntry;
import com.applovin.impl.sdk.network.NetworkService;
import com.applovin.impl.sdk.utils.BaseUtils;
import com.applovin.impl.sdk.utils.JsonUtils;
import app.util.AppUtils;
import strings.StringDecoder;

import java.util.Collections;
import java.util.Map;

import org.json.JSONObject;

public abstract class RewardRequestTask
        extends ApiRequestTask {
    private void processResponse(JSONObject json) {
        TrackingEntry result = parseResult(json);

        onResponse(result);
        if (Logger2.isEnabled()) {
            logger.error(tag, StringDecoder.decode("", "") + result);
        }
    }

    /**
     * Takes the first element of an array in the reply, or an empty object when there is none, and
     * passes that element and the whole reply to the BaseUtils helpers before reading fields.
     */
    private TrackingEntry parseResult(JSONObject json) {
        JSONObject reward = JsonUtils.getJSONObject(AppUtils.getJsonArray(json, StringDecoder.decode("", "")), 0, new JSONObject());
        BaseUtils.applyJsonDefaults(reward, sdk);
        BaseUtils.applyFlags(json, sdk);
        BaseUtils.applyExtras(json, sdk);

        Map<String, String> params;
        try {
            params = JsonUtils.toStringMap((JSONObject) reward.get(StringDecoder.decode("", "")));
        } catch (Throwable e) {
            // A missing or non-object parameter field, or any failure converting it, yields an
            // empty map instead of an error.
            params = Collections.emptyMap();
        }

        String result;
        try {
            result = reward.getString(StringDecoder.decode("", ""));
        } catch (Throwable e) {
            // When no result name can be read, a fixed default name is used instead.
            result = StringDecoder.decode("", "");
        }

        return TrackingEntry.create(result, params);
    }

    /**
     * Static bridge that lets the anonymous callback in run reach the private processResponse.
     */
    public static void handleResponse(RewardRequestTask task, JSONObject json) {
        task.processResponse(json);
    }

    public abstract boolean isEligible();

    @Override
    public int getRetryCount() {
        // The retry count comes from an SDK setting, not from the subclass.
        return sdk.getSetting(SettingKey.SETTING_120);
    }

    public abstract void onResponse(TrackingEntry result);

    @Override
    public void run() {
        submitRequest(buildBaseParams(), new NetworkService.NetworkCallback<JSONObject>() {
            @Override
            public void onSuccess(String url, JSONObject response, int code) {
                // Eligible tasks only log the response without processing it.
                if (isEligible()) {
                    if (Logger2.isEnabled()) {
                        logger.info(tag, StringDecoder.decode("", "") + code + StringDecoder.decode("", ""));
                    }
                    if (Logger2.isEnabled()) {
                        logger.info(tag, StringDecoder.decode("", "") + String.valueOf(response));
                    }
                    return;
                }
                if (Logger2.isEnabled()) {
                    logger.error(tag, StringDecoder.decode("", "") + code + StringDecoder.decode("", "") + response);
                }
                RewardRequestTask.handleResponse(RewardRequestTask.this, response);
            }

            @Override
            public void onFailure(@Nullable String url, int code, String error, @Nullable JSONObject response) {
                if (isEligible()) {
                    if (Logger2.isEnabled()) {
                        logger.info(tag, StringDecoder.decode("", "") + code + StringDecoder.decode("", ""));
                    }
                    return;
                }
                if (Logger2.isEnabled()) {
                    logger.info(tag, StringDecoder.decode("", "") + code + StringDecoder.decode("", "") + error);
                }
                // Only ineligible tasks get here, after the code and error text are logged.
                handleErrorCode(code);
            }
        });
    }

    public RewardRequestTask(String taskName, Sdk sdk) {
        super(taskName, sdk);
    }
}
