// Stand-in for AnyThink's statistics reporter (the AnyThink SDK is not served): its reports go to
// the SDK's own server, which can't be had, so nothing is sent.
package com.anythink.core.common.stat;

public final class StatisticsReporter {
    private StatisticsReporter() {
    }

    public static void reportTime(String event, String requestId, String placementId, int networkFirmId, String adSourceId, int kind, long elapsedMs) {
    }
}
