// Stand-in for the ad SDK's image loading helper (AppLovin SDK, not served): shows a local image URI.
package com.applovin.impl.sdk.utils;

import android.net.Uri;
import android.widget.ImageView;

import com.applovin.impl.sdk.Sdk;

public class ImageViewUtils {
    public static void setImageUri(ImageView imageView, Uri uri, Sdk sdk) {
        if (uri != null && !"http".equals(uri.getScheme()) && !"https".equals(uri.getScheme())) {
            imageView.setImageURI(uri);
        }
    }
}
