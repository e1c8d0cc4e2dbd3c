// Stand-in for the ad SDK's debugger record (AppLovin SDK, not served): the copied screens name both a
// mediated network and an ad unit by it, so it holds a name, status, the SDK and adapter versions
// found in the app, and for an ad unit its id, kind and SDK.
package com.applovin.impl.mediation.debugger.info;

public class AdUnit {
    public enum AdUnitStatus {
        MISSING, INVALID, COMPLETE, DISABLED
    }

    private final String displayName;
    private final AdUnitStatus status;
    private final String sdkVersion;
    private final String adapterVersion;
    private final String latestAdapterVersion;
    private String adUnitId;
    private AdUnitFormat format = AdUnitFormat.STANDARD;
    private com.applovin.impl.sdk.AppLovinSdkImpl sdk;
    // The network's TCF vendor consent watch; no network here has an IAB vendor id, so it has no index.
    private final com.applovin.impl.privacy.consent.TcfListener tcfListener =
            new com.applovin.impl.privacy.consent.TcfListener(com.applovin.impl.privacy.consent.TcfListener.ConsentKind.VENDOR, null);

    public enum AdUnitFormat {
        STANDARD, MULTI_AD
    }

    public AdUnit(String displayName, AdUnitStatus status, String sdkVersion, String adapterVersion, String latestAdapterVersion) {
        this.displayName = displayName;
        this.status = status;
        this.sdkVersion = sdkVersion;
        this.adapterVersion = adapterVersion;
        this.latestAdapterVersion = latestAdapterVersion;
    }

    public String getDisplayName() {
        return displayName;
    }

    public AdUnitStatus getStatus() {
        return status;
    }

    public boolean isSdkAvailable() {
        return sdkVersion != null;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public boolean isAdapterAvailable() {
        return adapterVersion != null;
    }

    public String getAdapterVersion() {
        return adapterVersion;
    }

    /** Bidding is served through a network's adapter, and no network adapters are present here. */
    public boolean hasBidding() {
        return false;
    }

    public String getLatestAdapterVersion() {
        return latestAdapterVersion;
    }

    public boolean hasAdapterUpdate() {
        return latestAdapterVersion != null && adapterVersion != null && !latestAdapterVersion.equals(adapterVersion);
    }

    /** Makes this record an ad unit with this id and kind, served through this SDK. */
    public AdUnit asAdUnit(String adUnitId, AdUnitFormat format, com.applovin.impl.sdk.AppLovinSdkImpl sdk) {
        this.adUnitId = adUnitId;
        this.format = format;
        this.sdk = sdk;
        return this;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public AdUnitFormat getFormat() {
        return format;
    }

    public com.applovin.impl.sdk.AppLovinSdkImpl getSdk() {
        return sdk;
    }

    public com.applovin.impl.privacy.consent.TcfListener getTcfListener() {
        return tcfListener;
    }

    public int getIconResourceId() {
        return 0;
    }

    @Override
    public String toString() {
        return displayName;
    }
}
