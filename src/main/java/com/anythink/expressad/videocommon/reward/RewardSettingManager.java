/*
 * Manages reward-video configuration: one process-wide RewardSettings filled with defaults, plus
 * per-unit AdSettings held in a static map keyed by a string built from the app id and the unit
 * id. getSetting fills a missing entry from the string stored in PrefsStore, while
 * getOrCreateSetting fills it with hard-coded defaults. prefetch first makes sure an entry exists,
 * then asks ResourceLoader for the settings URL when it has no cached content for it.
 * SettingsLoadCallback parses the downloaded JSON, replaces the matching map entry if one is
 * already there, and stores the raw response under the same key so that getSetting can later parse
 * it.
 */
package com.anythink.expressad.videocommon.reward;

import android.text.TextUtils;

import com.anythink.expressad.foundation.runtime.AppContext;
import com.anythink.expressad.foundation.storage.PrefsStore;
import com.anythink.expressad.videocommon.cache.ResourceLoader;
import com.anythink.expressad.videocommon.model.ItemConfig;
import com.anythink.expressad.videocommon.model.ProgressRule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import strings.StringDecoder;

/**
 * 激励视频配置管理，配置按 appId + unitId 缓存
 */
public class RewardSettingManager {

    /**
     * Static, so it is shared by every caller. Each key is a prefix, the app id, a separator and
     * the unit id; getSetting and getOrCreateSetting read and fill it inside lock.
     */
    private static Map<String, AdSettings> cache = new HashMap<>(3);

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile RewardSettingManager instance = null;

    /**
     * Makes each check-then-insert sequence on cache atomic, so two threads that miss on the same
     * key cannot each insert their own object.
     */
    private Object lock = new Object();

    /**
     * Private, so instances come only from getInstance, and settings starts out holding the
     * defaults.
     */
    private RewardSettingManager() {
        settings = buildDefaults();
    }

    /**
     * The outer check skips locking once the instance exists. The inner check stops a second
     * construction when two threads both pass the outer check before either one assigns the
     * instance.
     */
    public static RewardSettingManager getInstance() {
        if (instance == null) {
            synchronized (RewardSettingManager.class) {
                if (instance == null) {
                    instance = new RewardSettingManager();
                }
            }
        }

        return instance;
    }

    public static final String rewardKey = StringDecoder.decode("", "");

    /**
     * Public and writable. If it is set to null, getSettings falls back to new defaults.
     */
    public RewardSettings settings = null;

    /**
     * Returns a new object on every call: three region-code puts, each with the value 1000, and
     * one item config with the count 1, followed by the other default setters.
     */
    public static RewardSettings buildDefaults() {
        final RewardSettings settings = new RewardSettings();
        HashMap<String, Integer> regionCode = new HashMap<>(5);
        regionCode.put(StringDecoder.decode("", ""), 1000);
        regionCode.put(StringDecoder.decode("", ""), 1000);
        regionCode.put(StringDecoder.decode("", ""), 1000);

        HashMap<String, ItemConfig> configMap = new HashMap<>(3);
        configMap.put(StringDecoder.decode("", ""), new ItemConfig(StringDecoder.decode("", ""), 1));

        settings.setRegionCodes(regionCode);
        settings.setItemConfigs(configMap);
        settings.applyDefaultInterval();
        settings.applyDefaultTimeout();
        settings.applyDefaultLimit();
        settings.applyDefaultRetry();
        settings.applyDefaultExpiry();
        return settings;
    }

    private static final String logTag = StringDecoder.decode("", "");

    /**
     * The defaults built on a null field are not stored, so each call made while the field is null
     * returns a different object.
     */
    public final RewardSettings getSettings() {
        if (settings == null) {
            return buildDefaults();
        } else {
            return settings;
        }
    }

    /**
     * True only when the text parses as JSON, holds the array, and its first element has a
     * non-empty unit id. Any exception thrown during parsing is printed and yields false.
     */
    private static boolean isValidResponse(final String response) {
        try {
            if (!TextUtils.isEmpty(response)) {
                JSONObject obj = new JSONObject(response);
                JSONArray sArray = obj.optJSONArray(StringDecoder.decode("", ""));
                if (sArray != null) {
                    String Unit_id = sArray.optJSONObject(0).optString(StringDecoder.decode("", ""));
                    return sArray.length() > 0 && !TextUtils.isEmpty(Unit_id);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 如果没有就拿一个
     *
     * @return 获取或者创建新的
     */
    public final AdSettings getSetting(final String appId, final String adUnitId) {
        synchronized (lock) {
            // Built the same way as the key used by getOrCreateSetting and by the callback, so all
            // three methods share a single entry for each app and unit pair.
            String key = new StringBuilder(StringDecoder.decode("", "")).append(appId).append(StringDecoder.decode("", "")).append(adUnitId).toString();
            if (cache.containsKey(key)) {
                return cache.get(key);
            }
            // On a miss, the persisted string is read once and whatever AdSettings.parse returns
            // is cached, so later calls never read storage again for this key.
            final String settingStr = PrefsStore.getInstance().getString(key);
            AdSettings result = AdSettings.parse(settingStr);
            cache.put(key, result);
            return result;
        }
    }

    /**
     * 如果没有就拿一个
     *
     * @return 获取或者创建新的
     */
    public final AdSettings getOrCreateSetting(final String appId, final String adUnitId, final boolean self_skip) {
        synchronized (lock) {
            String key = new StringBuilder(StringDecoder.decode("", "")).append(appId).append(StringDecoder.decode("", "")).append(adUnitId).toString();
            // Unlike getSetting, this never reads storage: a miss is filled with defaults that
            // depend on self_skip.
            AdSettings o = cache.get(key);
            if (o == null) {
                o = buildDefaultSetting(self_skip);
                cache.put(key, o);
            }
            return o;
        }
    }

    /**
     * Any exception thrown by a setter is printed, and the partly filled object is still returned.
     */
    private static AdSettings buildDefaultSetting(final boolean self_skip) {
        AdSettings adSettings = new AdSettings();
        try {
            ArrayList<ProgressRule> rules = new ArrayList<>();
            // Starts with a single progress rule built from the values 1 and 60.
            rules.add(new ProgressRule(1, 60, null));
            adSettings.setProgressRules((List) rules);
            adSettings.applyDefaultOrientation();
            adSettings.applyDefaultMuteState();
            adSettings.applyDefaultCloseButton();
            adSettings.applyDefaultSkipMode();
            adSettings.applyDefaultEndCard();
            adSettings.applyDefaultPlayable();
            adSettings.applyDefaultAutoClick();
            adSettings.applyDefaultClickArea();
            adSettings.applyDefaultCountdown();
            adSettings.applyDefaultVideoCache();
            adSettings.applyDefaultReadyRate();
            adSettings.applyDefaultLoadTimeout();
            adSettings.applyDefaultRetryCount();
            adSettings.applyDefaultReportRate();
            // For example, self_skip true sets the skip seconds to 5, and false sets them to -1.
            if (self_skip) {
                adSettings.setSkipSeconds(5);
            } else {
                adSettings.setSkipSeconds(-1);
            }
            adSettings.applyDefaultAlertDialog();
            adSettings.applyDefaultCachePolicy();
            adSettings.applyDefaultDownloadMode();
            adSettings.applyDefaultStoreAction();
            adSettings.applyDefaultRewardMode();
            // The allowed types are set to 4 and 6.
            ArrayList<Integer> tmp = new ArrayList<Integer>();
            tmp.add(4);
            tmp.add(6);
            adSettings.setAllowedTypes(tmp);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return adSettings;
    }

    /**
     * Does nothing for an empty unit id. Otherwise it makes sure a cache entry exists, then
     * downloads only if the loader has no cached content for the URL.
     */
    public final void prefetch(final String adUnitId, final boolean self_skip) {
        if (TextUtils.isEmpty(adUnitId)) {
            return;
        }

        final AdSettings settings = RewardSettingManager.getInstance().getOrCreateSetting(AppContext.getInstance().getAppId(), adUnitId, self_skip);

        // The URL comes from a static method on AdSettings, so it does not depend on which unit is
        // being prefetched.
        String url = settings != null ? AdSettings.getSettingUrl() : "";
        if (!TextUtils.isEmpty(url)) {
            String cachedContent = ResourceLoader.getInstance().getCached(url);

            if (TextUtils.isEmpty(cachedContent)) {
                if (!TextUtils.isEmpty(url)) {
                    ResourceLoader.getInstance().load(url, new SettingsLoadCallback());
                }
            }
        }
    }

    /**
     * Unlike prefetch, this loads without checking the loader's cache first.
     */
    private void requestSetting(final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ResourceLoader loader = ResourceLoader.getInstance();
        loader.load(url, new SettingsLoadCallback());
    }

    /**
     * 拉取配置成功后写回缓存和本地存储
     */
    private final class SettingsLoadCallback implements ResourceLoader.Callback {
        @Override
        public final void onSuccess(final String response) {
            String curStatus = "";
            StringBuilder Unit_id = new StringBuilder();
            String settingsPID = "", settingsAppID = "";
            try {
                if (!TextUtils.isEmpty(response)) {
                    JSONObject obj = new JSONObject(response);
                    JSONArray sArray = obj.optJSONArray(StringDecoder.decode("", ""));
                    if (sArray != null) {
                        Unit_id.append(sArray.optJSONObject(0).optString(StringDecoder.decode("", "")));
                        settingsPID = sArray.optJSONObject(0).optString(StringDecoder.decode("", ""));
                        settingsAppID = sArray.optJSONObject(0).optString(StringDecoder.decode("", ""));
                        curStatus = sArray.optJSONObject(0).optString(StringDecoder.decode("", ""));
                        if (sArray.length() > 0 && !TextUtils.isEmpty(Unit_id)) {
                            AdSettings result = AdSettings.resolveJson(obj);
                            result.setAppId(settingsAppID);
                            result.setUnitId(Unit_id.toString());
                            result.setPlacementId(settingsPID);
                            result.setCurrent_status(curStatus);
                            String key = new StringBuilder(StringDecoder.decode("", "")).append(settingsAppID).append(StringDecoder.decode("", "")).append(Unit_id.toString()).toString();
                            // Only an entry that is already cached gets replaced. For any other
                            // key the response is just persisted, and a later getSetting call
                            // parses it.
                            if (cache.containsKey(key)) {
                                cache.put(key, result);
                            }
                            // The raw response text is stored, not the resolved object, so readers
                            // rebuild it through AdSettings.parse.
                            PrefsStore.getInstance().putString(key, response);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * On failure the cached and persisted settings stay unchanged.
         */
        @Override
        public final void onFailed(final String message, final boolean isLoad) {
            // 失败时保留已有配置
        }
    }
}
