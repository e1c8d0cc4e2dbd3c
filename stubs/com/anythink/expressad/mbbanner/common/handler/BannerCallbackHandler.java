// Stand-in for the AnyThink SDK's banner callback handler (the SDK is not served): hands a banner
// request's outcome to its listener on the main thread.
package com.anythink.expressad.mbbanner.common.handler;

import android.os.Handler;
import android.os.Looper;

import com.anythink.expressad.foundation.model.AdError2;
import com.anythink.expressad.foundation.model.Campaign;
import com.anythink.expressad.mbbanner.common.callback.BannerRequestListener;

import java.util.List;

public class BannerCallbackHandler {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void notifyLoaded(BannerRequestListener listener, String placementId, List<Campaign> campaigns) {
        if (listener != null) {
            handler.post(() -> listener.onLoaded(placementId, campaigns));
        }
    }

    public void notifyLoadFailed(BannerRequestListener listener, AdError2 error, String placementId, String requestId) {
        if (listener != null) {
            handler.post(() -> listener.onFailed(placementId, error));
        }
    }
}
