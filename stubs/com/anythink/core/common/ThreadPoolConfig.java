// Stand-in for AnyThink's placement ad manager (the AnyThink SDK is not served): one a placement, it keeps the ads
// that the network adapters loaded for one placement and hands the next unshown one to show. No
// ad network is served here, so a load finds none and tells its callback so.
package com.anythink.core.common;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.common.base.LoadCallback;
import com.anythink.core.common.model.AdCache;
import com.anythink.core.common.model.AdUnitBase;
import com.anythink.core.common.model.SearchViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ThreadPoolConfig {
    private static final Map<String, ThreadPoolConfig> byPlacement = new ConcurrentHashMap<>();
    private final String placementId;
    private final List<AdCache> ads = new CopyOnWriteArrayList<>();

    private ThreadPoolConfig(String placementId) {
        this.placementId = placementId;
    }

    public static ThreadPoolConfig create(Context context, String placementId, String format) {
        return byPlacement.computeIfAbsent(placementId, ThreadPoolConfig::new);
    }

    public static String createRequestId(AdUnitBase snapshot) {
        return UUID.randomUUID().toString();
    }

    /** A network adapter's loaded ad. */
    public void addAdCache(AdCache adCache) {
        ads.add(adCache);
    }

    public AdCache getAdCache(Context context, boolean includeShown, boolean checkValid, Map<String, Object> extra) {
        return ads.isEmpty() ? null : ads.get(0);
    }

    public void markAdUsed(AdCache adCache) {
        ads.remove(adCache);
    }

    public boolean shouldReload(Object reason) {
        return ads.isEmpty();
    }

    public List<ATAdInfo> getValidAds(Context context) {
        List<ATAdInfo> infos = new ArrayList<>();
        for (int i = 0; i < ads.size(); i++) {
            infos.add(new ATAdInfo(placementId));
        }
        return infos;
    }

    public ATAdStatusInfo checkAdStatus(Context context, Map<String, Object> extra) {
        return new ATAdStatusInfo(false, !ads.isEmpty(), ads.isEmpty() ? null : new ATAdInfo(placementId));
    }

    public void loadAd(Context context, String format, String placementId, SearchViewModel request, LoadCallback callback) {
        if (callback != null) {
            callback.onLoadFinished(placementId, !ads.isEmpty());
        }
    }
}
