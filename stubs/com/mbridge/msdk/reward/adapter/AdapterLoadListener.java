// Stand-in for the ad SDK's load listener (Mintegral SDK, not served).
package com.mbridge.msdk.reward.adapter;

import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.result.LoadResult;
import com.mbridge.msdk.foundation.same.report.metrics.ReportData;

import java.util.List;

public interface AdapterLoadListener {
    void onLoadCompleted(List<CampaignEx> campaigns, LoadResult result, ReportData reportData);

    void onLoadFailed(String message, ReportData reportData);

    void onCampaignsReceived(List<CampaignEx> campaigns, ReportData reportData);
}
