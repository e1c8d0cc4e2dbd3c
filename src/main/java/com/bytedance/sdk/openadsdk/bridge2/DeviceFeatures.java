/*
 * Probes device capabilities and permission state, and decodes Base64 images. hasFeatures runs its
 * detection once into the shared featureFlags bit set and then answers mask queries from that
 * cache. The detection combines permission checks, with a different pair of checks on API 33 and
 * above, with PackageManager system-feature queries. hasRequiredPermissions does a similar
 * version-split check, but it evaluates live on every call.
 */
package com.bytedance.sdk.openadsdk.bridge2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Base64;
import strings.Strings;

public class DeviceFeatures {

    public static String defaultValue = Strings.StringDecoder.decode("", "");
    public static String cachedValue = null;
    public static int minVersion = 1;
    public static int maxAgeSeconds = 30;
    public static long maxCacheBytes = 15 * 1024;
    // 设备功能标志位
    public static int FLAG_BIT_0 = 1;
    /**
     * Each flag is a distinct single bit (1, 2, 4, 8, 16, 32), so several flags can be OR-ed into
     * featureFlags and tested together with one mask.
     */
    public static int FLAG_BIT_1 = 1 << 1;
    public static int FLAG_BIT_2 = 1 << 2;
    public static int FLAG_BIT_3 = 1 << 3;
    public static int FLAG_BIT_4 = 1 << 4;
    public static int FLAG_BIT_5 = 1 << 5;
    // 已检测到的设备功能标志，0 表示尚未检测
    public static int featureFlags = 0;


    public static boolean hasFeatures(Context context, int feature) {
        // Detection runs only while featureFlags is still 0. Once any bit is set, later calls
        // reuse the cached bits. On a device where no check passes, the full detection repeats on
        // every call.
        if (featureFlags == 0) {
            //检测
            boolean primaryAllowed = false;
            boolean secondaryAllowed = false;
            // On API 33 and above, one check alone decides FLAG_BIT_0 and the second is treated as
            // passed. Below 33, both checks must pass.
            if (Build.VERSION.SDK_INT >= 33) {
                primaryAllowed = canUseWithoutPermission(context, Strings.StringDecoder.decode("", ""));
                secondaryAllowed = true;
            } else {
                primaryAllowed = canUseWithoutPermission(context, Strings.StringDecoder.decode("", ""));
                secondaryAllowed = canUseWithoutPermission(context, Strings.StringDecoder.decode("", ""));
            }
            boolean featurePermissionAllowed = canUseWithoutPermission(context, Strings.StringDecoder.decode("", ""));
            boolean extraPermissionAllowed = canUseWithoutPermission(context, Strings.StringDecoder.decode("", ""));
            PackageManager packageManager = context.getPackageManager();
            if (primaryAllowed && secondaryAllowed) {
                featureFlags |= FLAG_BIT_0;
            }
            // FLAG_BIT_1 and FLAG_BIT_5 need both a permission check and the system feature, while
            // FLAG_BIT_2 to FLAG_BIT_4 depend only on the system feature.
            if (featurePermissionAllowed && packageManager.hasSystemFeature(Strings.StringDecoder.decode("", ""))) {
                featureFlags |= FLAG_BIT_1;
            }
            if (packageManager.hasSystemFeature(Strings.StringDecoder.decode("", ""))) {
                featureFlags |= FLAG_BIT_2;
            }
            if (packageManager.hasSystemFeature(Strings.StringDecoder.decode("", ""))) {
                featureFlags |= FLAG_BIT_3;
            }
            if (packageManager.hasSystemFeature(Strings.StringDecoder.decode("", ""))) {
                featureFlags |= FLAG_BIT_4;
            }
            if (extraPermissionAllowed && packageManager.hasSystemFeature(Strings.StringDecoder.decode("", ""))) {
                featureFlags |= FLAG_BIT_5;
            }
        }
        // Returns true if any bit of the mask is present. Example: with feature = FLAG_BIT_2 |
        // FLAG_BIT_3 = 12 and featureFlags = 4, the test is 4 & 12 = 4, so the result is true.
        return (featureFlags & feature) != 0;
    }

    public static Bitmap decodeBase64Bitmap(String base64) {
        // Malformed Base64 makes Base64.decode throw IllegalArgumentException. Bytes that are not
        // a decodable image make decodeByteArray return null, and that null is returned as is.
        byte[] decode = Base64.decode(base64, Base64.NO_WRAP);
        Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
        return bitmap;
    }

    public static boolean hasRequiredPermissions(Context context) {
        boolean primaryGranted;
        boolean secondaryGranted;
        // Same version split as in hasFeatures: on API 33 and above only the first permission is
        // checked. Below 33, both must be granted for true.
        if (Build.VERSION.SDK_INT >= 33) {
            primaryGranted = isPermissionGranted(context, Strings.StringDecoder.decode("", ""));
            secondaryGranted = true;
        } else {
            primaryGranted = isPermissionGranted(context, Strings.StringDecoder.decode("", ""));
            secondaryGranted = isPermissionGranted(context, Strings.StringDecoder.decode("", ""));
        }
        return secondaryGranted && primaryGranted;
    }

    public static boolean isPermissionGranted(Context context, String permission) {
        // Context.checkSelfPermission is available from API 23. Any result other than
        // PERMISSION_GRANTED yields false.
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns false for every input, so in hasFeatures FLAG_BIT_0, FLAG_BIT_1 and FLAG_BIT_5 are
     * never set, and only the three feature-only bits can be detected.
     */
    public static boolean canUseWithoutPermission(Context context, String permission) {
        return false;
    }


}
