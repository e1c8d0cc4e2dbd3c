/*
 * Sets up the process at startup. attachBaseContext opens the MMKV store, moves old
 * SharedPreferences values into it, and wraps the base context in a stored locale. onCreate builds
 * one AppConfig from decoded strings and passes its fields and StringTable keys to the singletons
 * for remote config, settings, request limits, ad dispatch, device info and event logging, so each
 * must be set before later steps read it. It then starts attribution, app-open ad tracking, the
 * download engine, background work and the foreground notification in a fixed order. Most optional
 * steps catch and print their own exceptions so startup continues, and any other Throwable leaves
 * onCreate unchanged through sneakyThrow.
 */
package com.download.center.goodtool;

import strings.StringDecoder;

import app.reminder.ReminderHandler;
import app.tasks.StartupTask;
import app.tasks.SyncStartTask;
import app.tasks.ScheduledRefreshTask;
import app.tasks.UrlUtils;

import android.app.Application;
import android.app.Notification;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.impl.WorkContinuationImpl;
import androidx.work.impl.WorkManagerImpl;

import ad.appopen.AdRequestThrottle;
import ad.appopen.AppLifecycleTracker;
import ad.appopen.AppOpenAdManager;
import ad.appopen.DownloadInfoProvider;
import ad.appopen.DownloadRecordCallback;

import app.ad.support.AdStrings;
import app.ad.support.AttrManager;
import app.ad.support.AttrPrefs;
import adload.AdConfig;
import adload.AdStats;
import app.ads.AppRegistry;
import app.ads.ComponentHolder;
import app.ads.ConsentSettings;
import app.ads.ConsentStore;
import app.ads.CoroutineIntrinsics;
import tracking.EventType;
import app.ads.FetchCallable;
import receiver.ResetReceiver;
import app.ads.config.RemoteConfigManager;
import ads.interstitial.InterstitialController;
import app.config2.UsageReminder;
import app.ads.receiver.ReceiverStarter;
import app.ads.receiver.ThrottledReceiver;
import analytics.ActivityTracker;
import analytics.AnalyticsManager;
import analytics.PrefsFunction;
import analytics.StatsFunction;
import app.clipboard.ClipboardHelper;
import app.clipboard.ClipboardListener;
import config.FeatureFlags;
import config2.Settings2;
import config.RemoteConfig;
import app.consent.BackgroundExecutor;
import app.consent.MmkvStore;
import app.consent.StorageFiles;
import app.dispatch.Dispatcher;
import download.DownloadManager;
import app.engine.EngineSetup;
import app.engine.EngineState;
import app.event.manager.DeviceInfo2;
import app.event.manager.EventManager;
import app.event.manager.QueueConsumer;
import app.event2.EventTimerLoop;
import app.event2.ServiceContainer;
import notify.ForegroundNotifier;
import app.jobs.JobRegistry;
import app.jobs.JobSetup;
import requestlimit.config.RequestLimitConfig;
import app.network.DesEncryptor;
import app.network.EnabledCheck;
import download.notification.NotificationHelper;
import prefs.PrefValue;
import app.remote.RemoteConfigClient;
import app.remote.access.RemoteConfigAccess;
import app.root.RootDetector;
import app.runtime.RuntimeContext;
import app.settings.AppConfig;
import app.settings.SettingsStore;
import app.strings2.StringTable;
import app.util2.AppHelper;
import app.values.ValueSource;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.applovin.exoplayer2.h.l0_2;
import com.download.center.goodtool.core.DownloadJob;
import com.download.center.goodtool.core.DownloadWork;
import com.download.center.goodtool.view.DownloadWorker;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.core.dispatcher.DownloadDispatcher;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.concurrent.FirebaseExecutors;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.DefaultsXmlParser;
import com.ironsource.mediationsdk.IronSource;
import com.tencent.mmkv.MMKV;
import com.tradplus.ads.base.util.TestDeviceUtil;
import com.tradplus.ads.open.TradPlusSdk;

import java.io.File;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Its only instance state is initHelper; everything else it configures lives in static fields or
 * singletons of other classes, so the order of steps in onCreate is what the rest of the app
 * depends on.
 */
public final class DownloadCenterApplication extends Application {
    /**
     * Its toString() is the key under which the download record listener is stored near the end of
     * onCreate, so that key stays the same for the life of this Application.
     */
    public final AdRequestThrottle initHelper = new AdRequestThrottle();

    @Override
    public final void attachBaseContext(Context context) {
        // Calling getClass() here only forces a null check on initHelper and has no other effect.
        initHelper.getClass();
        Context localizedContext;
        // A null context is passed straight to super, without touching MMKV or the locale.
        if (context == null) {
            localizedContext = null;
        } else {
            String storeName = MmkvStore.name;
            // MMKV.initialize must run before mmkvWithID, and MmkvStore.mmkv must be set before
            // the import and the MmkvStore.get call below read from it.
            MMKV.initialize(context);
            String prefsName = MmkvStore.name;
            MmkvStore.mmkv = MMKV.mmkvWithID(prefsName);
            // The SharedPreferences file named like the MMKV id is the source of the import.
            SharedPreferences prefs = context.getSharedPreferences(prefsName, 0);
            // Values moved over from the old SharedPreferences are cleared there
            if (MmkvStore.mmkv.importFromSharedPreferences(prefs) > 0) {
                prefs.edit().clear().apply();
            }
            // The configuration's locale is replaced by the tag that MmkvStore.get returns, which
            // is given the current default tag. createConfigurationContext then yields a context
            // whose resources resolve in that locale, and it becomes the base for the whole app.
            Configuration config = context.getResources().getConfiguration();
            config.setLocale(Locale.forLanguageTag((String) MmkvStore.get(Locale.getDefault().toLanguageTag(),
                    StringDecoder.decode("", ""))));
            localizedContext = context.createConfigurationContext(config);
        }
        super.attachBaseContext(localizedContext);
        initHelper.getClass();
        try {
            // From API 28, WebView needs a separate data directory for each process, and
            // setDataDirectorySuffix must run before any WebView is created in that process, hence
            // its place here. The process whose name equals the decoded string keeps the default
            // directory, and any error is printed and ignored.
            if (Build.VERSION.SDK_INT >= 28) {
                String processName = Application.getProcessName();
                if (!StringDecoder.decode("", "").equals(processName)) {
                    WebView.setDataDirectorySuffix(processName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate() {
        // Every step runs inside one try, so any Throwable that no inner block catches leaves
        // onCreate through sneakyThrow without being wrapped.
        try {
            super.onCreate();
            AdRequestThrottle initHelper = this.initHelper;
            initHelper.getClass();
            AdRequestThrottle.application = this;
            AppRegistry.initialize(this);
            // AppRegistry.initialize must come first, and a missing ComponentHolder aborts startup
            // with a NullPointerException.
            ComponentHolder componentHolder = AppRegistry.getInstance().get(ComponentHolder.class);
            if (componentHolder == null) {
                throw new NullPointerException("");
            }
            ConsentSettings consentSettings = componentHolder.consentSettings;
            // enabled is fixed to TRUE, so in the block below the flag is cleared, the resolved
            // value is TRUE and TRUE is written to the preferences.
            Boolean enabled = Boolean.TRUE;
            ConsentStore consentStore = consentSettings.store;
            synchronized (consentStore) {
                if (enabled != null) {
                    consentStore.flag = false;
                }
                Boolean resolved;
                if (enabled != null) {
                    resolved = enabled;
                } else {
                    AppRegistry registry = consentStore.app;
                    registry.ensureActive();
                    resolved = consentStore.readBoolean(registry.context);
                }
                consentStore.enabledValue = resolved;
                SharedPreferences.Editor editor = consentStore.prefs.edit();
                if (enabled != null) {
                    editor.putBoolean("", true);
                } else {
                    editor.remove("");
                }
                editor.apply();
                // Under the inner lock the task source follows the enabled state. Enabling
                // completes it once with null so anything waiting on its task proceeds. Disabling
                // after completion swaps in a fresh, uncompleted source so later waiters block
                // again, and taskCompleted stops the same source from being completed twice.
                synchronized (consentStore.lock) {
                    if (consentStore.isEnabled()) {
                        if (!consentStore.taskCompleted) {
                            consentStore.taskSource.trySetResult(null);
                            consentStore.taskCompleted = true;
                        }
                    } else if (consentStore.taskCompleted) {
                        consentStore.taskSource = new TaskCompletionSource<>();
                        consentStore.taskCompleted = false;
                    }
                }
            }
            ClipboardHelper clipboardHelper = ClipboardHelper.ClipboardHolder.instance;
            // The helper keeps the manager even when it is null; the change listener is attached
            // only when the service exists.
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(StringDecoder.decode("",
                    ""));
            clipboardHelper.clipboard = clipboardManager;
            if (clipboardManager != null) {
                clipboardManager.addPrimaryClipChangedListener(new ClipboardListener());
            }
            // All ad, tracker and server settings are collected into one builder and frozen in
            // AppConfig, and later code reads them from appConfig and its table, not from the
            // builder.
            AppConfig.Builder configBuilder = new AppConfig.Builder();
            configBuilder.appId = StringDecoder.decode("", "");
            configBuilder.appSecret = StringDecoder.decode("", "");
            configBuilder.debug = false;
            String channel = StringDecoder.decode("", "");
            String channelKey = StringDecoder.decode("", "");
            configBuilder.channel = channel;
            configBuilder.channelKey = channelKey;
            configBuilder.serverUrl = StringDecoder.decode("", "");
            configBuilder.backupUrl = StringDecoder.decode("", "");
            configBuilder.endpoint = StringDecoder.decode("", "");
            String fallback = "";
            configBuilder.eventTag = "";
            configBuilder.firstUnitId = StringDecoder.decode("",
                    "");
            configBuilder.firstUnitKey = "";
            configBuilder.secondUnitId = StringDecoder.decode("",
                    "");
            configBuilder.secondUnitKey = "";
            configBuilder.thirdUnitId = StringDecoder.decode("", "");
            configBuilder.thirdUnitKey = "";
            configBuilder.fourthUnitId = StringDecoder.decode("",
                    "");
            configBuilder.fourthUnitKey = "";
            String trackerId = StringDecoder.decode("", "");
            String trackerKey = StringDecoder.decode("", "");
            configBuilder.trackerId = trackerId;
            configBuilder.trackerKey = trackerKey;
            configBuilder.adjustToken = StringDecoder.decode("", "");
            AppConfig appConfig = new AppConfig(configBuilder);
            EnabledCheck enabledCheck = EnabledCheck.instance;
            Objects.requireNonNull(enabledCheck);
            l0_2 enabledCheckDispatcher = new l0_2(enabledCheck, 4);
            CoroutineIntrinsics coroutineIntrinsics = new CoroutineIntrinsics();
            UrlUtils.application = this;
            UrlUtils.config = coroutineIntrinsics;
            // The receiver is registered on the application, so it stays registered for the life
            // of the process.
            registerReceiver(new ResetReceiver(),
                    new IntentFilter(StringDecoder.decode("",
                    "")));
            Application helperApplication = AppHelper.application;
            StartupTask startupTask = StartupTask.instance;
            SyncStartTask syncStartTask = SyncStartTask.instance;
            // getAndSet(true) lets this block run at most once per process. The first caller also
            // copies AppConfig fields into StringDecoder statics that other code reads.
            if (!AppHelper.initialized.getAndSet(true)) {
                AppHelper.application = this;
                AppHelper.processName = appConfig.table.helperConfig;
                StringDecoder.appId = appConfig.appId;
                StringDecoder.appSecret = appConfig.appSecret;
                StringDecoder.firstUnitId = appConfig.firstUnitId;
                StringDecoder.firstUnitKey = appConfig.firstUnitKey;
                StringDecoder.secondUnitId = appConfig.secondUnitId;
                StringDecoder.secondUnitKey = appConfig.secondUnitKey;
                StringDecoder.channel = appConfig.channel;
                StringDecoder.backupUrl = appConfig.backupUrl;
                StringDecoder.serverUrl = appConfig.serverUrl;
                StringDecoder.channelKey = appConfig.channelKey;
                StringDecoder.trackerKey = appConfig.trackerKey;
                StringDecoder.trackerId = appConfig.trackerId;
                RemoteConfigManager.Companion.getClass();
                RemoteConfigManager remoteConfigManager = RemoteConfigManager.instance;
                // Defaults and the listener are set on the manager before fetchRemoteConfig below,
                // which runs after the client setup whether or not that setup throws.
                remoteConfigManager.defaults = appConfig.table.remoteDefaults;
                remoteConfigManager.listener = startupTask;
                try {
                    FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
                    // Remote values may be fetched at most once per hour (3600 seconds).
                    settingsBuilder.minFetchInterval = 3600L;
                    FirebaseRemoteConfigSettings remoteSettings = new FirebaseRemoteConfigSettings(settingsBuilder);
                    remoteConfigManager.defaultsResId = 2132148232;
                    RemoteConfigClient remoteClient = RemoteConfigAccess.getClient();
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                    // Defaults parsed from the XML resource are packed into a ConfigContainer
                    // stamped with DEFAULTS_FETCH_TIME and empty experiment, personalization and
                    // rollout data, the form the defaults store takes.
                    HashMap defaults = DefaultsXmlParser.getDefaultsFromXml(remoteClient.context, 2132148232);
                    ConfigContainer snapshot = null;
                    try {
                        Date defaultTime = ConfigContainer.DEFAULTS_FETCH_TIME;
                        new JSONObject();
                        Date fetchTime = ConfigContainer.DEFAULTS_FETCH_TIME;
                        JSONArray experiments = new JSONArray();
                        JSONObject personalization = new JSONObject();
                        JSONArray rollouts = new JSONArray();
                        JSONObject values = new JSONObject(defaults);
                        snapshot = new ConfigContainer(values, fetchTime, experiments, personalization, 0L, rollouts);
                    } catch (JSONException e) {
                        // On a JSON error snapshot stays null, so nothing is stored, and the task
                        // made here is discarded.
                        Tasks.forResult(null);
                    }
                    if (snapshot != null) {
                        remoteClient.defaultsStore.put(snapshot)
                                .onSuccessTask(FirebaseExecutors.directExecutor(),
                                unused -> Tasks.forResult(null));
                    }
                    // FetchCallable runs on the client's executor with the settings built above,
                    // and the returned task is not waited on.
                    Tasks.call(remoteClient.executor, new FetchCallable(1, remoteClient, remoteSettings));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                remoteConfigManager.fetchRemoteConfig(false);
                strings.Settings2.lock.getClass();
                strings.Settings2 sdkSettings = strings.Settings2.instance;
                sdkSettings.getClass();
                sdkSettings.source = appConfig.table.sdkConfig;
                RemoteConfigManager.Companion.getClass();
                // sdkSettings.source holds a remote-config key, and the JSON stored under that key
                // is read from RemoteConfigManager and loaded at once, so it holds whatever values
                // are present at this point.
                sdkSettings.loadJson(RemoteConfigManager.instance.getString(sdkSettings.source));
                AppHelper.onReady = syncStartTask;
            }
            UsageReminder usageReminder = new UsageReminder(new ReminderHandler());
            RuntimeContext.application = this;
            runtime.AppContextHolder.dispatcher = enabledCheckDispatcher;
            AdConfig adConfig = AdConfig.instance;
            adConfig.getClass();
            StringTable table = appConfig.table;
            adConfig.adTypes = table.adTypes;
            // Each of the stores below gets its key from the StringTable, keeps that key in a
            // field, reads the JSON under it through AppHelper.readString and parses it.
            SettingsStore settingsStore = SettingsStore.defaults;
            String settingsKey = settingsStore.locale = table.settingsKey;
            Application currentApplication = AppHelper.application;
            String settingsJson = AppHelper.readString(settingsKey);
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            settingsStore.load(settingsJson);
            RemoteConfig featureFlags = RemoteConfig.INSTANCE;
            String flagsJson = AppHelper.readString(featureFlags.region = appConfig.table.featureFlagsKey);
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            // language is assigned only after parseConfig succeeds, so a malformed or missing
            // array leaves the previous value while startup continues.
            try {
                featureFlags.parseConfig(new JSONObject(flagsJson).getJSONArray(StringDecoder.decode("", "")));
                featureFlags.language = flagsJson;
            } catch (Exception e) {
                e.printStackTrace();
            }
            FeatureFlags remoteConfig = FeatureFlags.INSTANCE;
            String remoteJson = AppHelper.readString(remoteConfig.label = appConfig.table.remoteConfigKey);
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            remoteConfig.parse(remoteJson);
            RequestLimitConfig.lock.getClass();
            RequestLimitConfig requestLimitConfigHolder = RequestLimitConfig.instance;
            StringTable limitTable = appConfig.table;
            requestLimitConfigHolder.getClass();
            // All three table keys are set before loadConfig(true) runs.
            requestLimitConfigHolder.windowKey = limitTable.limitConfig;
            requestLimitConfigHolder.maxKey = limitTable.limitOverrides;
            requestLimitConfigHolder.blockKey = limitTable.limitDefaults;
            requestLimitConfigHolder.loadConfig(true);
            Dispatcher dispatcher = Dispatcher.INSTANCE;
            dispatcher.getClass();
            // Ad SDK setup has its own catch for Throwable, so a failing SDK is printed and the
            // later startup steps still run, although the steps after it inside this block are
            // skipped.
            try {
                dispatcher.sessionHandler.initAds(this, appConfig);
                dispatcher.eventHandler.config = appConfig;
                // Only in debug builds do the adapters log verbosely and, further down, the device
                // registers as a test device using a secure-settings value.
                if (appConfig.debug) {
                    IronSource.setAdaptersDebug(true);
                }
                dispatcher.configHandler.init(this, appConfig);
                dispatcher.logHandler.initSdk(this, appConfig);
                dispatcher.stateHandler.getClass();
                if (appConfig.debug) {
                    String currentAid = Settings.Secure.getString(getContentResolver(),
                            StringDecoder.decode("", ""));
                    TestDeviceUtil.getInstance().setTestDevice(true, currentAid);
                    TradPlusSdk.setDebugMode(true);
                }
                if (!StringsKt.isBlank("")) {
                    TradPlusSdk.initSdk(this, "");
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // The reminder created above observes ad statistics from here on.
            AdStats.INSTANCE.observer = usageReminder;
            AnalyticsManager analyticsManager = AnalyticsManager.INSTANCE;
            ScheduledRefreshTask timedTask = ScheduledRefreshTask.instance;
            analyticsManager.getClass();
            AnalyticsManager.application = this;
            Application registeredApplication = AppHelper.application;
            PrefsFunction prefsFunction = new PrefsFunction(analyticsManager);
            StatsFunction statsFunction = new StatsFunction(analyticsManager);
            // Settings2.DEFAULT receives both analytics functions, one as its callback and one as
            // its transform.
            Settings2 callbackRegistry = Settings2.DEFAULT;
            callbackRegistry.callback = prefsFunction;
            callbackRegistry.transform = statsFunction;
            DeviceInfo2.Companion.getClass();
            DeviceInfo2 deviceInfo = DeviceInfo2.instance;
            String appId = appConfig.appId;
            String appSecret = appConfig.appSecret;
            deviceInfo.appId = appId;
            deviceInfo.secretKey = appSecret;
            // deviceId must be non-null whenever the fingerprint has to be built; a null value
            // throws there and, through the outer catch, aborts onCreate.
            deviceInfo.deviceId = Settings.Secure.getString(getContentResolver(),
                    StringDecoder.decode("", ""));
            // The fingerprint is computed only while the session cache is blank, so a stored value
            // is reused instead of being rebuilt.
            if (StringsKt.isBlank(deviceInfo.getSessionCache())) {
                DesEncryptor encryptor = DesEncryptor.INSTANCE;
                StringBuilder sourceBuilder = new StringBuilder();
                String androidId = deviceInfo.deviceId;
                if (androidId == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                    throw null;
                }
                // The source is the device id followed by Build.BRAND, BOARD and DEVICE, so the
                // same device yields the same hash while those values stay the same.
                String fingerprintSource = sourceBuilder.append(androidId).append(Build.BRAND).append(Build.BOARD)
                        .append(Build.DEVICE).toString();
                encryptor.getClass();
                String hash;
                if (fingerprintSource != null) {
                    // The algorithm name is decoded at runtime, and MessageDigest.getInstance
                    // throws NoSuchAlgorithmException for an unknown name, which escapes through
                    // the outer catch.
                    MessageDigest messageDigest = MessageDigest.getInstance(StringDecoder.decode("", ""));
                    // The UTF-8 bytes are hashed, so the result doesn't depend on the platform
                    // default charset.
                    byte[] bytes = fingerprintSource.getBytes(Charsets.UTF_8);
                    Intrinsics.checkNotNullExpressionValue(bytes,
                            StringDecoder.decode("",
                            ""));
                    byte[] digest = messageDigest.digest(bytes);
                    StringBuilder hexBuilder = new StringBuilder(digest.length * 2);
                    // Two hex digits per digest byte
                    for (byte value : digest) {
                        // The byte is widened to int first, so a negative byte such as -128 gives
                        // ffffff80 and keeping the last two characters gives 80. Values under 16
                        // get a prefix before the cut.
                        String hexString = Integer.toHexString(value);
                        if (value < 16) {
                            hexString = "" + hexString;
                        }
                        String lastTwo = hexString.substring(hexString.length() - 2);
                        Intrinsics.checkNotNullExpressionValue(lastTwo,
                                StringDecoder.decode("",
                                ""));
                        hexBuilder.append(lastTwo);
                    }
                    hash = hexBuilder.toString();
                } else {
                    hash = null;
                }
                String fingerprint = hash != null ? hash : fallback;
                PrefValue fingerprintPref = deviceInfo.sessionCache;
                KProperty<Object> fingerprintProperty = DeviceInfo2.properties[0];
                fingerprintPref.set(fingerprint);
            }
            try {
                // versionCode and versionName are copied from the package info, and on failure the
                // previous values stay.
                PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_META_DATA);
                deviceInfo.versionCode = packageInfo.versionCode;
                deviceInfo.clientId = packageInfo.versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }
            String screenSize;
            try {
                WindowManager windowManager = (WindowManager) getSystemService(StringDecoder.decode("",
                        ""));
                if (windowManager != null) {
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
                    // Width and height in real pixels, system bars included, are joined into one
                    // string and later stored as sessionId; a missing WindowManager or any
                    // exception stores null.
                    screenSize = displayMetrics.widthPixels + "" + displayMetrics.heightPixels;
                } else {
                    screenSize = null;
                }
            } catch (Exception e) {
                screenSize = null;
            }
            deviceInfo.sessionId = screenSize;
            EventManager.Companion.getClass();
            EventManager eventManager = EventManager.instance;
            eventManager.getClass();
            StringTable eventTable = appConfig.table;
            // The keys and the tag must be set before loadBlockedEvents runs and before the
            // first-launch event below reads userToken.
            eventManager.userToken = eventTable.eventKey;
            eventManager.configKey = eventTable.eventSecret;
            eventManager.sessionId = appConfig.eventTag;
            eventManager.loadBlockedEvents();
            // The Facebook logger is created only when that SDK is already initialized; otherwise
            // facebookLogger keeps its prior value.
            if (FacebookSdk.isInitialized()) {
                com.facebook.appevents.AppEventsLogger.Companion facebookHelper = com.facebook.appevents.AppEventsLogger.Companion;
                AnalyticsManager.INSTANCE.getClass();
                Application application = AnalyticsManager.getApplication();
                facebookHelper.getClass();
                eventManager.facebookLogger = com.facebook.appevents.AppEventsLogger.newLogger(application);
            }
            PrefValue firstLaunchPref = new PrefValue<>(StringDecoder.decode("", ""),
                    Boolean.FALSE);
            KProperty<Object>[] eventProperties = EventManager.$$delegatedProperties;
            KProperty<Object> firstLaunchProperty = eventProperties[1];
            // The flag is set to TRUE before the event is logged, so FIRST_LAUNCH is recorded only
            // while the stored flag is still false. A null userToken throws instead.
            if (!(Boolean) firstLaunchPref.get()) {
                KProperty<Object> storedFirstLaunchProperty = eventProperties[1];
                firstLaunchPref.set(Boolean.TRUE);
                String eventKey = eventManager.userToken;
                if (eventKey == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                    throw null;
                }
                EventManager.logEvent$default(eventManager, eventKey, EventType.FIRST_LAUNCH, null, 28);
                eventManager.enqueueTask();
            }
            // QueueConsumer runs on the event manager's scope and EventTimerLoop on the service
            // container's store, each as a coroutine that outlives onCreate. The loop is given the
            // refresh task and AppConfig's timerInterval.
            BuildersKt.launch(eventManager.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new QueueConsumer(eventManager, null));
            ServiceContainer serviceContainer = ServiceContainer.instance;
            long timerInterval = appConfig.timerInterval;
            BuildersKt.launch(serviceContainer.store, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EventTimerLoop(timedTask, timerInterval, null));
            registerActivityLifecycleCallbacks(new ActivityTracker());
            PrefValue deviceCheckPref = new PrefValue<>(StringDecoder.decode("", ""), -2);
            KProperty<Object> deviceCheckProperty = AnalyticsManager.propertyDelegates[0];
            // -2 is the default and means no result is stored yet, so the checks run only until a
            // value is saved.
            if (((Number) deviceCheckPref.get()).intValue() == -2) {
                // Bit flags: 1, 2 (no usable SIM), 4 and 8 from the device checks; -1 on failure
                int checkFlags;
                try {
                    checkFlags = RootDetector.isRooted(this) ? 1 : 0;
                    // If the telephony service is missing, the cast yields null and getSimState
                    // throws; that is caught and stores -1.
                    int simState = ((TelephonyManager) getSystemService(StringDecoder.decode("",
                            ""))).getSimState();
                    // SIM states 0 and 1 are TelephonyManager's SIM_STATE_UNKNOWN and
                    // SIM_STATE_ABSENT, and both add 2. For example, a rooted device with no SIM
                    // and an active VPN stores 1 + 2 + 8 = 11.
                    if ((simState != 1 && simState != 0 ? 1 : 0) == 0) {
                        checkFlags += 2;
                    }
                    if (RootDetector.hasSuBinary()) {
                        checkFlags += 4;
                    }
                    if (RootDetector.isVpnActive(this)) {
                        checkFlags += 8;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    checkFlags = -1;
                }
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                KProperty<Object> storedDeviceCheckProperty = AnalyticsManager.propertyDelegates[0];
                deviceCheckPref.set(checkFlags);
            }
            AttrManager.Companion.getClass();
            AttrManager attrManager = AttrManager.INSTANCE;
            attrManager.getClass();
            String adjustToken = appConfig.adjustToken;
            boolean debug = appConfig.debug;
            AttrPrefs attributionCallback = new AttrPrefs(attrManager);
            String adjustExtra = appConfig.adjustExtra;
            // Adjust starts only with a non-blank token. debug selects the environment string and
            // WARN logging, and otherwise logging is suppressed.
            if (!StringsKt.isBlank(adjustToken)) {
                AdStrings.EMPTY = adjustExtra;
                String environment = debug ? StringDecoder.decode("", "")
                        : StringDecoder.decode("", "");
                LogLevel level = debug ? LogLevel.WARN : LogLevel.SUPRESS;
                AdjustConfig adjustConfig = new AdjustConfig(this, adjustToken, environment);
                adjustConfig.setLogLevel(level);
                // Cost data is requested, and attribution changes are forwarded to AttrPrefs,
                // which holds attrManager.
                adjustConfig.setNeedsCost(true);
                adjustConfig.setOnAttributionChangedListener(new androidx.core.view.inputmethod.SharedCallback(attributionCallback, 2));
                Adjust.onCreate(adjustConfig);
            }
            AnalyticsManager.init(this);
            AppOpenAdManager appOpenAdManager = new AppOpenAdManager();
            AppOpenAdCallback appOpenAdCallback = new AppOpenAdCallback(appOpenAdManager);
            // One callback serves two hooks, activity events through AppLifecycleTracker and
            // process foreground and background changes through ProcessLifecycleOwner, and both
            // share the same AppOpenAdManager.
            registerActivityLifecycleCallbacks(new AppLifecycleTracker(appOpenAdManager, appOpenAdCallback));
            ProcessLifecycleOwner.get().getLifecycle().addObserver(appOpenAdCallback);
            EngineState.Companion.getClass();
            EngineState engineState = EngineState.instance;
            engineState.getClass();
            StringDecoder.decode("", "");
            // The application context is stored on EngineState before EngineSetup.init receives
            // it.
            Context context = engineState.context = getApplicationContext();
            EngineSetup.Companion.getClass();
            EngineSetup.init(context);
            File baseDir = DownloadManager.downloadDir;
            DownloadManager downloadManager = DownloadManager.Holder.INSTANCE;
            downloadManager.getClass();
            DownloadDispatcher downloadDispatcher = OkDownload.with().downloadDispatcher();
            // The static limit below is applied only when the active dispatcher is exactly
            // DownloadDispatcher; any subclass stops startup here with IllegalStateException.
            if (downloadDispatcher.getClass() != DownloadDispatcher.class) {
                throw new IllegalStateException(StringDecoder.decode("",
                        "") + downloadDispatcher
                        + StringDecoder.decode("", ""));
            }
            // At most five downloads run at once.
            DownloadDispatcher.setMaxParallelRunningCount(5);
            String channelId = NotificationHelper.channelId;
            NotificationHelper.Holder.instance.getClass();
            // The channel must exist before any notification built below is posted on Android 8.0
            // and later.
            NotificationHelper.createChannel(this);
            Constraints constraints = new Constraints.Builder().build();
            // KEEP leaves an already scheduled DownloadWorker untouched, so relaunching the app
            // doesn't reset its 15-minute period, the shortest WorkManager allows.
            WorkManager.getInstance(this)
                    .enqueueUniquePeriodicWork(DownloadWorker.class.getName(), ExistingPeriodicWorkPolicy.KEEP,
                    new PeriodicWorkRequest.Builder(DownloadWorker.class, 15L,
                    TimeUnit.MINUTES).setConstraints(constraints).build());
            DownloadRecordCallback downloadRecordCallback = new DownloadRecordCallback();
            // Because the key is initHelper.toString(), a second put from this Application
            // replaces the listener instead of adding another.
            downloadManager.listenerMap.put(initHelper.toString(), downloadRecordCallback);
            File firstLegacyFile = StorageFiles.firstObbFile;
            StorageFiles storageFiles = StorageFiles.SingletonHolder.INSTANCE;
            storageFiles.getClass();
            // Each of the three migrations is queued on the background executor, off the main
            // thread, and only while its legacy file exists and its database file does not.
            if (StorageFiles.firstObbFile.exists() && !StorageFiles.firstDatabase.exists()) {
                BackgroundExecutor.SingletonHolder.INSTANCE.execute(new androidx.activity.f_2(storageFiles, 15));
            }
            if (StorageFiles.secondObbFile.exists() && !StorageFiles.secondDatabase.exists()) {
                BackgroundExecutor.SingletonHolder.INSTANCE.execute(new androidx.appcompat.widget.j(storageFiles, 20));
            }
            if (StorageFiles.thirdObbFile.exists() && !StorageFiles.thirdDatabase.exists()) {
                BackgroundExecutor.SingletonHolder.INSTANCE.execute(new androidx.appcompat.app.b_2(storageFiles, 28));
            }
            InterstitialController.INSTANCE.start();
            IntentFilter throttledFilter = new IntentFilter();
            throttledFilter.addAction(StringDecoder.decode("",
                    ""));
            // Flag 2 is ContextCompat.RECEIVER_EXPORTED; recent Android versions require
            // runtime-registered receivers to state this explicitly.
            ContextCompat.registerReceiver(this, new ThrottledReceiver(), throttledFilter, 2);
            IntentFilter starterFilter = new IntentFilter();
            starterFilter.addAction(StringDecoder.decode("",
                    ""));
            ContextCompat.registerReceiver(this, new ReceiverStarter(), starterFilter, 2);
            app.notify.NotificationHelper notificationStyle = app.notify.NotificationHelper.INSTANCE;
            // totalTasks is set from ValueSource before showNotification receives that same value
            // together with the current count.
            int styleCode = notificationStyle.totalTasks = CoroutineIntrinsics.resolveInt(ValueSource.source);
            app.notify.NotificationHelper.showNotification(notificationStyle.count, styleCode);
            DownloadInfoProvider notificationProvider = new DownloadInfoProvider(notificationStyle);
            ForegroundNotifier foregroundNotifier = ForegroundNotifier.INSTANCE;
            foregroundNotifier.getClass();
            // The provider is invoked once for the initial notification and is also kept on the
            // notifier. A null result throws and aborts startup through the outer catch.
            Notification notification = (Notification) notificationProvider.invoke();
            foregroundNotifier.notification = notification;
            foregroundNotifier.notificationProvider = notificationProvider;
            if (notification == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                throw null;
            }
            // configure needs a non-null notification and must run before start(this) at the end
            // of onCreate.
            foregroundNotifier.configure(this, notification);
            // jobClass is set before JobSetup.schedule runs, and a scheduling failure is printed
            // without stopping startup.
            JobSetup.jobClass = DownloadJob.class;
            // The registry singleton is created with double-checked locking, where the class lock
            // keeps two threads from each creating an instance.
            if (JobRegistry.instance == null) {
                synchronized (JobRegistry.class) {
                    if (JobRegistry.instance == null) {
                        JobRegistry.instance = new JobRegistry();
                    }
                }
            }
            JobRegistry.instance.getClass();
            try {
                JobSetup.schedule(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // WorkManager.initialize throws if an instance already exists, so it runs only
                // when none does, and the custom limits (50 schedulers, INFO logging) apply only
                // in that case.
                if (!WorkManager.isInitialized()) {
                    WorkManager.initialize(this,
                            new androidx.work.Configuration.Builder().setMaxSchedulerLimit(50).setMinimumLoggingLevel(Log.INFO)
                            .build());
                }
                // Work with this tag is cancelled before the new request is queued, so repeated
                // launches don't leave older tagged requests running.
                WorkManager.getInstance(this)
                        .cancelAllWorkByTag(StringDecoder.decode("", ""));
                Constraints networkConstraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED)
                        .build();
                PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(DownloadWork.class, 15L, TimeUnit.MINUTES)
                        .setConstraints(networkConstraints)
                        .addTag(StringDecoder.decode("", "")).build();
                // APPEND places the network-bound periodic request after any existing work under
                // the same unique name instead of replacing that work.
                new WorkContinuationImpl(WorkManagerImpl.getInstance(this),
                        StringDecoder.decode("", ""),
                        ExistingWorkPolicy.APPEND, Collections.singletonList(request)).enqueue();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The foreground notifier starts last, once the download engine, the work requests and
            // its notification are in place.
            foregroundNotifier.start(this);
        } catch (Throwable thrown) {
            // sneakyThrow never returns, and writing throw lets the compiler treat this path as
            // ending.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call, so the compiler accepts any Throwable
        // here, while at runtime the cast does nothing and the original object is thrown
        // unchanged, checked or not.
        throw (T) thrown;
    }
}
