// Stand-in for the AnyThink SDK's tracking report kinds (the SDK is not served).
package com.anythink.expressad.tracking.constants;

public final class ReportType {
    public static final int DISPLAY = 1;
    public static final int REWARD_PLAY = 2;

    private ReportType() {
    }
}
