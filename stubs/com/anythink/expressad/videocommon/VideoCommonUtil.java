// Stand-in for the AnyThink SDK's preloaded page registry (the SDK is not served): the web views
// preloaded for a key, and the campaigns ready per ad format.
package com.anythink.expressad.videocommon;

import com.anythink.expressad.atsignalcommon.windvane.WindVaneWebView;
import com.anythink.expressad.foundation.model.Campaign;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class VideoCommonUtil {
    private static final Map<String, WebViewHolder> holders = new ConcurrentHashMap<>();
    private static final Map<Integer, List<Campaign>> campaigns = new ConcurrentHashMap<>();

    private VideoCommonUtil() {
    }

    public static WebViewHolder getHolder(String key) {
        return holders.get(key);
    }

    public static void putHolder(int adFormat, String key, WebViewHolder holder) {
        holders.put(key, holder);
    }

    public static void removeHolder(String key) {
        holders.remove(key);
    }

    public static void addCampaign(int adFormat, Campaign campaign) {
        campaigns.computeIfAbsent(adFormat, format -> new CopyOnWriteArrayList<>()).add(campaign);
    }

    public static void removeCampaign(int adFormat, Campaign campaign) {
        List<Campaign> list = campaigns.get(adFormat);
        if (list != null) {
            list.remove(campaign);
        }
    }

    public static final class WebViewHolder {
        private WindVaneWebView webView;
        private String sessionKey;
        private boolean ready;

        public WindVaneWebView getWebView() {
            return webView;
        }

        public void setWebView(WindVaneWebView webView) {
            this.webView = webView;
        }

        public boolean isReady() {
            return ready;
        }

        public void setReady(boolean ready) {
            this.ready = ready;
        }

        public String getSessionKey() {
            return sessionKey;
        }

        public void setSessionKey(String sessionKey) {
            this.sessionKey = sessionKey;
        }
    }
}
