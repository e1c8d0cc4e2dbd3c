/*
 * Reads the active connection and writes a coarse network code into DeviceInfo3 through
 * setNetworkType. DeviceInfo3 creates it and runs it on the single-thread pool.
 */
package com.anythink.expressad.foundation.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import strings.StringDecoder;
import com.anythink.core.common.base.ConfigChecker;
import com.anythink.core.common.base.ContextManager;

final class NetworkTypeUpdater implements Runnable {
    /**
     * Set at construction and used to fetch both the connectivity and telephony services.
     */
    public final Context appContext;

    @Override
    @SuppressLint("MissingPermission")
    public final void run() {
        try {
            // When restricted, disabled, or if the config check throws, it returns without
            // touching the stored code.
            if (ContextManager.getInstance().isRestricted(StringDecoder.decode("", ""))) {
                return;
            }
            try {
                if (!(ConfigChecker.getInstance(ContextManager.getInstance().getContext()).isEnabled())) {
                    return;
                }
            } catch (Exception e) {
                return;
            }
            Context context = appContext;
            if (context == null) return;
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode("", ""));
            // A missing ConnectivityManager returns and keeps the previous code, unlike a missing
            // active network, which stores NT_UNKNOWN.
            if (connectivityManager == null) return;

            NetworkInfo ni = connectivityManager.getActiveNetworkInfo();

            if (ni == null) {
                DeviceInfo3.setNetworkType(DeviceInfo3.NT_UNKNOWN);
                return;
            }

            // Wi-Fi stores 9. Every other transport goes through the telephony mapping, e.g. an
            // LTE type 13 becomes 4.
            if (ni.getType() == ConnectivityManager.TYPE_WIFI) {
                DeviceInfo3.setNetworkType(DeviceInfo3.NT_WIFI);
                return;
            }

            TelephonyManager telephonyManager = (TelephonyManager) appContext
                    .getSystemService(StringDecoder.decode("", ""));
            if (telephonyManager == null) {
                DeviceInfo3.setNetworkType(DeviceInfo3.NT_UNKNOWN);
                return;
            }

            int networkType = telephonyManager.getNetworkType();

            DeviceInfo3.setNetworkType(DeviceInfo3.getNetworkCategory(networkType));

        } catch (Throwable e) {
            e.getMessage();
            // Any throwable stores NT_UNKNOWN, so DeviceInfo3 never keeps the -1 initial marker
            // after a failed refresh.
            DeviceInfo3.setNetworkType(DeviceInfo3.NT_UNKNOWN);
        }

    }

    public NetworkTypeUpdater(Context context) {
        appContext = context;
    }
}
