/*
 * Builds, once per process, a small JSON record holding an ad-tracking flag and a UUID from
 * DeviceUtils. It keeps both the raw JSON text and its HeaderProvider-encoded form in static
 * fields. getDeviceInfo triggers the build lazily and returns the raw text. initialize separately
 * loads a class by name and hands it a Context through reflection.
 */
package com.anythink.expressad.foundation.util;

import android.content.Context;
import android.text.TextUtils;

import java.lang.reflect.Method;

import org.json.JSONObject;

import strings.Strings;

public class DeviceCache {
    private static String reservedInfo;
    private static String encryptedInfo = "";
    private static String rawInfo = "";
    private static boolean initialized = false;

    /**
     * The initialized flag is set even when building throws, so a failed first attempt is never
     * retried and both cached strings keep their defaults.
     */
    private static String buildEncryptedInfo() {
        if (initialized) {
            return encryptedInfo;
        }
        try {
            JSONObject object = new JSONObject();
            // Tracking status 2 maps to 0; every other status maps to 1.
            int adt =
                    com.anythink.core.common.utils.DeviceUtils.getAdTrackingStatus() == 2 ? 0 : 1;
            String uuid = com.anythink.core.common.utils.DeviceUtils.getUuid();
            object.put(Strings.StringDecoder.decode("", ""), adt);
            object.put(Strings.StringDecoder.decode("", ""), uuid);
            String deviceInfo = object.toString();
            if (!TextUtils.isEmpty(deviceInfo)) {
                rawInfo = deviceInfo;
                encryptedInfo = HeaderProvider.encode(deviceInfo);
            }
        } catch (Throwable ignored) {
        }
        initialized = true;
        return encryptedInfo;
    }

    public static void initialize(Context context) {
        if (context == null) {
            return;
        }
        try {
            // The loaded class needs a public no-argument constructor and a public method taking
            // one Context; any failure is printed and otherwise ignored.
            Class<?> facadeCls = Class.forName(Strings.StringDecoder.decode("", ""));
            Object facade = facadeCls.newInstance();
            Method method = facadeCls.getMethod(Strings.StringDecoder.decode("", ""), Context.class);
            method.invoke(facade, context);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    private static void clear() {
    }

    public static String getDeviceInfo() {
        // After a failed build this still returns the default rawInfo, because initialized blocks
        // a second attempt.
        if (TextUtils.isEmpty(rawInfo) && !initialized) {
            buildEncryptedInfo();
        }
        return rawInfo;
    }
}
