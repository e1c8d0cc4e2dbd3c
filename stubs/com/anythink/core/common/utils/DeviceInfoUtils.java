// Stand-in for the AnyThink SDK's device info helper (the SDK is not served): model, locale, time
// zone, package and the network operator's country and network codes, read from Android.
package com.anythink.core.common.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.anythink.core.common.base.ContextManager;

import java.util.Locale;
import java.util.TimeZone;

/**
 * The network operator code splits into the mcc, its first three digits, and the mnc, the rest, so
 * "310260" gives "310" and "260". With no context or no operator, both are empty.
 */
public final class DeviceInfoUtils {
    private DeviceInfoUtils() {
    }

    public static String getAndroidId() {
        Context context = ContextManager.getInstance().getContext();
        return context == null ? "" : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getMcc(Context context) {
        String operator = operator(context);
        return operator.length() >= 3 ? operator.substring(0, 3) : "";
    }

    public static String getMnc(Context context) {
        String operator = operator(context);
        return operator.length() > 3 ? operator.substring(3) : "";
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getLanguage(Context context) {
        return context == null ? Locale.getDefault().getLanguage()
                : context.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    public static String getPackageName(Context context) {
        return context == null ? "" : context.getPackageName();
    }

    public static String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    private static String operator(Context context) {
        TelephonyManager manager = context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = manager == null ? null : manager.getNetworkOperator();
        return operator == null ? "" : operator;
    }
}
