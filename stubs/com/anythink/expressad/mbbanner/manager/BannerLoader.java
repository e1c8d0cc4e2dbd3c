// Stand-in for the AnyThink SDK's banner loader (the SDK and its ad server are not served): it
// offers the campaigns of the campaign set it is given, fails with "no fill" where there are none,
// and ends the request either way; a resource that fails later is reported as a failed load.
package com.anythink.expressad.mbbanner.manager;

import android.content.Context;

import com.anythink.expressad.foundation.model.AdError2;
import com.anythink.expressad.foundation.model.Campaign;
import com.anythink.expressad.foundation.model.CampaignSet;
import com.anythink.expressad.mbbanner.callback.RequestFinishedCallback;
import com.anythink.expressad.mbbanner.common.callback.BannerRequestListener;
import com.anythink.expressad.mbbanner.common.handler.BannerCallbackHandler;
import com.anythink.expressad.mbbanner.request.AdSession2;

public class BannerLoader {
    public static final int ERROR_NO_FILL = 3;
    private final AdSession2 session;
    private final BannerRequestListener listener;
    private final BannerCallbackHandler handler;

    public BannerLoader(Context context, AdSession2 session, BannerRequestListener listener, BannerCallbackHandler handler) {
        this.session = session;
        this.listener = listener;
        this.handler = handler;
    }

    public void load(String placementId, CampaignSet campaignSet, RequestFinishedCallback finished) {
        if (campaignSet != null && campaignSet.offers != null && !campaignSet.offers.isEmpty()) {
            handler.notifyLoaded(listener, placementId, campaignSet.offers);
        } else {
            handler.notifyLoadFailed(listener, new AdError2(ERROR_NO_FILL, "no fill"), placementId, null);
        }
        if (finished != null) {
            finished.onRequestFinished(placementId);
        }
    }

    public void handleResourceResult(String placementId, int code, String message, boolean loading, Campaign campaign) {
        handler.notifyLoadFailed(listener, new AdError2(code, message), placementId, campaign != null ? campaign.getRequestId() : null);
    }
}
