// Stand-in for the ad SDK's ad hand-over holder (com.bytedance.sdk.openadsdk.core.AdStateHolder, not in the copy): keeps the ad data a screen is started with until it reads it; the copy hands over no ad model, so there is none to read (pangle-core).
package com.bytedance.sdk.openadsdk.core;

import com.bytedance.sdk.openadsdk.core.model.AdData;
import com.bytedance.sdk.openadsdk.core.model.AdModel;

public class AdStateHolder {
    private static final AdStateHolder INSTANCE = new AdStateHolder();
    private AdData adData;

    public static AdStateHolder getInstance() {
        return INSTANCE;
    }

    public AdModel getAdModel() {
        return null;
    }

    public AdData getAdData() {
        return adData;
    }

    public void setAdData(AdData adData) {
        this.adData = adData;
    }

    public void clear() {
        adData = null;
    }
}
