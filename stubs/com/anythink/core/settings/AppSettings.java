// Stand-in for the AnyThink SDK's settings of one app (the SDK is not served); SettingsManager hands it out.
// No setting is fetched here, so each value is its default: report mode 1, no loading icon or text
// (the interstitial's loading overlay then shows its own).
package com.anythink.core.settings;

public class AppSettings {
    private int reportMode = 1;
    private String loadingIconUrl = "";
    private String loadingText = "";

    public int getReportMode() {
        return reportMode;
    }

    public String getLoadingIconUrl() {
        return loadingIconUrl;
    }

    public String getLoadingText() {
        return loadingText;
    }
}
