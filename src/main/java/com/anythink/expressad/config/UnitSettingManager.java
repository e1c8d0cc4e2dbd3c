/*
 * Keeps a process-wide cache of UnitSetting objects keyed by a string built from an app id and a
 * unit id, plus one lazily created GlobalSetting. saveSetting writes a setting's JSON to
 * PrefsStore and caches the parsed object, and loadSettings copies matching entries from a
 * SharedPreferences file into the same cache. All four lookup methods go through findSetting. The
 * OrDefault variants turn a miss into a fresh UnitSetting. The cache and the global setting are
 * static fields shared by every caller.
 */
package com.anythink.expressad.config;

import android.content.Context;
import android.support.v4.media.BuilderHelper;
import android.support.v4.media.PrefixSuffixHelper;
import android.text.TextUtils;

import com.anythink.expressad.foundation.common.ConfigKeys;
import com.anythink.expressad.foundation.runtime.AppContext;
import com.anythink.expressad.foundation.storage.PrefsStore;
import strings.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * 单元设置管理
 */
public class UnitSettingManager {
    public static String keyPrefix;
    public static final int MAX_ENTRIES = 500;
    public static String defaultTag;
    /**
     * volatile so that the double-checked locking in getInstance never hands out a partly built
     * object.
     */
    private static volatile UnitSettingManager instance = null;
    /**
     * A key can map to null when the stored JSON was empty, because fromJson returns null for that
     * case. findSetting treats such a key the same as a missing one.
     */
    private static HashMap<String, UnitSetting> settingsMap = new HashMap<>();
    /**
     * Null until the first getGlobalSetting or saveGlobalSetting call.
     */
    private static GlobalSetting globalSetting = null;

    static {
        // Both fields are assigned twice, and only the second assignment of each remains after
        // class initialization.
        defaultTag = "anythink";
        keyPrefix = StringDecoder.decode("", "");
        defaultTag = StringDecoder.decode("", "");
        keyPrefix = "";
    }

    private static void saveSetting(String str, String str2, String str3) {
        // Unlike findSetting, this uses str exactly as given, with no fallback to AppContext's app
        // id.
        String key = PrefixSuffixHelper.buildWithPrefix("", "",
                BuilderHelper.newBuilder(str), str2);
        // Writes the raw JSON before caching the parsed result, so the store and the map hold the
        // same entry under the same key.
        PrefsStore.getInstance().putString(key, str3);
        UnitSetting setting = UnitSetting.fromJson(str3);
        settingsMap.put(key, setting);
    }

    private static void loadSettings(Context context, String str) {
        try {
            // Reads every entry of the preferences file (mode 0 is private mode). A value that is
            // not a String makes the cast throw, which ends the loop; entries cached before that
            // point stay in the map.
            Map<String, ?> all = context.getSharedPreferences(StringDecoder.decode("",
                    ""), 0).getAll();
            for (String key : all.keySet()) {
                if (key.startsWith(str + StringDecoder.decode("", ""))) {
                    settingsMap.put(key, UnitSetting.fromJson((String) all.get(key)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static GlobalSetting getGlobalSetting() {
        // Builds the preset only on the first call, then returns the same object until
        // saveGlobalSetting replaces it.
        if (globalSetting == null) {
            globalSetting = createGlobalSetting();
        }

        return globalSetting;
    }

    private static void saveGlobalSetting(String str, String str2) {
        PrefsStore.getInstance().putString(str, str2);
        GlobalSetting parse = GlobalSetting.fromJson(str2);
        // If the JSON does not parse to an object, this clears globalSetting, and the next
        // getGlobalSetting call rebuilds the preset.
        globalSetting = parse;
        if (parse != null) {
            parse.savePercentageToFile();
        }
    }

    /**
     * 获取配置
     * 状态为 0 时标记为就绪
     */
    public static UnitSetting getActiveSetting(String str2, String str) {
        // The status change is made on the cached object, so every later lookup of this key also
        // sees status 1.
        UnitSetting setting = findSetting(str2, str);
        if (setting != null && setting.getStatus() == 0) {
            setting.markStatusReady();
        }
        return setting;
    }

    /**
     * 获取配置项
     */
    public static UnitSetting getSetting(String str, String str2) {
        return findSetting(str, str2);
    }

    private static UnitSetting findSetting(String str, String str2) {
        // A null or empty first argument is replaced by AppContext's app id before the key is
        // built in the same form that saveSetting uses.
        String key = PrefixSuffixHelper.buildWithPrefix("", "",
                BuilderHelper.newBuilder(TextUtils.isEmpty(str) ? AppContext.getInstance().getAppId() : str), str2);
        return settingsMap.containsKey(key) ? settingsMap.get(key) : null;
    }

    /**
     * Builds the same preset as UnitSetting.createDefault through its public setters and reset
     * methods, and also sets requestLimit to 2.
     */
    private static UnitSetting createDefaultSetting(String str) {
        UnitSetting defaultSetting = new UnitSetting();
        List<Integer> arrayList = new ArrayList<>();
        arrayList.add(1);
        List<Integer> arrayList2 = new ArrayList<>();
        arrayList2.add(8);
        arrayList2.add(8);
        defaultSetting.resetRequestLimit();
        defaultSetting.resetSwitchFlag();
        defaultSetting.setUnitId(str);
        defaultSetting.setNetworkOrder(arrayList);
        defaultSetting.setTimeoutList(arrayList2);
        defaultSetting.resetMinCount();
        defaultSetting.resetWidthOption();
        defaultSetting.resetMaxCount();
        defaultSetting.resetHeightOption();
        defaultSetting.resetTtlSeconds();
        defaultSetting.resetCacheMode();
        defaultSetting.markStatusReady();
        defaultSetting.setMaxCacheSize(100);
        defaultSetting.setSequence(0);
        defaultSetting.resetPriorityFlag();
        defaultSetting.resetRefreshFlag();
        defaultSetting.resetRefreshInterval();
        defaultSetting.resetCountLimit();
        defaultSetting.resetIntervalLimit();
        return defaultSetting;
    }

    /**
     * 获取缓存值
     */
    public static String getCachedValue(String str) {
        // getCachedValue, putCachedValue and removeCachedValue share one decoded prefix, so they
        // address the same entry. A null argument becomes the text "null" in the key through
        // String.valueOf.
        return PrefsStore.getInstance()
                .getString(StringDecoder.decode("", "").concat(String.valueOf(str)));
    }

    public static void putCachedValue(String str, String str2) {
        PrefsStore.getInstance()
                .putString(StringDecoder.decode("", "").concat(String.valueOf(str)), str2);
    }

    public static void removeCachedValue(String str) {
        PrefsStore.getInstance()
                .remove(StringDecoder.decode("", "").concat(String.valueOf(str)));
    }

    public static UnitSetting getSettingOrDefault(String str, String str2) {
        UnitSetting setting = findSetting(str, str2);
        // A miss returns a new, uncached UnitSetting with field defaults and status 0.
        if (setting == null) {
            return new UnitSetting();
        }
        return setting;
    }

    public static UnitSetting getActiveSettingOrDefault(String str, String str2) {
        // A hit with status 0 is switched to 1, but a miss returns a new instance whose status
        // stays 0.
        UnitSetting setting = getActiveSetting(str, str2);
        if (setting == null) {
            return new UnitSetting();
        }
        return setting;
    }

    public static GlobalSetting createGlobalSetting() {
        // Returns a new object on every call; getGlobalSetting is what caches one. setCapacity and
        // setKey are each called twice, and the later call of each comes last.
        GlobalSetting defaultSetting = new GlobalSetting();
        defaultSetting.resetLimit();
        defaultSetting.resetInterval();
        defaultSetting.enableCache();
        defaultSetting.enableSwitch();
        defaultSetting.resetRetry();
        defaultSetting.resetStatus();
        defaultSetting.resetCount();
        defaultSetting.setDefaultTag(defaultTag);
        defaultSetting.resetFlags();
        defaultSetting.resetBatch();
        defaultSetting.resetWindow();
        defaultSetting.resetTimeout();
        defaultSetting.resetOffset();
        defaultSetting.resetDelay();
        defaultSetting.resetFrequency();
        defaultSetting.resetSize();
        defaultSetting.resetMode();
        defaultSetting.resetLevel();
        defaultSetting.resetPriority();
        defaultSetting.setKey("");
        defaultSetting.setCapacity(120);
        defaultSetting.resetCacheSize();
        defaultSetting.resetMaxSize();
        defaultSetting.setCapacity(100);
        defaultSetting.resetFlag();
        defaultSetting.setPrimaryKey(ConfigKeys.KEY_PRIMARY);
        defaultSetting.setSecondaryKey(ConfigKeys.KEY_SECONDARY);
        defaultSetting.setKey(ConfigKeys.KEY_DEFAULT);
        defaultSetting.resetVersion();
        defaultSetting.setTertiaryKey(ConfigKeys.KEY_TERTIARY);
        defaultSetting.setRetryCount(10);
        return defaultSetting;
    }

    public static String getSettingValue(String str) {
        // The argument is checked only for null: any non-null value returns the same global value.
        if (str == null) {
            return "";
        }
        return getGlobalSetting().getValue();
    }

    public static UnitSettingManager getInstance() {
        if (instance == null) {
            synchronized (UnitSettingManager.class) {
                if (instance == null) {
                    instance = new UnitSettingManager();
                }
            }
        }
        return instance;
    }

    private UnitSettingManager() {
    }
}
