/*
 * Fetches remote configuration and applies it to the SDK. run() builds a JSON body from bid data
 * and optional stats, plus headers from i.I(sdk). dispatchRequest() wraps them in a request and
 * queues a w_2 task on sdk.Cj(). On success the response goes to processConfig(); on failure the
 * status code goes to i.b(). processConfig() copies fields into settings, hands the object to
 * i.j() and i.k(), and compares the SDK version with a reported one.
 */
package com.applovin.impl.sdk.e;

import app.util.AppUtils;
import com.applovin.impl.sdk.n_2;
import com.applovin.impl.sdk.task.w_2;
import com.applovin.impl.sdk.x_2;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.sdk.AppLovinSdk;
import strings.Strings;

import java.util.Map;

import org.json.JSONObject;

class ConfigRequestTask extends d_2 {

    public ConfigRequestTask(n_2 sdkInstance) {
        super(Strings.get("", ""), sdkInstance);
    }

    @Override
    public void run() {
        if (x_2.FL()) {
            logger.g(tag, Strings.get("", ""));
        }

        Map<String, String> headers = com.applovin.impl.sdk.utils.i.I(sdk);

        JSONObject body = new JSONObject();
        addBidInfo(body);
        addStats(body);

        // Either setting moves the headers into the request body
        if (sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_334) || sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_328)) {
            JsonUtils.putAll(body, headers);
            headers = null;
        }

        dispatchRequest(headers, body);
    }

    private void dispatchRequest(Map<String, String> headers, JSONObject body) {
        // The request is built once per run, so SETTING_341, SETTING_210 and SETTING_326 are read
        // here, and later changes to them don't affect it.
        com.applovin.impl.sdk.network.c_2 request = com.applovin.impl.sdk.network.c_2.F(sdk)
                .da(com.applovin.impl.sdk.utils.i.c(Strings.get("", ""), sdk))
                .dc(com.applovin.impl.sdk.utils.i.d(Strings.get("", ""), sdk))
                .j(headers)
                .L(body)
                .db(Strings.get("", ""))
                .aW(sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_341))
                .ad(new JSONObject())
                .gE(sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_210))
                .a(com.applovin.impl.sdk.utils.o.a_2.gX(sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_326)))
                .Jd();

        w_2<JSONObject> task = new w_2<JSONObject>(request, sdk) {
            @Override
            public void a(String endpoint, JSONObject response, int code) {
                // Only the success path changes settings; a failure just reports its code through
                // i.b().
                handleConfig(ConfigRequestTask.this, response);
            }

            @Override
            public void a(String endpoint, int code, String error, JSONObject response) {
                com.applovin.impl.sdk.utils.i.b(code, sdk);
            }
        };

        task.e(com.applovin.impl.sdk.config.SettingKey.SETTING_84);
        task.f(com.applovin.impl.sdk.config.SettingKey.SETTING_85);

        sdk.Cj().b(task);
    }

    /**
     * Static bridge that lets the anonymous w_2 callback reach the private processConfig().
     */
    public static void handleConfig(ConfigRequestTask taskFetchConfig, JSONObject response) {
        taskFetchConfig.processConfig(response);
    }

    private void processConfig(JSONObject response) {
        // Element 0 of the response array is used; when it is absent the empty default object
        // stands in, so the three settings below receive "" or 0L.
        JSONObject configJSON = JsonUtils.getJSONObject(AppUtils.getJsonArray(response, Strings.get("", "")), 0, new JSONObject());

        sdk.Ck().a(com.applovin.impl.sdk.config.SettingKey.SETTING_2, JsonUtils.getString(configJSON, Strings.get("", ""), ""));
        sdk.Ck().a(com.applovin.impl.sdk.config.SettingKey.SETTING_6, JsonUtils.getString(configJSON, Strings.get("", ""), ""));
        sdk.Ck().a(com.applovin.impl.sdk.config.SettingKey.SETTING_7, JsonUtils.getLong(configJSON, Strings.get("", ""), 0L));

        com.applovin.impl.sdk.utils.i.j(configJSON, sdk);
        com.applovin.impl.sdk.utils.i.k(configJSON, sdk);

        String remoteSdkKeyVersion = JsonUtils.getString(configJSON, Strings.get("", ""), "");
        // The version check is skipped when no valid version string came back.
        if (StringUtils.isValidString(remoteSdkKeyVersion)) {
            String currentSdkVersion = AppLovinSdk.VERSION;
            if (!currentSdkVersion.equals(remoteSdkKeyVersion)) {
                String defaultMessage = Strings.get("", "") + currentSdkVersion + Strings.get("", "") + remoteSdkKeyVersion + Strings.get("", "");
                // A message supplied in the config replaces the built default only when its key is
                // present.
                String message = JsonUtils.valueExists(configJSON, Strings.get("", "")) ? JsonUtils.getString(configJSON, Strings.get("", ""), defaultMessage) : defaultMessage;
                x_2.G(Strings.get("", ""), message);
            }
        }

        // Runs last on every call, after the settings and the i.j()/i.k() updates.
        sdk.Cm().KP();
    }

    private void addBidInfo(JSONObject body) {
        Map<String, Object> bidMap;
        Map<String, Object> bidExtras;

        // The source is chosen by whether sdk.Cr() is non-null; extras come from Ef() on that
        // object but from Dx() on sdk.Co().
        if (sdk.Cr() != null) {
            com.applovin.impl.sdk.DataCollector bidTokenHandler = sdk.Cr();
            bidMap = bidTokenHandler.Dr();
            bidExtras = bidTokenHandler.Ef();
        } else {
            com.applovin.impl.sdk.DataCollector signalProvider = sdk.Co();
            bidMap = signalProvider.Dr();
            bidExtras = signalProvider.Dx();
        }

        // t_2.a() runs twice on each map before the map is copied into a JSONObject, so its effect
        // is what the body carries.
        com.applovin.impl.sdk.utils.t_2.a(Strings.get("", ""), Strings.get("", ""), bidMap);
        com.applovin.impl.sdk.utils.t_2.a(Strings.get("", ""), Strings.get("", ""), bidMap);
        JsonUtils.putObject(body, Strings.get("", ""), new JSONObject(bidMap));

        com.applovin.impl.sdk.utils.t_2.a(Strings.get("", ""), Strings.get("", ""), bidExtras);
        com.applovin.impl.sdk.utils.t_2.a(Strings.get("", ""), Strings.get("", ""), bidExtras);
        JsonUtils.putObject(body, Strings.get("", ""), new JSONObject(bidExtras));
    }

    private void addStats(JSONObject body) {
        // Stats are included only when SETTING_290 is on; putJSONObjectIfValid decides whether
        // KQ()'s result is added.
        if (sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_290)) {
            com.applovin.impl.sdk.d.d_2 stats = sdk.Cm();
            JsonUtils.putJSONObjectIfValid(body, Strings.get("", ""), stats.KQ());
        }
    }

}
