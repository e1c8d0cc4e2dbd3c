/*
 * Presents one cached interstitial for a ShowAdTask, using the adapter and unit info fixed at
 * construction. It sets the task's scenario on the adapter, attaches a download listener when an
 * extension handler exists, then shows either through the manager's native rendering path or
 * through the adapter's own show call. Both paths wrap an AdViewDialog that carries the task's
 * listener. Afterwards it reports the time since the task's start and, for shows that used a
 * loading overlay, removes the overlay and clears the manager's showing flag.
 */
package com.anythink.interstitial.display;

import android.os.SystemClock;
import android.view.ViewGroup;

import com.anythink.core.api.IExHandler;
import com.anythink.core.common.base.ContextManager;
import com.anythink.core.common.model.AdUnitInfo;
import com.anythink.core.common.stat.StatisticsReporter;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;
import strings.StringDecoder;

final class AdShowRunnable implements Runnable {
    public final CustomInterstitialAdapter adapter;
    public final AdUnitInfo adUnitInfo;
    public final ShowAdTask task;

    public AdShowRunnable(ShowAdTask task, CustomInterstitialAdapter customInterstitialAdapter, AdUnitInfo adUnitInfo) {
        this.task = task;
        this.adapter = customInterstitialAdapter;
        this.adUnitInfo = adUnitInfo;
    }

    @Override
    public final void run() {
        // The scenario is set before either show path runs, so the adapter shows and reports under
        // it.
        this.adapter.setScenario(this.task.scenario);
        IExHandler handler = ContextManager.getInstance().getExHandler();
        // The extension handler may be absent; then no download listener is attached and showing
        // goes ahead unchanged.
        if (handler != null) {
            CustomInterstitialAdapter customInterstitialAdapter = this.adapter;
            customInterstitialAdapter.setAdDownloadListener(handler.createDataFetchListener(customInterstitialAdapter, null, this.task.eventListener));
        }
        AdViewDialog adViewDialog = new AdViewDialog(this.adapter, this.task.listener);
        // Mixed-format type 0 takes the manager's native rendering path. Any other value lets the
        // adapter show itself with a null second argument, with the dialog wrapped so its
        // callbacks reach the task listener.
        if (this.adapter.getMixedFormatAdType() == 0) {
            InterstitialAdManager.showNativeAd(this.task.manager, this.task.activity, adViewDialog, this.task.adCache, this.adUnitInfo, this.task.scenario, this.task.customRender);
        } else {
            this.adapter.internalShow(this.task.activity, null, new AdUnitDetailAdapter(adViewDialog));
        }
        AdUnitInfo trackingInfo = this.adapter.getTrackingInfo();
        // Elapsed time is counted from the task's start time on the same elapsedRealtime clock.
        // For example, a start of 1000 ms and a current reading of 1250 ms reports 250. The
        // constant 4 is passed as it stands.
        StatisticsReporter.reportTime(StringDecoder.decode("", ""), trackingInfo.getTrackRequestId(), trackingInfo.getTrackPlacementId(), trackingInfo.getNetworkFirmId(), trackingInfo.getAdSourceId(), 4, SystemClock.elapsedRealtime() - this.task.startTime);
        // Remove the loading overlay once the ad has been handed over for display
        if (this.task.loadingDelay > 0 && InterstitialAdManager.getShowingFlag(this.task.manager).get()) {
            // The overlay may never have been inflated, so its parent is looked up only when the
            // view exists.
            if (InterstitialAdManager.getLoadingView(this.task.manager) != null) {
                ((ViewGroup) InterstitialAdManager.getLoadingView(this.task.manager).getParent()).removeView(InterstitialAdManager.getLoadingView(this.task.manager));
            }
            // Clearing the shared flag reopens show; while it stays true, every later show call
            // returns early.
            InterstitialAdManager.getShowingFlag(this.task.manager).set(false);
        }
    }
}
