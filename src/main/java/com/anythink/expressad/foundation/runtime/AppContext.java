/*
 * Holds process-wide runtime state in one lazily created instance: an application context, a
 * weakly held context, the app id and key, a user agent, a state integer and a JSON config. Other
 * classes fill it through the setters and read it through the getters. The id and key getters
 * never return null, and getLocale and getPackageName fall back when no context is stored.
 * initConfig installs a new config object holding one integer entry.
 */
package com.anythink.expressad.foundation.runtime;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecoder;

public class AppContext {
    private static volatile AppContext instance;

    private Context context;
    /**
     * Lets the referenced context be garbage collected, after which getWeakContext returns null.
     */
    private WeakReference<Context> weakContext;
    private WeakReference<Activity> weakActivity;

    private int state = 0;
    private JSONObject config;
    private String appId;
    private String appKey;
    private String userAgent;

    private boolean debugEnabled;

    private boolean configLoaded = false;

    public static String emptyValue;

    static {
        emptyValue = StringDecoder.decode("", "");
        // The second assignment overrides the decoded value, so emptyValue ends up as the literal
        // "".
        emptyValue = "";
    }

    private AppContext() {
    }

    public static AppContext getInstance() {
        if (instance == null) {
            synchronized (AppContext.class) {
                if (instance == null) {
                    instance = new AppContext();
                }
            }
        }
        return instance;
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    public final void setWeakContext(Context context) {
        weakContext = new WeakReference<>(context);
    }

    private void setState(int state) {
        this.state = state;
    }

    public final void setAppId(String appId) {
        this.appId = appId;
    }

    public final void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    private void setConfig(JSONObject config) {
        this.config = config;
    }

    public final void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public final Context getContext() {
        return context;
    }

    public final Context getWeakContext() {
        return weakContext == null ? null : weakContext.get();
    }

    public final JSONObject getConfig() {
        return config;
    }

    public final String getAppId() {
        // Both null and "" map to "", so callers can concatenate or compare the result without a
        // null check.
        return !TextUtils.isEmpty(appId) ? appId : "";
    }

    public final String getAppKey() {
        return !TextUtils.isEmpty(appKey) ? appKey : "";
    }

    public final int getState() {
        return state;
    }

    public final String getUserAgent() {
        return userAgent;
    }

    public final Locale getLocale() {
        // Reads the first locale of the stored context's resource configuration, and the JVM
        // default locale when no context has been set.
        return context != null ? context.getResources().getConfiguration().getLocales().get(0) : Locale.getDefault();
    }

    public final String getPackageName() {
        try {
            if (context != null) {
                // Returns null both when no context is set and when getPackageName throws.
                return context.getPackageName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public final void initConfig() {
        // Returns early when configLoaded is set; otherwise each call replaces any earlier config
        // with a new object.
        if (configLoaded) {
            return;
        }
        try {
            JSONObject config = new JSONObject();
            // The config is stored before put, so if put throws, getConfig still returns the new,
            // empty object.
            setConfig(config);
            config.put(StringDecoder.decode("", ""), 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
