// Stand-in for the ad SDK's core object (AppLovin SDK, not served): holds the context, the SDK key,
// the logger, the task queue and the SDK's preferences, with the members its copied internals call.
package com.applovin.impl.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.applovin.impl.sdk.config.PreferencesStore;
import com.applovin.impl.sdk.config.SettingKey;
import com.applovin.impl.sdk.config.SettingKey2;
import com.applovin.impl.sdk.network.NetworkService;
import com.applovin.impl.sdk.network.PostbackService;
import com.applovin.impl.sdk.omid.OmidManager;
import com.applovin.impl.sdk.task.TaskQueue;
import com.applovin.sdk.AppLovinSdkSettings;

public class Sdk {
    @SuppressLint("StaticFieldLeak")
    private static Context applicationContext;

    private final String sdkKey;
    private final Logger2 logger = new Logger2();
    private final TaskQueue taskQueue = new com.applovin.impl.sdk.task.q_2();
    private final ErrorReporter errorReporter = new ErrorReporter();
    private final EventTracker eventTracker = new EventTracker();
    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();
    private final HttpClient httpClient = new HttpClient();
    private final NetworkService networkService = new NetworkService(this);
    private final String sessionId = java.util.UUID.randomUUID().toString();
    private final PrivacySettings privacySettings = new PrivacySettings();
    private final TestModeManager testModeManager = new TestModeManager();
    private final TcfManager tcfManager = new TcfManager();
    private final SdkManager adUnitManager = new SdkManager();
    private final x_2 shortLogger = new x_2();
    private final PostbackService postbackService = new PostbackService(this);
    private PreferencesStore preferencesStore;
    private OmidManager omidManager;

    public Sdk(String sdkKey, Context context) {
        this.sdkKey = sdkKey;
        applicationContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public Context getContext() {
        return applicationContext;
    }

    public String getSdkKey() {
        return sdkKey;
    }

    public Logger2 getLogger() {
        return logger;
    }

    public TaskQueue getTaskQueue() {
        return taskQueue;
    }

    public TaskQueue getTaskManager() {
        return taskQueue;
    }

    /** The logger under its short name. */
    public x_2 Ci() {
        return shortLogger;
    }

    /** The error reporter under its short name. */
    public ErrorReporter CN() {
        return getErrorReporter();
    }

    /** The postback service under its short name. */
    public PostbackService CQ() {
        return postbackService;
    }

    public ErrorReporter getErrorReporter() {
        return errorReporter;
    }

    public PrivacySettings getPrivacySettings() {
        return privacySettings;
    }

    public TestModeManager getTestModeManager() {
        return testModeManager;
    }

    /** The ad unit list manager. */
    public SdkManager getAdUnitManager() {
        return adUnitManager;
    }

    /** The public SDK object over this core; a core that is not the full one gets one over none. */
    public com.applovin.sdk.AppLovinSdk getWrappingSdk() {
        return new com.applovin.sdk.AppLovinSdk();
    }

    public TcfManager getTcfManager() {
        return tcfManager;
    }

    public PostbackService getPostbackService() {
        return postbackService;
    }

    private DataCollector dataCollector;

    /** The SDK's data collector. */
    public synchronized DataCollector getDataCollector() {
        if (dataCollector == null) {
            dataCollector = new DataCollector(getContext());
        }
        return dataCollector;
    }

    /** The mediation build's own data collector: none here (as n_2's Cr()). */
    public DataCollector getExtendedDataCollector() {
        return null;
    }

    /** Consent changed; nothing in this stand-in depends on it. */
    public void onConsentUpdated() {
    }

    public NetworkService getNetworkService() {
        return networkService;
    }

    /**
     * Always true in this stub, unlike the AppLovin SDK, which reports false until its
     * initialization has finished.
     */
    public boolean isInitialized() {
        return true;
    }

    public boolean isEnabled() {
        return true;
    }

    public String getSessionId() {
        return sessionId;
    }

    /** No advertising id is read here. */
    public String getAdvertisingId() {
        return "";
    }

    public String getInstallId() {
        return getPreferencesStore().get(SettingKey2.stringKey01, "");
    }

    /** The SDK's settings store, which here keeps the keys' defaults. */
    public Sdk getSettingsStore() {
        return this;
    }

    public <T> void put(SettingKey<T> key, T value) {
    }

    private FileManager fileManager;

    public synchronized FileManager getFileManager() {
        if (fileManager == null) {
            fileManager = new FileManager(this);
        }
        return fileManager;
    }

    public HttpClient getHttpClient() {
        return httpClient;
    }

    public OmidManager getOmidManager() {
        if (omidManager == null) {
            omidManager = new OmidManager(this);
        }
        return omidManager;
    }

    public EventTracker getEventTracker() {
        return eventTracker;
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }

    public <T> T getSetting(SettingKey<T> key) {
        return key.getDefaultValue();
    }

    public <T> T get(SettingKey<T> key) {
        return getSetting(key);
    }

    public ErrorReporter getExceptionHandler() {
        return errorReporter;
    }

    private PreferencesStore getPreferencesStore() {
        if (preferencesStore == null) {
            preferencesStore = new PreferencesStore(this);
        }
        return preferencesStore;
    }

    public <T> T get(SettingKey2<T> key, T defaultValue) {
        return getPreferencesStore().get(key, defaultValue);
    }

    public <T> void put(SettingKey2<T> key, T value) {
        getPreferencesStore().put(key, value);
    }

    public <T> void removeValue(SettingKey2<T> key) {
        getPreferencesStore().remove3(key);
    }

    public <T> T getPreference(String key, T defaultValue, Class type, SharedPreferences preferences) {
        return PreferencesStore.readTyped(key, defaultValue, type, preferences);
    }

    public <T> void putPreference(String key, T value, SharedPreferences.Editor editor) {
        getPreferencesStore().putWithEditor(key, value, editor);
    }

    public void clearPreferences(SharedPreferences preferences) {
        getPreferencesStore().clear2(preferences);
    }

    /** Records the SDK's internal errors in the log. */
    public static class ErrorReporter {
        public void report(String tag, Throwable throwable) {
            Logger2.e(tag, String.valueOf(throwable), throwable);
        }

        public void handle(String tag, Throwable throwable) {
            report(tag, throwable);
        }

        public void g(String tag, Throwable throwable) {
            report(tag, throwable);
        }

        public void d(String tag, String message, Throwable throwable) {
            Logger2.e(tag, message, throwable);
        }

        /** An error report of a kind, with its parameters. */
        public void a(r_2.a_2 kind, String tag, java.util.Map<String, String> parameters, String message) {
            Logger2.e(tag, kind + " " + message + " " + parameters, null);
        }

        public void a(r_2.a_2 kind, String tag, java.util.Map<String, String> parameters) {
            Logger2.e(tag, kind + " " + parameters, null);
        }

        public void a(String tag, String message, Throwable throwable, java.util.Map<String, String> parameters) {
            Logger2.e(tag, message + " " + parameters, throwable);
        }

        /** A request that got an unexpected status. */
        public void c(String tag, String url, int statusCode) {
            Logger2.e(tag, url + ": " + statusCode, null);
        }

        public void a(String tag, String url, int statusCode, java.util.Map<String, String> details) {
            Logger2.e(tag, url + ": " + statusCode + " " + details, null);
        }
    }
}
