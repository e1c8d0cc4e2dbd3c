/*
 * Keeps a registry of mediation adapter classes and reports on them as JSON. The static
 * initializer fills a sorted map of class names to values, and its keys become the fixed list that
 * getAdapterInfos walks. For each listed class, createAdapter loads it by name and builds an
 * instance through a constructor that takes AppLovinSdk. The first call stores one info object per
 * adapter in a static array. Later calls return that same array and only retry entries whose SDK
 * version is still empty. The file also caches reflectively resolved ad sizes by width and checks
 * a few ad and info objects.
 */
package com.applovin.impl.mediation.events;

import android.content.Context;
import android.support.v4.media.PrefixSuffixHelper;
import android.text.TextUtils;

import com.applovin.impl.sdk.ad.e_2;
import com.applovin.impl.sdk.n_2;
import com.applovin.impl.sdk.r_2;
import com.applovin.impl.sdk.utils.CollectionUtils;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.impl.sdk.utils.h;
import com.applovin.impl.sdk.x_2;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

import strings.StringDecoder;

public class AdapterManager {
    /**
     * Held around each write into the cached info array and into the objects inside it.
     */
    private static final Object cacheLock = new Object();
    /**
     * Maps a width in dp to a resolved size. It is a synchronized map so concurrent
     * getSizeForWidth calls can read and put; the initial capacity is one.
     */
    private static final Map<Integer, AppLovinSdkUtils.Size> sizeCache = Collections.synchronizedMap(new HashMap(1));
    /**
     * A TreeMap keeps its keys in ascending string order, so the class list and the cached info
     * array follow that order too.
     */
    private static final TreeMap<String, String> adapterClassMap = new TreeMap<>();
    /**
     * Taken once when the class loads; later changes to the map do not reach this list.
     */
    private static final List<String> adapterClassNames;
    /**
     * Null until the first getAdapterInfos call, then reused for as long as the class stays
     * loaded.
     */
    private static JSONArray adapterInfoCache;

    static {
        // Fills the adapter class map; each nested helper call adds one entry and passes a string on to the next.
        adapterClassMap.put(PrefixSuffixHelper.putThenDecode("", "", adapterClassMap,
                PrefixSuffixHelper.putThenDecode("", "", adapterClassMap,
                PrefixSuffixHelper.putThenDecode("", "", adapterClassMap,
                PrefixSuffixHelper.putThenDecode("", "", adapterClassMap,
                PrefixSuffixHelper.putThenDecode("", "", adapterClassMap,
                PrefixSuffixHelper.putThenDecode("", "", adapterClassMap,
                PrefixSuffixHelper.putThenDecode("", "", adapterClassMap,
                PrefixSuffixHelper.putThenDecode("", "", adapterClassMap,
                PrefixSuffixHelper.putThenDecode("", "", adapterClassMap,
                PrefixSuffixHelper.putThenDecode("", "", adapterClassMap,
                PrefixSuffixHelper.putThenDecode("", "", adapterClassMap,
                PrefixSuffixHelper.putThenDecode("", "", adapterClassMap,
                PrefixSuffixHelper.putThenDecode("", "", adapterClassMap,
                PrefixSuffixHelper.putThenDecode("", "", adapterClassMap,
                PrefixSuffixHelper.putThenDecode("", "", adapterClassMap,
                PrefixSuffixHelper.putThenDecode("", "", adapterClassMap,
                PrefixSuffixHelper.putThenDecode("", "", adapterClassMap,
                PrefixSuffixHelper.putThenDecode("", "", adapterClassMap,
                PrefixSuffixHelper.putThenDecode("", "", adapterClassMap,
                PrefixSuffixHelper.putThenDecode("", "", adapterClassMap,
                PrefixSuffixHelper.putThenDecode("", "", adapterClassMap,
                PrefixSuffixHelper.putThenDecode("", "", adapterClassMap,
                PrefixSuffixHelper.putThenDecode("", "", adapterClassMap,
                PrefixSuffixHelper.putThenDecode("", "", adapterClassMap,
                PrefixSuffixHelper.putThenDecode("", "", adapterClassMap,
                PrefixSuffixHelper.putThenDecode("", "", adapterClassMap,
                PrefixSuffixHelper.putThenDecode("", "", adapterClassMap,
                PrefixSuffixHelper.putThenDecode("", "", adapterClassMap,
                PrefixSuffixHelper.putThenDecode("", "", adapterClassMap,
                PrefixSuffixHelper.putThenDecode("", "", adapterClassMap,
                PrefixSuffixHelper.putThenDecode("", "", adapterClassMap,
                PrefixSuffixHelper.putThenDecode("", "", adapterClassMap,
                PrefixSuffixHelper.putThenDecode("", "", adapterClassMap,
                PrefixSuffixHelper.putThenDecode("", "", adapterClassMap,
                PrefixSuffixHelper.putThenDecode("", "", adapterClassMap,
                PrefixSuffixHelper.putThenDecode("", "", adapterClassMap,
                PrefixSuffixHelper.putThenDecode("", "", adapterClassMap,
                PrefixSuffixHelper.putThenDecode("", "", adapterClassMap,
                PrefixSuffixHelper.putThenDecode("", "", adapterClassMap,
                PrefixSuffixHelper.putThenDecode("", "", adapterClassMap,
                PrefixSuffixHelper.putThenDecode("", "", adapterClassMap,
                StringDecoder.decode("", ""),
                "", ""),
                "", ""),
                "", ""),
                "", ""),
                "", ""),
                "", ""),
                "", ""),
                "", ""),
                "", ""),
                "", ""),
                "", ""),
                "", ""),
                "", ""),
                "", ""),
                "", ""),
                "", ""),
                "", ""),
                "", ""),
                "", ""),
                "", ""),
                "", ""),
                "", ""),
                "", ""),
                "", ""),
                "", ""),
                "", ""),
                "", ""),
                "", ""),
                "", ""),
                "", ""),
                "", ""),
                "", ""),
                "", ""),
                "", ""),
                "", ""),
                "", ""),
                "", ""),
                "", ""),
                "", ""),
                "", ""),
                "", ""), StringDecoder.decode("", ""));
        // Copies the keys in sorted order; getAdapterInfos iterates this list, not the map.
        adapterClassNames = new ArrayList(adapterClassMap.keySet());
    }

    /**
     * Never throws and never returns null. A null version becomes an empty string, and an
     * exception is logged with the adapter appended, then an empty string is returned. Callers can
     * therefore test for an empty string to find an unknown version.
     */
    public static String getSafeSdkVersion(MaxAdapter adapter) {
        String version = "";
        try {
            return StringUtils.emptyIfNull(adapter.getSdkVersion());
        } catch (Throwable th) {
            x_2.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + adapter, th);
            return version;
        }
    }

    /**
     * Returns null on every failure, so callers only need a null check. A null or empty name, and
     * a class that does not implement MaxAdapter, are both logged when the check allows.
     */
    public static MaxAdapter createAdapter(String className, n_2 sdk) {
        if (TextUtils.isEmpty(className)) {
            sdk.Ci();
            if (x_2.FL()) {
                sdk.Ci().i(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }
            return null;
        }
        try {
            Class<?> adapterClass = Class.forName(className);
            // The type check runs before instantiation, so a class of another type is never
            // constructed.
            if (MaxAdapter.class.isAssignableFrom(adapterClass)) {
                // Needs a public constructor with exactly one AppLovinSdk parameter; without one,
                // getConstructor throws and the general catch below handles it.
                return (MaxAdapter) adapterClass.getConstructor(AppLovinSdk.class).newInstance(sdk.getWrappingSdk());
            }
            sdk.Ci();
            if (x_2.FL()) {
                sdk.Ci().i(StringDecoder.decode("", ""), className + StringDecoder.decode("", "") + MaxAdapter.class.getName() + StringDecoder.decode("", ""));
            }
            return null;
        } catch (ClassNotFoundException th) {
            return null;
        } catch (Throwable th2) {
            sdk.Ci();
            if (x_2.FL()) {
                sdk.Ci().c(StringDecoder.decode("", ""), StringDecoder.decode("", "") + className, th2);
            }
            return null;
        }
    }

    /**
     * Any class that cannot be instantiated is skipped. For example, if two names fail to load,
     * the array holds two fewer entries than adapterClassNames.
     */
    public static JSONArray getAdapterInfos(n_2 sdk) {
        // After the first build, no new entries are added; only empty versions are retried.
        if (adapterInfoCache != null) {
            updateCachedSdkVersions(sdk);
            return adapterInfoCache;
        }
        adapterInfoCache = new JSONArray();
        for (String className : adapterClassNames) {
            MaxAdapter adapter = createAdapter(className, sdk);
            if (adapter != null) {
                JSONObject info = new JSONObject();
                // If any put throws, the remaining keys are skipped, but the partly filled object
                // is still added. For example, if getAdapterVersion throws, the entry keeps its
                // first three keys.
                try {
                    info.put(StringDecoder.decode("", ""), adapterClassMap.get(className));
                    info.put(StringDecoder.decode("", ""), className);
                    // An unknown version is stored as an empty string, which marks the entry for
                    // updateCachedSdkVersions to retry.
                    info.put(StringDecoder.decode("", ""), getSafeSdkVersion(adapter));
                    info.put(StringDecoder.decode("", ""), adapter.getAdapterVersion());
                } catch (Throwable th) {
                }
                synchronized (cacheLock) {
                    adapterInfoCache.put(info);
                }
            }
        }
        return adapterInfoCache;
    }

    // Fills in SDK versions that were still missing when the cache was built.
    private static void updateCachedSdkVersions(n_2 sdk) {
        // Entries that already hold a valid version are skipped. An adapter is rebuilt from the
        // stored class name only while its version stays empty.
        for (int i = 0; i < adapterInfoCache.length(); i++) {
            JSONObject cachedInfo = JsonUtils.getJSONObject(adapterInfoCache, i, null);
            String className = JsonUtils.getString(cachedInfo, StringDecoder.decode("", ""), "");
            if (!StringUtils.isValidString(JsonUtils.getString(cachedInfo, StringDecoder.decode("", ""), ""))) {
                MaxAdapter adapter = createAdapter(className, sdk);
                if (adapter != null) {
                    String sdkVersion = getSafeSdkVersion(adapter);
                    // An empty result leaves the entry as it was, so the next call tries again.
                    if (StringUtils.isValidString(sdkVersion)) {
                        synchronized (cacheLock) {
                            // Writes into the cached object in place, so arrays already returned
                            // to callers see the new version.
                            JsonUtils.putString(cachedInfo, StringDecoder.decode("", ""), sdkVersion);
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the cache on first use, then scans it in order and returns the first entry whose
     * value under the lookup key equals className, or null. A null className throws once any entry
     * is examined.
     */
    public static JSONObject getAdapterInfo(String className, n_2 sdk) {
        JSONArray adapterInfos = getAdapterInfos(sdk);
        for (int i = 0; i < adapterInfos.length(); i++) {
            JSONObject adapterInfo = JsonUtils.getJSONObject(adapterInfos, i, null);
            if (adapterInfo != null && className.equals(JsonUtils.getString(adapterInfo, StringDecoder.decode("", ""), null))) {
                return adapterInfo;
            }
        }
        return null;
    }

    // Resolves the size reflectively and caches it per width; falls back to the format's own size.
    public static AppLovinSdkUtils.Size getSizeForWidth(int widthDp, MaxAdFormat adFormat, Context context) {
        try {
            int widthDp2 = widthDp;
            // Any negative width is replaced by a width derived from the context and converted
            // from pixels to dp; zero is passed through unchanged.
            if (widthDp2 < 0) {
                widthDp2 = AppLovinSdkUtils.pxToDp(context, h.Z(context).x);
            }
            Map<Integer, AppLovinSdkUtils.Size> map = sizeCache;
            // The lookup uses the adjusted width, so a negative request shares a cache entry with
            // the resolved width.
            AppLovinSdkUtils.Size cachedSize = map.get(widthDp2);
            if (cachedSize != null) {
                return cachedSize;
            }
            Class<?> sizeClass = Class.forName(StringDecoder.decode("", ""));
            // The factory is invoked with a null receiver, so it must be static and take a Context
            // and an int. Both getters take no arguments and must return Integer, or the casts
            // below throw.
            Method sizeFactory = sizeClass.getMethod(StringDecoder.decode("", ""), Context.class, Integer.TYPE);
            Method widthGetter = sizeClass.getMethod(StringDecoder.decode("", ""), new Class[0]);
            Method heightGetter = sizeClass.getMethod(StringDecoder.decode("", ""), new Class[0]);
            Object sizeObject = sizeFactory.invoke(null, new Object[]{context, Integer.valueOf(widthDp2)});
            AppLovinSdkUtils.Size outSize = new AppLovinSdkUtils.Size(((Integer) widthGetter.invoke(sizeObject, new Object[0])).intValue(), ((Integer) heightGetter.invoke(sizeObject, new Object[0])).intValue());
            // Only successful results are cached; after a failure, the next call with that width
            // tries reflection again.
            map.put(widthDp2, outSize);
            return outSize;
        } catch (Throwable th) {
            // Any failure, including a missing class, a missing method or a failed cast, yields
            // the format's own size.
            return adFormat.getSize();
        }
    }

    /**
     * Returns true and files a report when an object holding 1035 under the given key appears in
     * the array that adapterInfo holds under its key. A null adapterInfo throws.
     */
    public static boolean reportIfContainsCode(JSONObject adapterInfo, String message, n_2 sdk) {
        if (JsonUtils.containsJSONObjectContainingInt(adapterInfo.optJSONArray(StringDecoder.decode("", "")), 1035, StringDecoder.decode("", ""))) {
            StringDecoder.decode("", "");
            String string = PrefixSuffixHelper.buildWithPrefix("", "", new StringBuilder(), message);
            // The message is used both as the single report parameter and as the input to the
            // built report text.
            HashMap<String, String> parameters = CollectionUtils.hashMap(StringDecoder.decode("", ""), message);
            sdk.CN().a(r_2.a_2.aFD, StringDecoder.decode("", ""), parameters, string);
            return true;
        }
        return false;
    }

    public static boolean isValidAdWithId(Object ad) {
        // A null argument fails the instanceof test and yields false without calling Hj().
        return (ad instanceof e_2) && StringUtils.isValidString(((e_2) ad).Hj());
    }

    public static boolean isValidAdapterAd(Object ad) {
        // Calling equals on the decoded constant means a null from yS() gives false instead of
        // throwing.
        return (ad instanceof com.applovin.impl.mediation.b.a_2) && StringDecoder.decode("", "").equals(((com.applovin.impl.mediation.b.a_2) ad).yS());
    }
}
