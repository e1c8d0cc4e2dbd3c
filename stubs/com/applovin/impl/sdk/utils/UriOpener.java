// Stand-in for the ad SDK's link opener (AppLovin SDK, not served): opens the link in a browser.
package com.applovin.impl.sdk.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.applovin.impl.sdk.Sdk;

public class UriOpener {
    public static void openUri(Uri uri, Context context, Sdk sdk) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            com.applovin.impl.sdk.Logger2.e("UriOpener", "no app opens " + uri, e);
        }
    }
}
