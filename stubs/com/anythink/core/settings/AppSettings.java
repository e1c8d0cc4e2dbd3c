// Stand-in for the AnyThink SDK's settings of one app (the SDK is not served); SettingsManager hands it out.
// The report mode: no setting is fetched here, so it is the default (1).
package com.anythink.core.settings;

public class AppSettings {
    private int reportMode = 1;

    public int getReportMode() {
        return reportMode;
    }
}
