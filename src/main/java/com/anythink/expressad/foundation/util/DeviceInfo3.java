/*
 * Collects device, app and network facts and caches each in a static field: a getter fills its
 * field on first use and returns the stored value afterwards. Many public getters first check
 * ContextManager.isRestricted and then ConfigChecker.isEnabled, and return an empty string or zero
 * when either blocks them or the check throws. The network code is shared with NetworkTypeUpdater:
 * clear() returns the stored code and hands an updater to the single-thread pool, which writes a
 * fresh code back through setNetworkType. init() runs DeviceCache.initialize on the main thread.
 */
package com.anythink.expressad.foundation.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONObject;

import strings.StringDecoder;
import com.anythink.core.common.base.ConfigChecker;
import com.anythink.core.common.base.ContextManager;
import com.anythink.core.common.utils.DeviceInfo2;
import com.anythink.expressad.foundation.common.ConfigKeys;
import com.anythink.expressad.foundation.threads.ThreadPools;

@SuppressLint("NewApi")
public final class DeviceInfo3 extends DeviceCache {

    /**
     * sdk版本号
     */
    private static String sdkVersionString = "";

    /**
     * 网络类型
     */
    private static int networkType = -1;

    /**
     * 网络类型未知的值
     */
    public static final int NT_UNKNOWN = 0;

    /**
     * 网络类型wifi的值
     */
    public static final int NT_WIFI = 9;

    private static final String TAG = StringDecoder.decode("", "");

    private static String supportedAbis = "";

    private static String cachedDeviceId = "";

    /**
     * Holds the latest result of getPackageCheckType (0, 1 or 2); it is overwritten on every call,
     * never read back as a cache.
     */
    private static int cachedCheckResult = 0;

    /**
     * Compares two values from DeviceInfo2 with fixed decoded strings and recomputes on every
     * call: 1 when the primary value matches, 2 when only the secondary matches, and 0 when
     * neither matches or any step throws.
     */
    public static int getPackageCheckType() {
        try {
            if (TextUtils.equals(StringDecoder.decode("", ""),
                    DeviceInfo2.getPrimaryCheckValue(ContextManager.getInstance().getContext()))) {
                cachedCheckResult = 1;
            } else if (TextUtils.equals(StringDecoder.decode("", ""),
                    DeviceInfo2.getSecondaryCheckValue(ContextManager.getInstance().getContext()))) {
                cachedCheckResult = 2;
            } else {
                cachedCheckResult = 0;
            }
        } catch (Exception e) {
            cachedCheckResult = 0;
            e.getMessage();
        }

        return cachedCheckResult;
    }

    /**
     * 随机UUID
     */
    private static UUID generateUuid() {
        // Returns null instead of throwing if UUID.randomUUID fails, so callers must handle a null
        // result.
        UUID randomUuid = null;
        try {
            randomUuid = UUID.randomUUID();
        } catch (Throwable e) {
            e.getMessage();
        }
        return randomUuid;
    }

    /**
     * 版本号code
     */
    private static int versionCode = 0;

    /**
     * 版本号name
     */
    private static String versionName = "";

    /**
     * Empty until getPackageName reads it from the package info; after that it is reused for every
     * context.
     */
    private static String packageName = "";

    /**
     * sdk版本号
     */
    public static String getSdkVersionString() {
        // The restriction check runs before the config check, and the cache is only read once both
        // pass, so a blocked call returns "" even when a value is already cached.
        if (ContextManager.getInstance().isRestricted(StringDecoder.decode("", ""))) {
            return "";
        }
        try {
            if (!ConfigChecker.getInstance(ContextManager.getInstance().getContext()).isEnabled()) {
                return "";
            }
        } catch (Exception e) {
            return "";
        }

        // Stores the decimal API level, e.g. SDK_INT 30 gives "30"; because the stored string is
        // never empty afterwards, it is never recomputed.
        if (TextUtils.isEmpty(sdkVersionString)) {
            sdkVersionString = String.valueOf(getSdkInt());
        }
        return sdkVersionString;
    }

    /**
     * 获取当前设备网络类型的代码
     */
    public static int getNetworkCategory(int t) {

        // Maps a TelephonyManager network type to a coarse code: 2 for the 2G group, 3 for the 3G
        // group, 4 for LTE (13), 5 for 20, and 0 for 0 or any unlisted code, e.g. 14 gives 3 and
        // 18 gives 0.
        int i = 0;
        switch (t) {
            case 13: // NETWORK_TYPE_LTE
                i = 4;
                break;

            case 0: // NETWORK_TYPE_UNKNOWN
                i = NT_UNKNOWN;
                break;

            case 1: // NETWORK_TYPE_GPRS
            case 2: // NETWORK_TYPE_EDGE
            case 4: // NETWORK_TYPE_CDMA
            case 7: // NETWORK_TYPE_1xRTT
            case 11: // NETWORK_TYPE_IDEN
                i = 2; // network type is 2G
                break;

            case 3: // NETWORK_TYPE_UMTS
            case 5: // NETWORK_TYPE_EVDO_0
            case 6: // NETWORK_TYPE_EVDO_A
            case 8: // NETWORK_TYPE_HSDPA
            case 9: // NETWORK_TYPE_HSUPA
            case 10: // NETWORK_TYPE_HSPA
            case 12: // NETWORK_TYPE_EVDO_B
            case 14: // NETWORK_TYPE_EHRPD
            case 15: // NETWORK_TYPE_HSPAP
                i = 3; // network type is 3G
                break;

            // Code 20 sets 5 and then falls into default, which only breaks, so 5 is returned.
            case 20:
                i = 5;

            default:
                break;
        }

        return i;
    }

    /**
     * 网络类别
     */
    public static String getNetworkTypeName(Context context, int ntc) {
        String result = "";
        try {
            // Returns "" for the Wi-Fi or unknown category, so a raw telephony type is reported
            // only for cellular categories and only when ConfigKeys.telephonyAllowed is set, which
            // preloadInfo does.
            if (ntc == NT_WIFI || ntc == NT_UNKNOWN) {
                return result;
            }
            if (ConfigKeys.telephonyAllowed) {
                TelephonyManager phoneMgr = (TelephonyManager) context
                        .getSystemService(StringDecoder.decode("", ""));
                if (phoneMgr == null) {
                    return result;
                }
                // The raw type is returned as decimal text, e.g. LTE gives "13"; a null
                // TelephonyManager or any exception leaves "".
                result = String.valueOf(phoneMgr.getNetworkType());
            }
        } catch (Throwable e) {
            e.getMessage();
        }

        return result;
    }

    private static String cachedManufacturer = "";

    /**
     * 获取build信息
     */
    public static String buildEncryptedInfo() {
        // Passes the same two gates as getSdkVersionString, then returns Build.MANUFACTURER and
        // Build.MODEL joined by a single space, e.g. "Acme X1".
        if (ContextManager.getInstance().isRestricted(StringDecoder.decode("", ""))) {
            return "";
        }
        try {
            if (!ConfigChecker.getInstance(ContextManager.getInstance().getContext()).isEnabled()) {
                return "";
            }
        } catch (Exception e) {
            return "";
        }
        return Build.MANUFACTURER
                + " "
                + Build.MODEL;
    }

    private static String cachedSystemInfo = "";

    private static int cachedFlag = -1;

    /**
     * Returns the stored network code, which starts at -1. The first allowed call with a context
     * only stores NT_UNKNOWN and returns 0 without a refresh; each later call submits a
     * NetworkTypeUpdater and returns the code stored before that refresh, so a caller sees the new
     * value one call later.
     */
    @SuppressLint("MissingPermission")
    public static int clear() {
        try {
            Context context = ContextManager.getInstance().getContext();
            if (ContextManager.getInstance().isRestricted(StringDecoder.decode("", ""))) {
                return networkType;
            }
            try {
                if (!ConfigChecker.getInstance(ContextManager.getInstance().getContext()).isEnabled()) {
                    return networkType;
                }
            } catch (Exception e) {
                return networkType;
            }
            if (context == null) {
                return networkType;
            }
            if (networkType != -1) {
                try {
                    NetworkTypeUpdater updater = new NetworkTypeUpdater(context);
                    // A new updater is submitted only when the pool reports no active task, so
                    // repeated calls during a refresh do not queue more work.
                    if (ThreadPools.getSinglePool().getActiveCount() <= 0) {
                        ThreadPools.getSinglePool().execute(updater);
                    }
                } catch (Throwable e) {
                    e.getMessage();
                }
                return networkType;
            }
            networkType = NT_UNKNOWN;
        } catch (Throwable e) {
            e.getMessage();
            // Any failure resets the shared code to NT_UNKNOWN, so the next call schedules a
            // refresh rather than repeating first-call setup.
            networkType = NT_UNKNOWN;
        }
        return NT_UNKNOWN;
    }

    /**
     * sdk版本号
     */
    public static int getSdkInt() {
        // Returns 0 if reading Build.VERSION.SDK_INT throws.
        int i = 0;
        try {
            i = Build.VERSION.SDK_INT;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    /**
     * 网络类型设置
     */
    public static int setNetworkType(int networkType) {
        // Stores and echoes the code; NetworkTypeUpdater calls this from the pool thread with
        // NT_WIFI, NT_UNKNOWN or a getNetworkCategory result.
        DeviceInfo3.networkType = networkType;
        return DeviceInfo3.networkType;
    }

    /**
     * 获取版本名
     */
    public static String getVersionName(Context context) {
        // A null context returns whatever is cached, possibly "". Otherwise the name is loaded
        // once from DeviceInfo2.getPackageInfo, and an exception returns "" without caching, so a
        // later call retries.
        if (context == null) {
            return versionName;
        } else {
            try {
                if (TextUtils.isEmpty(versionName)) {
                    versionName = DeviceInfo2.getPackageInfo(context).versionName;
                }
                return versionName;
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
    }

    /**
     * 获取包名
     */
    public static String getPackageName(Context context) {
        // Same caching rule as getVersionName, applied to the package name.
        if (context == null) {
            return packageName;
        } else {
            try {
                if (TextUtils.isEmpty(packageName)) {
                    packageName = DeviceInfo2.getPackageInfo(context).packageName;
                }
                return packageName;
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
    }

    /**
     * 获取版本号
     */
    public static int getVersionCode(Context context) {

        // 0 means not yet loaded. On failure -1 is returned but the field stays 0, so the next
        // call with a context tries again.
        if (context == null) {
            return versionCode;
        } else {
            if (versionCode != 0) {
                return versionCode;
            } else {
                try {
                    PackageInfo piInfo = DeviceInfo2.getPackageInfo(context);
                    versionCode = piInfo.versionCode;
                    return versionCode;
                } catch (Exception e) {
                    e.printStackTrace();
                    return -1;
                }
            }
        }
    }

    /**
     * 在主线程中初始化设备信息缓存
     */
    public static void init(final Context context) {
        // Calls DeviceCache.initialize directly when already on the main looper, otherwise posts
        // it through ContextManager.runOnMainThread; any throwable is swallowed, so a failed init
        // leaves the caches empty.
        if (context == null) {
            return;
        }
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                DeviceCache.initialize(context);
                return;
            }
            ContextManager.getInstance().runOnMainThread(new Runnable() {
                @Override
                public final void run() {
                    DeviceCache.initialize(context);
                }
            });
        } catch (Throwable e) {
        }
    }

    /**
     * Warms the package, version and orientation values, sets the two ConfigKeys access flags that
     * later calls such as getNetworkTypeName read, and caches the target SDK. The first step that
     * throws skips all the remaining ones.
     */
    private static void preloadInfo(Context context) {
        try {
            getPackageName(context);
            getVersionName(context);
            getVersionCode(context);
            getOrientation(context);
            ConfigKeys.extraAccessAllowed = AccessChecker.isAllowed(StringDecoder.decode("", ""), context);
            ConfigKeys.telephonyAllowed = AccessChecker.isAllowed(StringDecoder.decode("", ""), context);
            getTargetSdkVersion(context);
        } catch (Throwable e) {
        }
    }

    /**
     * Schedules an updater under the same idle-pool rule as clear(), without the restriction and
     * config gates.
     */
    private static void refreshNetworkType(Context context) {
        try {
            NetworkTypeUpdater updater = new NetworkTypeUpdater(context);
            if (ThreadPools.getSinglePool().getActiveCount() <= 0) {
                ThreadPools.getSinglePool().execute(updater);
            }
        } catch (Throwable e) {
            e.getMessage();
        }
    }

    /**
     * 屏幕对角线是否不小于6英寸
     */
    private static boolean isLargeScreen(Context context) {
        // Computes the diagonal in inches as sqrt((w/xdpi)^2 + (h/ydpi)^2); e.g. 1080x1920 at 420
        // dpi gives sqrt(2.571^2 + 4.571^2) ≈ 5.24, so false. Any exception also returns false.
        if (context == null) {
            return false;
        }
        try {
            Display display = ((WindowManager) context.getSystemService(StringDecoder.decode("", "")))
                    .getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            if (Math.sqrt(Math.pow(metrics.widthPixels / metrics.xdpi, 2.0)
                    + Math.pow(metrics.heightPixels / metrics.ydpi, 2.0)) >= 6.0) {
                return true;
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return false;
    }

    /**
     * 返回未知网络类型
     */
    public static int getUnknownCode() {
        return NT_UNKNOWN;
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        // After both gates, prefers the value from getDisplayMetricsMap and falls back to
        // Resources display metrics when the map has nothing under the looked-up key, e.g. when
        // getRealMetrics threw.
        if (ContextManager.getInstance().isRestricted(StringDecoder.decode("", ""))) {
            return 0;
        }
        try {
            if (!(ConfigChecker.getInstance(ContextManager.getInstance().getContext()).isEnabled())) {
                return 0;
            }
        } catch (Exception e) {
            return 0;
        }
        if (context == null) return 0;
        try {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            HashMap<String, Integer> heightAndWidth = getDisplayMetricsMap(context);
            if (heightAndWidth.get(StringDecoder.decode("", "")) == null) {
                return dm.widthPixels;
            } else {
                return heightAndWidth.get(StringDecoder.decode("", ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context) {
        // Mirrors getScreenWidth for height, with the same gates, fallback and 0 on error.
        if (ContextManager.getInstance().isRestricted(StringDecoder.decode("", ""))) {
            return 0;
        }
        try {

            if (!(ConfigChecker.getInstance(ContextManager.getInstance().getContext()).isEnabled())) {
                return 0;
            }
        } catch (Exception e) {
            return 0;
        }
        if (context == null) return 0;
        try {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            HashMap<String, Integer> heightAndWidth = getDisplayMetricsMap(context);
            if (heightAndWidth.get(StringDecoder.decode("", "")) == null) {
                return dm.heightPixels;
            } else {
                return heightAndWidth.get(StringDecoder.decode("", ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 获取显示信息的格式
     */
    public static HashMap<String, Integer> getDisplayMetricsMap(Context context) {
        // Fills the map from Display.getRealMetrics, one entry for height and one for width. A
        // null context or a failure leaves it empty, which the screen getters treat as "use the
        // fallback".
        HashMap<String, Integer> hm = new HashMap<String, Integer>();
        if (context == null) return hm;
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode("", ""));
            Display display = windowManager.getDefaultDisplay();
            DisplayMetrics realDisplayMetrics = new DisplayMetrics();
            display.getRealMetrics(realDisplayMetrics);
            hm.put(StringDecoder.decode("", ""), realDisplayMetrics.heightPixels);
            hm.put(StringDecoder.decode("", ""), realDisplayMetrics.widthPixels);

        } catch (Exception e) {
            e.getMessage();
        }
        return hm;
    }

    /**
     * -1 means not yet measured; it holds available memory in units of 1,000,000 bytes.
     */
    private static int cachedAvailMemoryMb = -1;

    private static int cachedTotalMemoryMb = -1;

    /**
     * Only a non-empty list is cached, so an empty result from a disabled config is retried on the
     * next call.
     */
    public static String getCachedSupportedAbis() {
        if (TextUtils.isEmpty(supportedAbis)) {
            supportedAbis = getSupportedAbiList();
        }
        return supportedAbis;
    }

    /**
     * Once a positive value is cached it is returned forever. Otherwise the total is measured and
     * divided by 1,000,000, e.g. 3,900,000,000 bytes gives 3900, and the time is saved to
     * preferences. A failure leaves -1.
     */
    public static int getTotalMemoryMb() {
        if (!ConfigChecker.getInstance(ContextManager.getInstance().getContext()).isEnabled()) {
            return 0;
        }
        if (cachedTotalMemoryMb > 0) {
            return cachedTotalMemoryMb;
        }

        try {
            Context context = ContextManager.getInstance().getContext();
            //单位毫秒
            long lastTime = (long) PreferenceUtils2.getValue(context, StringDecoder.decode("", ""), 0L);
            long now = System.currentTimeMillis();
            // Here the cache is at most 0, so the value is measured either because it is still -1
            // or because more than 30 minutes (1,800,000 ms) have passed since the stored time.
            if ((now - lastTime) > 30 * 60 * 1000 || cachedTotalMemoryMb == -1) {
                cachedTotalMemoryMb = Long.valueOf(getTotalMemory() / 1000 / 1000).intValue();
                PreferenceUtils2.putValue(context, StringDecoder.decode("", ""), now);
            }
        } catch (Throwable e) {
            e.getMessage();
        }
        return cachedTotalMemoryMb;
    }

    /**
     * Re-measures when the stored time is more than 30 minutes old or nothing has been measured,
     * then writes the current time; between refreshes the cached figure is returned. A throwable
     * leaves the previous value, -1 at first.
     */
    public static int getAvailMemoryMb() {
        try {
            if (!ConfigChecker.getInstance(ContextManager.getInstance().getContext()).isEnabled()) {
                return 0;
            }
            Context context = ContextManager.getInstance().getContext();
            //单位毫秒
            long lastTime = (long) PreferenceUtils2.getValue(context, StringDecoder.decode("", ""), 0L);
            long now = System.currentTimeMillis();
            if ((now - lastTime) > 30 * 60 * 1000 || cachedAvailMemoryMb == -1) {
                long mem = 0;
                Context context1 = ContextManager.getInstance().getContext();
                if (context1 != null) {
                    ActivityManager activityManager = (ActivityManager) context1.getSystemService(StringDecoder.decode("", ""));
                    ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
                    activityManager.getMemoryInfo(memInfo);
                    mem = memInfo.availMem;
                }
                // Integer division truncates, e.g. 1,234,567,890 bytes gives 1234; a null context
                // measures 0.
                cachedAvailMemoryMb = Long.valueOf(mem / 1000 / 1000).intValue();
                PreferenceUtils2.putValue(context, StringDecoder.decode("", ""), now);
            }
        } catch (Throwable e) {
            e.getMessage();
        }
        return cachedAvailMemoryMb;
    }

    /**
     * Returns ActivityManager's availMem in bytes, or 0 without a context.
     */
    private static long getAvailableMemory() {
        long mem = 0;
        Context context = ContextManager.getInstance().getContext();
        if (context != null) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode("", ""));
            ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memInfo);
            mem = memInfo.availMem;
        }
        return mem;
    }

    /**
     * Returns ActivityManager's totalMem in bytes, or 0 without a context.
     */
    private static long getTotalMemory() {
        long totalMem = 0;
        Context context = ContextManager.getInstance().getContext();
        if (context != null) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode("", ""));
            ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memInfo);
            totalMem = memInfo.totalMem;
        }
        return totalMem;
    }

    private static String getSupportedAbiList() {
        if (!(ConfigChecker.getInstance(ContextManager.getInstance().getContext()).isEnabled())) {
            return "";
        }

        // Formats the ABIs with List.toString, e.g. "[arm64-v8a, armeabi-v7a]".
        return Arrays.asList(Build.SUPPORTED_ABIS).toString();
    }

    private static String getCpuAbi() {
        if (!(ConfigChecker.getInstance(ContextManager.getInstance().getContext()).isEnabled())) {
            return "";
        }

        return Build.CPU_ABI;
    }

    private static String getCpuAbi2() {
        if (!(ConfigChecker.getInstance(ContextManager.getInstance().getContext()).isEnabled())) {
            return "";
        }

        return Build.CPU_ABI2;
    }

    /**
     * Returns 2 for landscape and 1 for every other case, including a null context, resources or
     * configuration.
     */
    public static int getOrientation(Context context) {
        int orientation = 1;
        if (context == null || context.getResources() == null) {
            return orientation;
        }
        Configuration conf = context.getResources().getConfiguration();
        if (conf == null) {
            return orientation;
        }
        if (conf.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            orientation = 2;
        }
        return orientation;
    }

    /**
     * 0 means not loaded; a failed read leaves 0, so later calls with a context retry.
     */
    private static int getTargetSdkVersion(Context context) {
        if (context == null) {
            return targetSdkVersion;
        }
        if (targetSdkVersion == 0) {
            try {
                targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
            } catch(Exception e) {
                e.getMessage();
            }
        }

        return targetSdkVersion;
    }

    private static int targetSdkVersion = 0;

    private static int getCachedFlag() {
        return cachedFlag;

    }

    /**
     * Builds a preferences key from the process memory and total memory, so a change in either
     * yields a new key. If nothing is stored under it, builds a JSON object with both numbers as
     * strings plus three empty fields, encrypts it with AesUtil.encrypt, stores it and returns it.
     * Any exception returns what was assigned so far, often "".
     */
    public static String getDeviceInfoJson() {
        String localDeviceInfo = "";
        try {
            Context context = ContextManager.getInstance().getContext();
            String tsTab = StringDecoder.decode("", "");
            long processMemory = ProcessInfo.getProcessMemory();
            String memKey = StringDecoder.decode("", "");
            // This holds total memory in bytes from getTotalMemory, and that figure goes into both
            // the key and the JSON.
            long availableMemory = getTotalMemory();
            StringBuilder sb = new StringBuilder(100);
            sb.append(tsTab);
            sb.append(processMemory);
            sb.append(memKey);
            sb.append(availableMemory);
            sb.append(StringDecoder.decode("", ""));
            String key = sb.toString();
            localDeviceInfo = (String) PreferenceUtils2.getValue(context, key, "");
            if (TextUtils.isEmpty(localDeviceInfo)) {
                JSONObject json = new JSONObject();
                try {
                    json.put(StringDecoder.decode("", ""), "");
                    json.put(StringDecoder.decode("", ""), String.valueOf(availableMemory));
                    json.put(StringDecoder.decode("", ""), String.valueOf(processMemory));
                    json.put(StringDecoder.decode("", ""), "");
                    json.put(StringDecoder.decode("", ""), "");
                } catch (Exception e) {

                    e.printStackTrace();
                }
                localDeviceInfo = AesUtil.encrypt(json.toString());
                PreferenceUtils2.putValue(context, key, localDeviceInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return localDeviceInfo;
    }

    private DeviceInfo3() {
    }

    private static String installerPackageName = "";

    /**
     * Returns the cached installer once it is non-empty. PackageManager.getInstallerPackageName
     * may return null, which TextUtils.isEmpty treats as empty, so a null result is looked up
     * again on the next call.
     */
    private static String getInstallerPackageName2(String packageName, Context context) {
        try {
            if (!TextUtils.isEmpty(installerPackageName)) {
                return installerPackageName;
            }
            if (!TextUtils.isEmpty(packageName)) {
                if (context != null) {
                    installerPackageName = context.getPackageManager().getInstallerPackageName(packageName);
                    StringDecoder.decode("", "");
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return installerPackageName;
    }

    private static String emptyString() {
        return "";
    }
}
