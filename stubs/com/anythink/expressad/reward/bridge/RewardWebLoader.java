// Stand-in for the AnyThink SDK's rewarded template loader (the SDK and its template server are not
// served): the campaigns a load returns are offered as they are (answered on the main thread), a campaign's video is ready once
// the resource loader keeps it, and a page is ready where its resource is kept.
package com.anythink.expressad.reward.bridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.anythink.expressad.foundation.model.AdError2;
import com.anythink.expressad.foundation.model.Campaign;
import com.anythink.expressad.videocommon.cache.ResourceLoader;
import com.anythink.expressad.videocommon.reward.AdSettings;

import java.util.concurrent.CopyOnWriteArrayList;

final class RewardWebLoader {
    public static final int ERROR_NO_CAMPAIGN = 3;
    public static final int ERROR_NOT_CACHED = 8;
    private final Handler main = new Handler(Looper.getMainLooper());

    void startLoad(Context context, boolean isVideo, int adType, boolean muted, int format, String placementId,
            String unitId, String campaignId, CopyOnWriteArrayList<Campaign> campaigns, PlayCallback playCallback,
            ResultListener resultListener) {
        if (campaigns == null || campaigns.isEmpty()) {
            main.post(() -> playCallback.onCampaignError("", campaigns, new AdError2(ERROR_NO_CAMPAIGN, "no campaign")));
            return;
        }
        String requestId = campaigns.get(0).getRequestId();
        main.post(() -> playCallback.onCampaignReady(requestId, "", unitId + "_" + campaignId, campaigns));
    }

    void loadCampaign(Context context, Campaign campaign, String placementId, String unitId, String campaignId,
            ResultListener listener) {
        String url = campaign.getVideoUrl();
        if (TextUtils.isEmpty(url)) {
            listener.onCacheError(campaign.getRequestId(), new AdError2(ERROR_NOT_CACHED, "no video"));
            return;
        }
        String cached = ResourceLoader.getInstance().getCachedPath(url);
        if (!TextUtils.isEmpty(cached)) {
            listener.onCacheReady(campaign.getRequestId(), "", cached);
            return;
        }
        ResourceLoader.getInstance().load(url, new ResourceLoader.LoadListener() {
            @Override
            public void onSuccess(String loaded) {
                main.post(() -> listener.onCacheReady(campaign.getRequestId(), "", ResourceLoader.getInstance().getCachedPath(loaded)));
            }

            @Override
            public void onError(String message, String failed) {
                main.post(() -> listener.onCacheError(campaign.getRequestId(), new AdError2(ERROR_NOT_CACHED, message)));
            }
        });
    }

    void loadBtPage(boolean autoPlay, Handler handler, boolean showEndCard, boolean muted, String cacheKey,
            String requestKey, String sessionKey, String campaignId, int requestMode, Campaign campaign,
            CopyOnWriteArrayList campaigns, String resourcePath, String sessionKey2, AdSettings settings,
            LoadCallback callback) {
        loadPage(resourcePath, callback);
    }

    void loadWebPage(boolean autoPlay, Handler handler, boolean showEndCard, boolean muted, String cacheKey,
            String videoUrl, int requestMode, Campaign campaign, CopyOnWriteArrayList campaigns, String resourcePath,
            String requestKey, String sessionKey, String cacheKey2, AdSettings settings, LoadCallback callback) {
        loadPage(resourcePath, callback);
    }

    private static void loadPage(String resourcePath, LoadCallback callback) {
        if (TextUtils.isEmpty(resourcePath)) {
            callback.onError(new AdError2(ERROR_NOT_CACHED, "page not cached"));
        } else {
            callback.onLoaded();
        }
    }

    interface ResultListener {
        void onCacheReady(String requestId, String sessionId, String cacheKey);

        void onCacheError(String requestId, AdError2 error);
    }

    interface PlayCallback {
        void onCampaignReady(String requestId, String sessionId, String cacheKey, CopyOnWriteArrayList<Campaign> campaigns);

        void onCampaignError(String requestId, CopyOnWriteArrayList<Campaign> campaigns, AdError2 error);
    }

    interface LoadCallback {
        void onLoaded();

        void onError(AdError2 error);
    }

    static final class InstanceHolder {
        private static final RewardWebLoader instance = new RewardWebLoader();

        static RewardWebLoader getInstance() {
            return instance;
        }
    }
}
