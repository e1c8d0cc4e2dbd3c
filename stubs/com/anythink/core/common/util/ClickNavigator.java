// Stand-in for the AnyThink SDK's click handler (the SDK is not served): opens a link in the
// app that views it.
package com.anythink.core.common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class ClickNavigator {
    private ClickNavigator() {
    }

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
