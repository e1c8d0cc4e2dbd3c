/*
 * Reports the device's current network. resolveNetworkType maps the active ConnectivityManager
 * network onto ConnectionInfo.ConnectionType, using the TelephonyManager subtype for mobile
 * networks. describeNetworkType then turns that value into a label. Each method catches its own
 * failures and returns a fallback instead of throwing.
 */
package com.ralnevan.insight.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.ralnevan.insight.net.ConnectionInfo;

import strings.StringDecoder;

public final class NetworkUtils {

    public static String getNetworkTypeName(Context context) {
        return describeNetworkType(resolveNetworkType(context));
    }

    /**
     * Each connected type picks an encoded constant and decodes it, while NONE and any other
     * unlisted value return "" without decoding. A null type makes the switch throw
     * NullPointerException, which the catch turns into "", as it does with a decoding failure.
     */
    public static String describeNetworkType(ConnectionInfo.ConnectionType type) {
        String result = "";
        try {
            String encoded;
            switch (type) {
                case MOBILE_4G:
                    encoded = "";
                    break;
                case MOBILE_2G:
                    encoded = "";
                    break;
                case MOBILE_3G:
                    encoded = "";
                    break;
                case MOBILE:
                    encoded = "";
                    break;
                case MOBILE_5G:
                    encoded = "";
                    break;
                case WIFI:
                    encoded = "qJucoQ==";
                    break;
                default:
                    return result;
            }
            result = StringDecoder.decode(encoded, "");
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * A network counts as connected when it is active and reports itself available; a missing
     * service, a null context or any other exception gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        boolean result = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode("", ""));
            if (connectivityManager == null) {
                return false;
            }
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable()) {
                result = true;
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * No active or available network gives NONE, while a failure such as a missing service or
     * permission gives MOBILE instead.
     */
    private static ConnectionInfo.ConnectionType resolveNetworkType(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode("", ""));
            if (connectivityManager == null) {
                return ConnectionInfo.ConnectionType.NONE;
            }
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable()) {
                int networkType = networkInfo.getType();
                if (ConnectivityManager.TYPE_WIFI == networkType) {
                    return ConnectionInfo.ConnectionType.WIFI;
                } else if (networkType == ConnectivityManager.TYPE_MOBILE) {
                    // A null TelephonyManager makes this call throw NullPointerException, which
                    // the outer catch maps to MOBILE.
                    int networkClass = ((TelephonyManager) context.getSystemService(StringDecoder.decode("", ""))).getNetworkType();
                    // Subtypes outside these cases, the 2G ones among them, land on MOBILE, so
                    // this method never returns MOBILE_2G.
                    switch (networkClass) {
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                            return ConnectionInfo.ConnectionType.MOBILE_3G;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            return ConnectionInfo.ConnectionType.MOBILE_4G;
                        case TelephonyManager.NETWORK_TYPE_NR:
                            return ConnectionInfo.ConnectionType.MOBILE_5G;
                        default:
                            return ConnectionInfo.ConnectionType.MOBILE;
                    }
                } else {
                    // Any available active network that is neither Wi-Fi nor mobile, for instance
                    // Ethernet, is reported as MOBILE.
                    return ConnectionInfo.ConnectionType.MOBILE;
                }
            }
        } catch (Throwable ignore) {
            return ConnectionInfo.ConnectionType.MOBILE;
        }
        return ConnectionInfo.ConnectionType.NONE;
    }

}
