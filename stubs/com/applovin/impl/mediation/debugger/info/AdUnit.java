// Stand-in for the ad SDK's mediated network as its debugger lists it (AppLovin SDK, not served):
// its name, status and the SDK and adapter versions found in the app.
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

    public String getLatestAdapterVersion() {
        return latestAdapterVersion;
    }

    public boolean hasAdapterUpdate() {
        return latestAdapterVersion != null && adapterVersion != null && !latestAdapterVersion.equals(adapterVersion);
    }

    public int getIconResourceId() {
        return 0;
    }

    @Override
    public String toString() {
        return displayName;
    }
}
