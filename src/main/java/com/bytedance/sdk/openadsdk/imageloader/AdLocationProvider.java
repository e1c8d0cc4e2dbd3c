/*
 * Supplies RequestConfig values for the SDK's network component: the app id, trusted host lists,
 * app name and version, a fixed SDK version code and a device identifier. The host list depends
 * first on the site id from AppContext settings. Only when that id is empty does it depend on the
 * build region type from AdUtils. Key–value settings are read and written through
 * MultiProcessPrefs under the file name held in defaultHost, so values saved by storeValues are
 * the ones getStoredString later reads.
 */
package com.bytedance.sdk.openadsdk.imageloader;

import android.content.Context;
import android.location.Address;
import android.text.TextUtils;

import com.bytedance.sdk.component.config.RequestConfig;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.DeviceIdHelper;
import com.bytedance.sdk.openadsdk.multipro.data.MultiProcessPrefs;
import com.bytedance.sdk.openadsdk.utils.AdUtils;

import java.util.Map;

public class AdLocationProvider implements RequestConfig {
    private final Context context;

    /**
     * Used as the MultiProcessPrefs file name by both storeValues and getStoredString. It is
     * public and not final, so reassigning it sends later reads and writes to a different file.
     */
    public static String defaultHost =
            a2.a_2.k("", "");

    public AdLocationProvider(Context context) {
        this.context = context;
    }

    @Override
    public int getAppId() {
        // Integer.parseInt throws NumberFormatException if the string is not a decimal integer,
        // and nothing here catches it.
        return Integer.parseInt(a2.a_2.k("", ""));
    }

    @Override
    public String[] getTrustedHosts() {
        // This is the fallback list. It is returned when the site id is set but matches neither
        // special value, and when there is no site id and the region type is neither 1 nor 2.
        String[] defaultHosts = {
                a2.a_2.k("", ""),
                a2.a_2.k("", ""),
                a2.a_2.k("", ""),
                a2.a_2.k("", "")
        };
        // A non-empty site id decides the result on its own. The region type is consulted only
        // when the site id is null or empty.
        String siteId = AppContext.getSettings().getSiteId();
        if (!TextUtils.isEmpty(siteId)) {
            if (a2.a_2.k("", "").equals(siteId) || a2.a_2.k("", "").equals(siteId)) {
                return new String[]{
                        a2.a_2.k("", ""),
                        a2.a_2.k("", ""),
                        a2.a_2.k("", ""),
                        a2.a_2.k("", "")
                };
            }
            return defaultHosts;
        }
        int buildRegion = AdUtils.getRegionType();
        // Region types 1 and 2 share one alternate list; every other value falls through to the
        // defaults.
        if (buildRegion == 2 || buildRegion == 1) {
            return new String[]{
                    a2.a_2.k("", ""),
                    a2.a_2.k("", ""),
                    a2.a_2.k("", ""),
                    a2.a_2.k("", "")
            };
        }
        return defaultHosts;
    }

    @Override
    public String getStoredString(Context context, String key_saas_url, String appSaas_host) {
        // The context argument is not used. The key and the fallback value passed as appSaas_host
        // go straight to MultiProcessPrefs under defaultHost.
        return MultiProcessPrefs.getString(defaultHost, key_saas_url, appSaas_host);
    }

    @Override
    public void storeValues(Context context, Map<String, ?> infos) {
        // A null map does nothing. Only Integer, Long, Float, Boolean and String values are
        // written; Double, null and other types are skipped silently. Any Throwable ends the loop,
        // and entries already written stay written.
        if (infos != null) {
            try {
                for (Map.Entry<String, ?> entry : infos.entrySet()) {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    if (value instanceof Integer) {
                        MultiProcessPrefs.putInteger(defaultHost, key, (Integer) value);
                    } else if (value instanceof Long) {
                        MultiProcessPrefs.putLong(defaultHost, key, (Long) value);
                    } else if (value instanceof Float) {
                        MultiProcessPrefs.putFloat(defaultHost, key, (Float) value);
                    } else if (value instanceof Boolean) {
                        MultiProcessPrefs.putBoolean(defaultHost, key, (Boolean) value);
                    } else if (value instanceof String) {
                        MultiProcessPrefs.putString(defaultHost, key, (String) value);
                    }
                }
            } catch (Throwable ignored) {
            }

        }
    }

    @Override
    public Address getAddress(Context context) {
        // Callers never get an address from this provider.
        return null;
    }

    @Override
    public String getAppName() {
        return a2.a_2.k("", "");
    }

    @Override
    public String getAppVersion() {
        return a2.a_2.k("", "");
    }

    @Override
    public int getSdkVersionCode() {
        return 5703;
    }

    @Override
    public String getProcessName() {
        // Returns the identifier DeviceIdHelper gives for the context captured in the constructor,
        // not a process name.
        return DeviceIdHelper.getDeviceId(this.context);
    }
}
