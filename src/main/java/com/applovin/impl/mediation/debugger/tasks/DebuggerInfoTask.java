/*
 * Sends one request carrying adapter and device details and passes the response to the supplied
 * callback. run() builds a string map (buildParams) and a JSON body (buildPayload), and may merge
 * the map into the body. It then builds the request, wraps it in a task that forwards both
 * outcomes unchanged, and submits that task. Both builders read device data from one of two
 * sources, depending on whether one sdk accessor returns null.
 */
package com.applovin.impl.mediation.debugger.tasks;

import com.applovin.impl.sdk.e.d_2;
import com.applovin.impl.sdk.task.w_2;
import com.applovin.impl.sdk.n_2;
import com.applovin.impl.sdk.network.c_2;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.o;
import com.applovin.sdk.AppLovinSdk;

import strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DebuggerInfoTask extends d_2 {

    /**
     * Receives both the success result and the failure result unchanged; it is set once in the
     * constructor.
     */
    private final com.applovin.impl.sdk.network.b_2.d_2<JSONObject> callback;

    public DebuggerInfoTask(com.applovin.impl.sdk.network.b_2.d_2<JSONObject> postbackListener, n_2 sdk) {
        super(StringDecoder.decode("", ""), sdk, true);

        callback = postbackListener;
    }

    /**
     * Builds the JSON body from the adapter list and one device value, and adds a second device
     * value only under the consent condition below.
     */
    private JSONObject buildPayload() {
        JSONObject obj = new JSONObject();
        JsonUtils.putJsonArrayIfValid(obj, StringDecoder.decode("", ""), com.applovin.impl.mediation.events.AdapterManager.getAdapterInfos(sdk));
        com.applovin.impl.sdk.utils.d_2.a_2 deviceInfo;
        if (sdk.Cr() != null) {
            deviceInfo = sdk.Cq().Ej();
        } else {
            deviceInfo = sdk.Co().DE();
        }
        JsonUtils.putStringIfValid(obj, StringDecoder.decode("", ""), deviceInfo.LL().LM());

        Boolean adsConsent = com.applovin.impl.privacy.a_2.Ag().B(rY());
        // The second device value is added only when the setting is on and consent is not TRUE, so
        // a null result and a FALSE result both let it through.
        if (sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_247) && !Boolean.TRUE.equals(adsConsent)) {
            JsonUtils.putStringIfValid(obj, StringDecoder.decode("", ""), deviceInfo.LK());
        }

        return obj;
    }

    @Override
    public void run() {
        Map<String, String> parameters = buildParams();
        JSONObject body = buildPayload();
        // When either setting is on, the query entries are copied into the body and null is passed
        // where the map would otherwise go.
        if (sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_331) ||
                sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_328)) {
            // Move the parameters into the body
            JsonUtils.putAll(body, parameters);
            parameters = null;
        }

        final c_2 request = c_2.F(sdk)
                .db(StringDecoder.decode("", ""))
                .da(com.applovin.impl.mediation.e.b_2.d(sdk))
                .dc(com.applovin.impl.mediation.e.b_2.e(sdk))
                .j(parameters)
                .L(body)
                .ad(new JSONObject())
                .gF(sdk.a(com.applovin.impl.sdk.config.SdkSettings.longSettingD))
                .a(o.a_2.gX(sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_322)))
                .Jd();

        // Forwards each outcome to callback with the same arguments.
        w_2<JSONObject> postbackTask = new w_2<JSONObject>(request, sdk, Lb()) {
            @Override
            public void a(final String url, final JSONObject result, final int statusCode) {
                callback.a(url, result, statusCode);
            }

            @Override
            public void a(final String url, final int statusCode, final String message, final JSONObject result) {
                callback.a(url, statusCode, message, result);
            }
        };

        postbackTask.e(com.applovin.impl.sdk.config.SdkSettings.stringSettingB);
        postbackTask.f(com.applovin.impl.sdk.config.SdkSettings.stringSettingC);

        sdk.Cj().b(postbackTask);
    }

    /**
     * Builds string entries: the library version, the SDK key unless the setting is on, and two
     * values from each of two maps chosen by the same null check as buildPayload.
     */
    public Map<String, String> buildParams() {
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put(StringDecoder.decode("", ""), AppLovinSdk.VERSION);

        if (!sdk.a(com.applovin.impl.sdk.config.SettingKey.SETTING_315)) {
            queryParams.put(StringDecoder.decode("", ""), sdk.getSdkKey());
        }

        Map<String, Object> extraParams;
        Map<String, Object> trackingParams;
        if (sdk.Cr() != null) {
            extraParams = sdk.Cr().Ef();
            trackingParams = sdk.Cr().Dp();
        } else {
            extraParams = sdk.Co().Dx();
            trackingParams = sdk.Co().Dp();
        }
        // String.valueOf turns a missing map entry into the text "null", so an entry is always
        // written even when the source lacks the key.
        queryParams.put(StringDecoder.decode("", ""), String.valueOf(extraParams.get(StringDecoder.decode("", ""))));
        queryParams.put(StringDecoder.decode("", ""), String.valueOf(extraParams.get(StringDecoder.decode("", ""))));

        queryParams.put(StringDecoder.decode("", ""), String.valueOf(trackingParams.get(StringDecoder.decode("", ""))));
        queryParams.put(StringDecoder.decode("", ""), String.valueOf(trackingParams.get(StringDecoder.decode("", ""))));

        return queryParams;
    }
}
