// Stand-in for the ad SDK's core object under its short name (AppLovin SDK, not served); the copied
// internals also name it AppLovinSdkImpl and Sdk, which this extends, and its short-named members are Sdk's under
// the names the short-named internals call.
package com.applovin.impl.sdk;

import android.content.Context;

import com.applovin.impl.sdk.config.SettingKey;
import com.applovin.impl.sdk.task.q_2;

public class n_2 extends AppLovinSdkImpl {
    public n_2(String sdkKey, Context context) {
        super(sdkKey, context);
    }

    private final com.applovin.impl.a.a.CreativeDebuggerService creativeDebugger =
            new com.applovin.impl.a.a.CreativeDebuggerService();
    private final SdkManager mediationStarter = new SdkManager();
    private final com.applovin.impl.sdk.array.ArrayService appHubService = new com.applovin.impl.sdk.array.ArrayService();
    private final SdkManager appOpenTracker = new SdkManager();
    private final SdkManager flowManager = new SdkManager();
    private final SdkManager privacyReport = new SdkManager();
    private final com.applovin.impl.sdk.d.d_2 stats = new com.applovin.impl.sdk.d.d_2();
    private com.applovin.impl.sdk.omid.OmidService omidService;

    /** Extra parts the app hands the next ad request; nothing here sets any. */
    public static class RequestExtras {
        public org.json.JSONObject getAndResetCustomPostBody() {
            return null;
        }

        public java.util.Map<String, String> getAndResetCustomQueryParams() {
            return new java.util.HashMap<>();
        }
    }

    private final RequestExtras requestExtras = new RequestExtras();

    public RequestExtras BY() {
        return requestExtras;
    }

    public com.applovin.impl.sdk.network.PostbackService CB() {
        return CQ();
    }

    public com.applovin.impl.sdk.network.PostbackService CC() {
        return CQ();
    }

    /** A setting's comma-separated list. */
    public java.util.List<String> b(SettingKey<String> key) {
        java.util.List<String> items = new java.util.ArrayList<>();
        for (String item : String.valueOf(a(key)).split(",")) {
            if (!item.trim().isEmpty()) {
                items.add(item.trim());
            }
        }
        return items;
    }

    private final com.applovin.sdk.AppLovinSdk wrappingSdk = new com.applovin.sdk.AppLovinSdk(this);

    /** The public SDK object that wraps this core, which adapters are made with. */
    public com.applovin.sdk.AppLovinSdk getWrappingSdk() {
        return wrappingSdk;
    }

    /** The last memory trim level the system reported to the app (0 before any). */
    public static class MemoryWatcher implements android.content.ComponentCallbacks2 {
        private volatile int lastTrimMemoryLevel;

        public int getLastTrimMemoryLevel() {
            return lastTrimMemoryLevel;
        }

        @Override
        public void onTrimMemory(int level) {
            lastTrimMemoryLevel = level;
        }

        @Override
        public void onConfigurationChanged(android.content.res.Configuration configuration) {
        }

        @Override
        public void onLowMemory() {
        }
    }

    private MemoryWatcher memoryWatcher;

    public synchronized MemoryWatcher Cz() {
        if (memoryWatcher == null) {
            memoryWatcher = new MemoryWatcher();
            getContext().getApplicationContext().registerComponentCallbacks(memoryWatcher);
        }
        return memoryWatcher;
    }

    /** The listeners told of each mediated ad the SDK hears of (n_2.CW()). */
    public static class MediatedAdListeners {
        private final java.util.List<com.applovin.impl.mediation.h.a_2> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();

        public void a(com.applovin.impl.mediation.h.a_2 listener) {
            listeners.add(listener);
        }

        public void b(com.applovin.impl.mediation.h.a_2 listener) {
            listeners.remove(listener);
        }
    }

    private final MediatedAdListeners mediatedAdListeners = new MediatedAdListeners();

    public MediatedAdListeners CW() {
        return mediatedAdListeners;
    }

    private com.applovin.impl.sdk.stats.StatsManager statsManager;
    private com.applovin.impl.sdk.stats.ConfigCenter valueStore;
    private final AdUnitStore adUnitStore = new AdUnitStore();

    /** The SDK's stored counters, and its per ad unit and per format counts. */
    public synchronized com.applovin.impl.sdk.stats.StatsManager getStatsManager() {
        if (statsManager == null) {
            statsManager = new com.applovin.impl.sdk.stats.StatsManager(this);
        }
        return statsManager;
    }

    public synchronized com.applovin.impl.sdk.stats.ConfigCenter getValueStore() {
        if (valueStore == null) {
            valueStore = new com.applovin.impl.sdk.stats.ConfigCenter(this);
        }
        return valueStore;
    }

    public AdUnitStore getAdUnitStore() {
        return adUnitStore;
    }

    /** The app's custom data for the SDK's requests: none is set here. */
    public static class CustomData {
        public java.util.Map<String, String> getAllData() {
            return new java.util.HashMap<>();
        }
    }

    private final CustomData customData = new CustomData();

    public CustomData BX() {
        return customData;
    }

    private final com.applovin.sdk.AppLovinUserSegment userSegment = new com.applovin.sdk.AppLovinUserSegment();

    public com.applovin.sdk.AppLovinUserSegment getUserSegment() {
        return userSegment;
    }

    /** The user segment's properties and the targeting data: none is set here. */
    public org.json.JSONObject BV() {
        return new org.json.JSONObject();
    }

    public org.json.JSONObject BW() {
        return new org.json.JSONObject();
    }

    /** Flags and the plugin version the SDK's requests send: none is known here. */
    public boolean Dg() {
        return false;
    }

    public boolean Cg() {
        return isInitialized();
    }

    public String Dh() {
        return null;
    }

    /** The mediation ad unit this core serves: none. */
    public String Cd() {
        return null;
    }

    public com.applovin.sdk.AppLovinSdkSettings Ck() {
        return getSettings();
    }

    /** The mediation build's own data collector; the stand-in has only the one of Co(). */
    public DataCollector Cr() {
        return null;
    }

    public DataCollector Co() {
        return getDataCollector();
    }

    public DataCollector Cq() {
        return Co();
    }

    public com.applovin.impl.sdk.omid.OmidService CK() {
        if (omidService == null) {
            omidService = new com.applovin.impl.sdk.omid.OmidService(this);
        }
        return omidService;
    }

    public com.applovin.impl.privacy.a.c_2 CG() {
        return getConfigCenter();
    }

    public SdkManager CH() {
        return privacyReport;
    }

    public com.applovin.impl.sdk.d.d_2 Cm() {
        return stats;
    }

    private t_2 fileManager;

    /** The SDK's file manager under its short name. */
    public synchronized t_2 Cy() {
        if (fileManager == null) {
            fileManager = new t_2(this);
        }
        return fileManager;
    }

    @Override
    public FileManager getFileManager() {
        return Cy();
    }

    /** The SDK's network service under its short name. */
    public com.applovin.impl.sdk.network.NetworkService Cl() {
        return getNetworkService();
    }

    public SdkManager CD() {
        return mediationStarter;
    }

    public com.applovin.impl.sdk.array.ArrayService CM() {
        return appHubService;
    }

    public SdkManager Ca() {
        return appOpenTracker;
    }

    public SdkManager CX() {
        return flowManager;
    }

    public SdkManager Cs() {
        return getAdUnitManager();
    }

    /** Shows the SDK's diagnostics in a debug build; the stand-in has none. */
    public void BO() {
    }

    /** Marks the start-up as done or failed; nothing in the stand-in reads it. */
    public void aL(boolean initialized) {
    }

    /** Turns the SDK off after a failed start; the stand-in has nothing running. */
    public void BS() {
    }

    /** Sets when the SDK's settings are fetched again; the stand-in fetches none. */
    public void bN(Long delayMillis) {
    }

    /** The SDK's creative debugger service. */
    public com.applovin.impl.a.a.CreativeDebuggerService CJ() {
        return creativeDebugger;
    }

    /** The SDK's task queue under its short name. */
    public q_2 Cj() {
        return (q_2) getTaskQueue();
    }

    public <T> T a(SettingKey<T> key) {
        return getSetting(key);
    }

    /** The SDK's activity lifecycle holder under its short name. */
    public SdkContext Ch() {
        return getActivityLifecycleManager();
    }

    private final com.applovin.impl.mediation.MediationService mediationService = new com.applovin.impl.mediation.MediationService();
    private String mediationProvider;

    /** The test mode switch under its short name. */
    public TestModeManager Da() {
        return getTestModeManager();
    }

    public String getMediationProvider() {
        return mediationProvider;
    }

    public void setMediationProvider(String mediationProvider) {
        this.mediationProvider = mediationProvider;
    }

    /** Whether the mediation provider set is the SDK's own (MAX). */
    public boolean BM() {
        return "max".equalsIgnoreCase(mediationProvider);
    }

    /** The mediation service, which sets up adapters (CT) and collects their signals (CU). */
    public com.applovin.impl.mediation.MediationService CT() {
        return mediationService;
    }

    private final SdkManager loadedAdTracker = new SdkManager();

    /** The tracker of loaded mediated ads. */
    public SdkManager CY() {
        return loadedAdTracker;
    }

    public com.applovin.impl.mediation.MediationService CU() {
        return mediationService;
    }

    /** A value of the SDK's store under its short name. */
    /** Reads a value the mediation keeps in its own preferences. */
    public <T> T b(com.applovin.impl.sdk.config.d_2<T> key, T defaultValue, android.content.SharedPreferences preferences) {
        return getPreference(key.getName(), defaultValue, key.getType(), preferences);
    }

    public <T> void a(com.applovin.impl.sdk.config.d_2<T> key, T value, android.content.SharedPreferences preferences) {
        com.applovin.impl.sdk.config.PreferencesStore.write(key.getName(), value, preferences, null);
    }

    public <T> T b(com.applovin.impl.sdk.config.SettingKey2<T> key, T defaultValue) {
        return get(key, defaultValue);
    }

    /** The activity in front, if any. */
    public android.app.Activity Db() {
        return getTopActivity();
    }
}
