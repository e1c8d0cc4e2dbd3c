// Stand-in for the AnyThink SDK's video alert report (the SDK is not served): its reports go to
// the SDK's own server, which can't be had, so nothing is sent.
package com.anythink.expressad.foundation.model;

public class AlertUtils {
    public static final int STATUS_REWARDED = 1;
    public static final int STATUS_NOT_REWARDED = 0;

    public AlertUtils(String key, String campaignId, String appId, String videoId, String unitId, int readyStatus) {
    }

    public AlertUtils(String key, String campaignId, String appId, String videoId, String unitId, int readyStatus, int code, String message) {
    }

    public void report(int status) {
    }
}
