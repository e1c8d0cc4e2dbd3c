// Stand-in for the ad SDK's VAST ad (AppLovin SDK, not served): its skip offset and verifications, and its
// video and companion creatives, as the VAST parse task builds it; it has no renderer to prepare.
package com.applovin.impl.tracking;

import com.applovin.impl.sdk.AppLovinAdBase;
import com.applovin.impl.sdk.Sdk;
import com.applovin.impl.sdk.ad.AdSource;

import org.json.JSONObject;

import java.util.Set;

public class AppLovinAd2 extends AppLovinAdBase {
    private final AdVerificationList verificationContainer;
    private MediaFile mediaFile;
    private CompanionAd companionAd;

    public AppLovinAd2(JSONObject adObject, AdVerificationList verificationContainer, Sdk sdk) {
        super(adObject, sdk);
        this.verificationContainer = verificationContainer;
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
