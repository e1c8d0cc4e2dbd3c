// Stand-in for the ad SDK's MIME type helper (com.bytedance.sdk.component.utils.MimeTypeUtils): the type of a URL's file
// by its extension, as Android's MIME map gives it (pangle-core).
package com.bytedance.sdk.component.utils;

import android.content.Context;
import android.webkit.MimeTypeMap;

public class MimeTypeUtils {
    public static String getMimeType(Context context, String url) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        return extension == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
    }
}
