// Stand-in for the AnyThink SDK's app setting from its server (the SDK is not served): the report
// mode; no setting is fetched here, so it is the default (1).
package com.anythink.core.settings;

public class AppSettings {
    private int reportMode = 1;

    public int getReportMode() {
        return reportMode;
    }
}
