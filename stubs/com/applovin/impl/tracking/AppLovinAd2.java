// Stand-in for the ad SDK's VAST ad (AppLovin SDK, not served): its skip offset and verifications, and its
// video and companion creatives, as the VAST parse task builds it; it has no renderer to prepare. It is the short-named
// full-screen ad e_2, and its short-named members are what the VAST caching task (e/h) reads and sets: whether it
// has a video (MX, m_2.b) and a companion (MW), the video creative (MN) and the file it plays (MO), the HTML
// template (MU, its address MV, dW sets it), the caching order (MJ) and whether the ad is handed on first (MK).
package com.applovin.impl.tracking;

import com.applovin.impl.sdk.Sdk;
import com.applovin.impl.sdk.ad.AdSource;

import org.json.JSONObject;

import java.util.Set;

public class AppLovinAd2 extends com.applovin.impl.sdk.ad.e_2 {
    private final AdVerificationList verificationContainer;
    private MediaFile mediaFile;
    private CompanionAd companionAd;
    private com.applovin.impl.b.o videoFile;
    private String htmlTemplate;
    private final CacheEvents cacheEvents = new CacheEvents();

    /** aXW: the companion and the HTML template are cached before the ad is handed on, the video after; aXX: the
     * other way round. */
    public enum b_2 {
        aXW, aXX
    }

    /** The caching task handed the ad on (JH) or failed it (JJ): nothing reads when here. */
    public static class CacheEvents {
        public void JH() {
        }

        public void JJ() {
        }
    }

    public AppLovinAd2(JSONObject adObject, AdVerificationList verificationContainer, Sdk sdk) {
        super(adObject, new Zone(null), sdk);
        this.verificationContainer = verificationContainer;
    }

    public boolean MK() {
        return adObject.optBoolean("hand_on_before_caching", false);
    }

    public b_2 MJ() {
        return adObject.optBoolean("companion_first", false) ? b_2.aXW : b_2.aXX;
    }

    public CacheEvents MH() {
        return cacheEvents;
    }

    public boolean MW() {
        return companionAd != null;
    }

    public boolean MX() {
        return com.applovin.impl.b.m_2.b(this);
    }

    public MediaFile MN() {
        return mediaFile;
    }

    public synchronized com.applovin.impl.b.o MO() {
        if (videoFile == null && MX()) {
            videoFile = new com.applovin.impl.b.o(mediaFile.getMediaFiles().get(0));
        }
        return videoFile;
    }

    public android.net.Uri MV() {
        String url = adObject.optString("html_template_url", "");
        return url.isEmpty() ? null : android.net.Uri.parse(url);
    }

    public String MU() {
        return htmlTemplate != null ? htmlTemplate : adObject.optString("html_template", "");
    }

    public void dW(String html) {
        htmlTemplate = html;
    }

    public float getSkipOffset() {
        return (float) adObject.optDouble("skip_offset", -1);
    }

    public AdVerificationList getVerificationContainer() {
        return verificationContainer;
    }

    public MediaFile getMediaFile() {
        return mediaFile;
    }

    public CompanionAd getCompanionAd() {
        return companionAd;
    }

    public Renderer getRenderer() {
        return new Renderer();
    }

    public static class Renderer {
        public void prepare() {
        }
    }

    public static class Builder {
        private Sdk sdk;
        private JSONObject json;
        private MediaFile mediaFile;
        private CompanionAd companionAd;
        private AdVerificationList verifications;

        public Builder setSdk(Sdk sdk) {
            this.sdk = sdk;
            return this;
        }

        public Builder setJson(JSONObject json) {
            this.json = json;
            return this;
        }

        public Builder setExtraJson(JSONObject extraJson) {
            return this;
        }

        public Builder set(AdSource source) {
            return this;
        }

        public Builder setCreatedAtMillis(long createdAtMillis) {
            return this;
        }

        public Builder setTitle(String title) {
            return this;
        }

        public Builder setDescription(String description) {
            return this;
        }

        public Builder set(AppDetails appDetails) {
            return this;
        }

        public Builder set(MediaFile mediaFile) {
            this.mediaFile = mediaFile;
            return this;
        }

        public Builder set(CompanionAd companionAd) {
            this.companionAd = companionAd;
            return this;
        }

        public Builder set(AdVerificationList verifications) {
            this.verifications = verifications;
            return this;
        }

        public Builder setTrackers(Set<ProgressTracker> trackers) {
            return this;
        }

        public Builder setImpressionTrackers(Set<ProgressTracker> trackers) {
            return this;
        }

        public AppLovinAd2 build() {
            AppLovinAd2 ad = new AppLovinAd2(json, verifications, sdk);
            ad.mediaFile = mediaFile;
            ad.companionAd = companionAd;
            return ad;
        }
    }
}
