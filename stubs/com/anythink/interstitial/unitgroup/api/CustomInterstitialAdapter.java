// Stand-in for AnyThink's interstitial network adapter (the AnyThink SDK is not served): each
// network's adapter shows its loaded ad and reports to the listener it is handed.
package com.anythink.interstitial.unitgroup.api;

import android.app.Activity;
import android.view.ViewGroup;

import com.anythink.core.api.ATBaseAdAdapter;
import com.anythink.core.common.model.AdUnitInfo;

public abstract class CustomInterstitialAdapter extends ATBaseAdAdapter {
    protected String scenario;
    protected Object adDownloadListener;

    protected CustomInterstitialAdapter(AdUnitInfo trackingInfo) {
        super(trackingInfo);
    }

    public void setScenario(String scenario) {
        this.scenario = scenario;
    }

    public void setAdDownloadListener(Object adDownloadListener) {
        this.adDownloadListener = adDownloadListener;
    }

    /** 0 where the ad is a native ad shown as an interstitial (mixed format). */
    public int getMixedFormatAdType() {
        return 1;
    }

    public abstract void internalShow(Activity activity, ViewGroup container, CustomInterstitialEventListener listener);
}
