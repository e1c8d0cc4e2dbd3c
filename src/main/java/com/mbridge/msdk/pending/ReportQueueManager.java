/*
 * Gives the rest of the SDK one singleton entry point to the preload queue. The add methods
 * forward units to the queue, catching and logging any exception, and start reads the preload
 * interval from the current settings to begin the queue's cycle.
 */
package com.mbridge.msdk.pending;

import com.mbridge.msdk.foundation.tools.SdkLog;
import com.mbridge.msdk.setting.DefaultSettings;
import com.mbridge.msdk.setting.Setting;
import com.mbridge.msdk.setting.SettingManager;

import app.util.AppUtils;
import strings.StringDecoder;

public class ReportQueueManager {
    private ReportQueueManager() {
    }

    public static final class InstanceHolder {
        public static ReportQueueManager INSTANCE = new ReportQueueManager();
    }

    public static ReportQueueManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void addInterstitialList(String placementId, String unitId) {
        try {
            ReportQueue.InstanceHolder.INSTANCE.addInterstitial(placementId, unitId);
        } catch (Exception e) {
            SdkLog.logError(StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                            + e.getMessage());
        }
    }

    public void addRewardList(String placementId, String unitId) {
        try {
            ReportQueue.InstanceHolder.INSTANCE.addReward(placementId, unitId);
        } catch (Exception e) {
            SdkLog.logError(StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + e.getMessage());
        }
    }

    /**
     * Falls back to default settings when none are fetched. The interval is in seconds and turned
     * into milliseconds, so 30 starts a 30000 ms cycle; zero or a negative interval never starts
     * the queue.
     */
    public void start() {
        Setting info = AppUtils.fetchConfig(SettingManager.getInstance());
        if (info == null) {
            SettingManager.getInstance();
            info = DefaultSettings.create();
        }

        int delay = info.getPreloadInterval();
        if (delay > 0) {
            ReportQueue.InstanceHolder.INSTANCE.start((long) (delay * 1000));
        }
    }
}
