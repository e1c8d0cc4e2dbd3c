// Stand-in for the AnyThink SDK's link opener (the SDK is not served): a link opens in the app that
// views it, whatever the mode.
package com.anythink.expressad.link;

import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.common.util.ClickNavigator;
import com.anythink.expressad.foundation.model.Campaign;

public final class LinkHandler {
    private LinkHandler() {
    }

    public static void openLink(Context context, Campaign campaign, String unitId, String link, boolean external) {
        if (context != null && !TextUtils.isEmpty(link)) {
            ClickNavigator.openUrl(context, link);
        }
    }

    public static void openLinkInMode(Context context, Campaign campaign, String unitId, String link, boolean report, boolean external, int mode) {
        openLink(context, campaign, unitId, link, external);
    }
}
