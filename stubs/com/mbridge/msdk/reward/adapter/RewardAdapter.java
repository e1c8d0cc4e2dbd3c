// Stand-in for the ad SDK's reward/interstitial loader (Mintegral SDK, not served): no ad network
// here, so a load completes at once with no campaigns, reported on the main thread.
package com.mbridge.msdk.reward.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mbridge.msdk.foundation.result.LoadResult;
import com.mbridge.msdk.foundation.same.report.metrics.ReportData;

import java.util.ArrayList;

public class RewardAdapter {
    private final String placementId;
    private final String unitId;
    private boolean videoOut;
    private AdapterLoadListener loadListener;

    public RewardAdapter(Context context, String placementId, String unitId) {
        this.placementId = placementId;
        this.unitId = unitId;
    }

    public void setVideoOut(boolean videoOut) {
        this.videoOut = videoOut;
    }

    public void setLoadListener(AdapterLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void load(int count, int timeoutMillis, boolean bid, ReportData reportData) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (loadListener != null) {
                loadListener.onLoadCompleted(new ArrayList<>(), new LoadResult(), reportData);
            }
        });
    }
}
