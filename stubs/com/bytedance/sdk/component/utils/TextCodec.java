// Stand-in for the ad SDK's text codec (com.bytedance.sdk.component.utils.TextCodec): reads a cached index file's text
// as Base64; the SDK's own encoding is not known (pangle-core).
package com.bytedance.sdk.component.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class TextCodec {
    public static String decode(String text) {
        try {
            return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
