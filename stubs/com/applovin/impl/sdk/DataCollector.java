// Stand-in for the ad SDK's device and app data collector (AppLovin SDK, not served): what Android itself tells
// of the device and the app, under the short names the short-named callers use.
package com.applovin.impl.sdk;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class DataCollector {
    private final Context context;
    private final Session session = new Session();

    /** This run's session: EL() is its id, made once per run. */
    public static class Session {
        private final String id = UUID.randomUUID().toString();

        public String EL() {
            return id;
        }
    }

    public DataCollector(Context context) {
        this.context = context;
    }

    /** The device's data. */
    public Map<String, Object> Dr() {
        Map<String, Object> info = new HashMap<>();
        info.put("brand", Build.BRAND);
        info.put("model", Build.MODEL);
        info.put("os", Build.VERSION.RELEASE);
        info.put("api_level", Build.VERSION.SDK_INT);
        return info;
    }

    /** The device's data as the mediation's requests send it. */
    public Map<String, Object> Dx() {
        return Dr();
    }

    /** The device's data as the mediation's start sends it. */
    public Map<String, Object> aM(boolean refresh) {
        return Dr();
    }

    public Map<String, Object> Ef() {
        return Dx();
    }

    /** The app's data as the mediation's requests send it. */
    public Map<String, Object> Dp() {
        return Dq();
    }

    public Session EH() {
        return session;
    }

    /** The device's and the app's data, as a postback adds them. */
    public Map<String, Object> collectParameters() {
        return a(new HashMap<>(), false, false);
    }

    /** The request's parameters with the device's and the app's data; the flags are kept by nothing here. */
    public Map<String, Object> a(Map<String, String> params, boolean flag, boolean json) {
        Map<String, Object> all = new HashMap<>(Dr());
        all.putAll(Dq());
        if (params != null) all.putAll(params);
        return all;
    }

    /** The stored IAB consent (do_) and whether it applies (aDW): nothing stores one here. */
    public static class a_2 {
        public String do_;
        public Boolean aDW;
    }

    public a_2 DF() {
        return null;
    }

    public q_2.b_2 Eg() {
        return null;
    }

    /** The app's data. */
    public Map<String, Object> Dq() {
        Map<String, Object> info = new HashMap<>();
        info.put("package_name", context.getPackageName());
        return info;
    }

    /** Refreshes the collected data; it is read fresh each time. */
    public void Ds() {
    }

    public void Ed() {
    }

    /** The advertising id's record. */
    public com.applovin.impl.sdk.utils.d_2.a_2 DE() {
        return new com.applovin.impl.sdk.utils.d_2.a_2("");
    }

    public com.applovin.impl.sdk.utils.d_2.a_2 Ej() {
        return DE();
    }
}
