/*
 * Static helpers that build cache file paths and write network and slot details into an ad
 * session's JSON. A path comes either from the root of the cache dir that CacheDirFactory returns
 * for index 0, or from CacheFileUtils. CacheFileUtils is keyed by the CacheManager's directory
 * name and by whether MultiProcessUtils reports multi-process mode, so the same name can resolve
 * to different files depending on that flag. The helpers that touch files or the cache manager
 * swallow their errors, so callers get no failure signal.
 */
package com.bytedance.sdk.openadsdk.component.cache;

import android.content.Context;
import android.support.v4.media.BuilderHelper;

import com.bytedance.sdk.component.utils.CacheFileUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.CacheDirFactory;
import com.bytedance.sdk.openadsdk.component.CacheManager;
import com.bytedance.sdk.openadsdk.core.AdSdkConfig;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.multipro.MultiProcessUtils;
import com.bytedance.sdk.openadsdk.utils.AppInfoUtils;
import strings.StringDecoder;

import java.io.File;

import org.json.JSONObject;

public class CacheUtils {
    /**
     * Joins the cache root, the platform separator and name into one path; no directory is created
     * and name is used as given.
     */
    public static File getCacheFile(String name) {
        return new File(BuilderHelper.buildWithTwo(new StringBuilder().append(CacheDirFactory.getICacheDir(0).getRootDir())
                , File.separator, name));
    }

    /**
     * 获取子文件
     *
     * @param name 文件名
     */
    public static File getSubCacheFile(String name) {
        // The sub-directory is the CacheManager's directory name, so this resolves under the same
        // folder that getCacheDirPath reports.
        String childPath = CacheManager.getInstance(AppContext.getContext()).getDirName();
        return getCacheFileIn(AppContext.getContext(), childPath, name);
    }

    public static String getCacheDirPath() {
        return CacheFileUtils.getCacheDir(AppContext.getContext(), MultiProcessUtils.isEnabled(),
                CacheManager.getInstance(AppContext.getContext()).getDirName()).getAbsolutePath();
    }

    public static String getDefaultCachePath() {
        return AppInfoUtils.getCachePath();
    }

    public static File getCacheFileIn(Context context, String subName, String name) {
        return CacheFileUtils.getCacheFile(context, MultiProcessUtils.isEnabled(), subName, name);
    }

    /**
     * Returns quietly on null, and any Throwable from the CacheFileUtils call is ignored.
     */
    public static void deleteFile(File file) {
        if (file == null) {
            return;
        }
        try {
            CacheFileUtils.touch(file);
        } catch (Throwable th) {
        }
    }

    /**
     * Any Throwable from clearing is dropped, so a failed clear looks the same as a successful
     * one.
     */
    public static void clearCache(Context context) {
        try {
            CacheManager.getInstance(context).clear();
        } catch (Throwable th) {
        }
    }

    /**
     * Writes into a nested object read from session under a fixed key; getJSONObject throws if
     * that key is missing, and the catch then logs the message and leaves session unchanged. The
     * network entry is replaced on every call, but the slot entry is only added when absent, so a
     * repeated call keeps the first slot config.
     */
    public static void putNetworkInfo(JSONObject session, int adType) {
        try {
            String currentNetwork = AdSdkConfig.getInstance().getCurrentNetwork();
            int currentNetworkType = AdSdkConfig.getInstance().getCurrentNetworkType();
            JSONObject target = session.getJSONObject(StringDecoder.decode("", ""));

            JSONObject networkInfo = new JSONObject();
            networkInfo.put(StringDecoder.decode("", ""), currentNetwork);
            // The network type is stored as text built by string concatenation, not as a JSON
            // number.
            networkInfo.put(StringDecoder.decode("", ""), StringDecoder.decode("", "") + currentNetworkType);
            target.put(StringDecoder.decode("", ""), networkInfo);
            if (target.optJSONObject(StringDecoder.decode("", "")) == null) {
                JSONObject slotInfo = new JSONObject();
                // The slot config is looked up by the ad type turned into a string, e.g. adType 7
                // looks up "7".
                slotInfo.put(StringDecoder.decode("", ""), AppContext.getSettings().getSlotConfig(adType + ""));
                target.put(StringDecoder.decode("", ""), slotInfo);
            }

        } catch (Exception e) {
            Logger2.logError(StringDecoder.decode("", ""), e.getMessage());
        }
    }


    /**
     * No clamping, so the result goes negative once the played duration passes the countdown, e.g.
     * 30 - 35 = -5.
     */
    public static int getRemainingTime(AdModel adModel, int countdownTime) {
        return countdownTime - adModel.getPlayedDuration();
    }
}
