/*
 * This startup routine brings three config holders in line with stored strings and then starts
 * further loaders. For SettingsStore, RemoteConfig and FeatureFlags, it reads a string through
 * AppHelper.readString under a key that the holder supplies. It parses that string again only when
 * it differs from the copy the holder keeps, so unchanged data costs no parse. It then loads
 * request-limit config and blocked events. Only when UrlUtils.config is set does it also load
 * download patterns and the interstitial controller.
 */
package app.tasks;

import android.app.Application;

import app.settings.SettingsStore;
import app.util2.AppHelper;
import app.download2.PatternFilter;
import app.event.manager.EventManager;
import ads.interstitial.InterstitialController;
import analytics.AnalyticsManager;
import config.FeatureFlags;
import config.RemoteConfig;
import requestlimit.config.RequestLimitConfig;
import strings.StringDecoder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

public final class StartupTask extends Lambda implements Function0 {

    public static final StartupTask instance = new StartupTask();

    public StartupTask() {
        super(0);
    }

    @Override
    public final Object invoke() {
        SettingsStore settingsStore = SettingsStore.defaults;
        settingsStore.getClass();
        Application application = AppHelper.application;
        String settingsJson = AppHelper.readString(settingsStore.locale);
        // Intrinsics.areEqual handles null on either side, so a null read against a non-null
        // stored copy still counts as a change and triggers load.
        if (!Intrinsics.areEqual(settingsStore.rawJson, settingsJson)) {
            StringDecoder.k("", "");
            StringDecoder.k("", "");
            settingsStore.load(settingsJson);
        }
        RemoteConfig remoteConfig = RemoteConfig.INSTANCE;
        remoteConfig.getClass();
        String remoteJson = AppHelper.readString(remoteConfig.region);
        if (!Intrinsics.areEqual(remoteConfig.language, remoteJson)) {
            StringDecoder.k("", "");
            StringDecoder.k("", "");
            try {
                // Parsing pulls one named array out of the JSON object; malformed text or a
                // missing array throws before language is updated, so the next run compares
                // against the old copy and tries again.
                remoteConfig.parseConfig(new JSONObject(remoteJson).getJSONArray(StringDecoder.k("", "")));
                remoteConfig.language = remoteJson;
            } catch (Exception e) {
                // The failure is only printed; startup goes on with FeatureFlags and the later
                // loaders.
                e.printStackTrace();
            }
        }
        FeatureFlags featureFlags = FeatureFlags.INSTANCE;
        featureFlags.getClass();
        String flagsJson = AppHelper.readString(featureFlags.label);
        if (!Intrinsics.areEqual(featureFlags.rawJson, flagsJson)) {
            StringDecoder.k("", "");
            StringDecoder.k("", "");
            featureFlags.parse(flagsJson);
        }
        RequestLimitConfig.lock.getClass();
        RequestLimitConfig.instance.loadConfig(false);
        AnalyticsManager.INSTANCE.getClass();
        EventManager.Companion.getClass();
        EventManager.instance.loadBlockedEvents();
        // This is the same gate ScheduledRefreshTask checks; without a config, startup ends after
        // the blocked-event list.
        if (UrlUtils.config != null) {
            PatternFilter.InstanceHolder.INSTANCE.loadPatterns();
            InterstitialController.INSTANCE.load();
        }
        return Unit.INSTANCE;
    }
}
