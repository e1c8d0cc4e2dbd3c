/*
 * Static front for PglManager that gates each call behind the isPglSdkEnabled setting. Empty
 * device ids and gaids are dropped before they reach PglManager. attachSecurityFields adds the
 * token and feature-hash fields to an outgoing JSON object.
 */
package com.bytedance.sdk.openadsdk.core.security;

import android.text.TextUtils;

import com.bytedance.sdk.component.utils.FileHasher;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AppContext;
import strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SecurityHelper {

    /**
     * Caches PglManager's ready state. Once true, init returns early; while false, each init call
     * checks again.
     */
    private static boolean initialized;

    public static void init() {
        if (initialized) {
            return;
        }

        if (AppContext.getSettings().isPglSdkEnabled()) {
            // The first call creates the manager and runs its init; the second call reads the
            // result.
            PglManager.getInstance();
            initialized = PglManager.getInstance().isInitialized();
        }
    }

    public static void setDeviceId(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }

        if (AppContext.getSettings().isPglSdkEnabled()) {
            PglManager.getInstance().setDeviceId(deviceId);
        }
    }

    /**
     * Returns null when the setting is off, but an empty string when it is on and PglManager is
     * not ready, so callers must handle both.
     */
    public static String getToken() {
        if (AppContext.getSettings().isPglSdkEnabled()) {
            return PglManager.getInstance().getToken();
        }

        return null;
    }

    public static void refresh() {
        if (AppContext.getSettings().isPglSdkEnabled()) {
            PglManager.getInstance().reportEvent(StringDecoder.decode("", ""));
        }
    }

    public static void setGaid(String gaid) {
        if (TextUtils.isEmpty(gaid)) {
            return;
        }

        if (AppContext.getSettings().isPglSdkEnabled()) {
            PglManager.getInstance().setGaid(gaid);
        }
    }

    public static Map<String, String> getFeatureHash(String type, String content) {
        if (AppContext.getSettings().isPglSdkEnabled()) {
            // Null content is hashed as an empty byte array. getBytes uses the platform default
            // charset.
            return PglManager.getInstance().getFeatureHash(type, content == null ? new byte[0] : content.getBytes());
        }

        return new HashMap();
    }

    public static void attachSecurityFields(JSONObject json) {
        if (json == null) {
            return;
        }
        if (!AppContext.getSettings().isPglSdkEnabled()) {
            return;
        }

        // Order matters: the token goes in first, so the FileHasher hash covers it. The bytes of
        // that hash are sent to getFeatureHash.
        try {
            json.put(StringDecoder.decode("", ""), PglManager.getInstance().getToken());

            String entity = FileHasher.hash(json.toString());
            Map<String, String> stateJson = PglManager.getInstance().getFeatureHash(
                    StringDecoder.decode("", ""),
                    entity != null ? entity.getBytes() : new byte[0]);

            // If the feature map is empty, for example because PglManager is not ready, the JSON
            // gains only the token field. Otherwise the map entries overwrite any same-named keys,
            // and two more fields, including the hash, are added.
            if (stateJson != null && stateJson.size() > 0) {
                for (String key : stateJson.keySet()) {
                    json.put(key, stateJson.get(key));
                }

                json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                json.put(StringDecoder.decode("", ""), entity);
            }
        } catch (JSONException e) {
            Logger2.logError(StringDecoder.decode("", ""), e.getMessage());
        }
    }
}
