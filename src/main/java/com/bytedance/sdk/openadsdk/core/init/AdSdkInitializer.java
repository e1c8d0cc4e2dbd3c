/*
 * Sets up the shared image loader once, and only when the settings flag allows it and a context is
 * available. clearCache does nothing unless that setup succeeded; its only action is a config
 * refresh.
 */
package com.bytedance.sdk.openadsdk.core.init;

import android.content.Context;

import com.bytedance.sdk.component.config.ConfigFetcher;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.imageloader.AdLocationProvider;
import com.bytedance.sdk.openadsdk.imageloader.ImageLoaderManager;
import com.bytedance.sdk.openadsdk.multipro.MultiProcessUtils;

import strings.Strings;

public class AdSdkInitializer {
    /**
     * Parsed once, when the class is initialized.
     */
    private static final int configId = Integer.parseInt(Strings.get("", ""));
    /**
     * Set only after both loader calls succeed, so a failed attempt leaves it false and the next
     * init call tries again.
     */
    public static boolean initialized = false;

    public static void init() {
        if (!AppContext.getSettings().isInitEnabled()) {
            return;
        }

        //避免重复初始化
        if (initialized) {
            return;
        }

        Context context = AppContext.getContext();
        //判断context是否为null
        if (context == null) {
            return;
        }

        try {
            Logger2.info(Strings.get("", ""), Strings.get("", ""));
            // configure runs before warmUp, and warmUp is told whether the app runs in multiple
            // processes.
            ImageLoaderManager.getInstance().getImageLoader().configure(context, true, new AdLocationProvider(context));
            ImageLoaderManager.getInstance().getImageLoader().warmUp(context, MultiProcessUtils.isMultiProcess());
            initialized = true;
        } catch (Exception e) {
            // The exception is only logged, and initialized stays false.
            Logger2.error(Strings.get("", ""), Strings.get("", ""), e.getMessage());
        }
    }

    public static void clearCache() {
        if (!initialized || !AppContext.getSettings().isInitEnabled()) return;

        Context context = AppContext.getContext();
        if (context == null) return;
        // Despite the method name, nothing local is cleared here; it asks ConfigFetcher to refresh
        // the config with configId.
        ConfigFetcher.refreshIfEnabled(context, configId);
    }
}
