// Stand-in for AnyThink's interstitial show task (the AnyThink SDK is not served): run off the main
// thread, it puts up the loading overlay for the unit group's loading delay, then hands the cached
// ad's adapter to AdShowRunnable on the main thread.
package com.anythink.interstitial.display;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.anythink.core.api.ATEventInterface;
import com.anythink.core.api.ATNativeAdCustomRender;
import com.anythink.core.common.model.AdCache;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;

import java.util.Map;

final class ShowAdTask implements Runnable {
    public final InterstitialAdManager manager;
    public final AdCache adCache;
    public final Activity activity;
    public final String scenario;
    public final Map<String, Object> extra;
    public final int loadingDelay;
    public final ATEventInterface eventListener;
    public final ATInterstitialListener listener;
    public final ATNativeAdCustomRender customRender;
    public final long startTime;

    ShowAdTask(InterstitialAdManager manager, AdCache adCache, Activity activity, String scenario, Map<String, Object> extra,
            int loadingDelay, ATEventInterface eventListener, ATInterstitialListener listener, ATNativeAdCustomRender customRender,
            long startTime) {
        this.manager = manager;
        this.adCache = adCache;
        this.activity = activity;
        this.scenario = scenario;
        this.extra = extra;
        this.loadingDelay = loadingDelay;
        this.eventListener = eventListener;
        this.listener = listener;
        this.customRender = customRender;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        Handler main = new Handler(Looper.getMainLooper());
        if (loadingDelay > 0) {
            main.post(() -> InterstitialAdManager.addLoadingView(manager, activity));
            SystemClock.sleep(loadingDelay);
        }
        CustomInterstitialAdapter adapter = (CustomInterstitialAdapter) adCache.getAdapter();
        main.post(new AdShowRunnable(this, adapter, adapter.getTrackingInfo()));
    }
}
