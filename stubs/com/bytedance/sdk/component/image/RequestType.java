// Stand-in for the ad SDK's image loader core (not published): what a load asks for: decoded bitmap, raw bytes, or either as the data shows (pangle-components).
package com.bytedance.sdk.component.image;

public enum RequestType {
    BITMAP, RAW, AUTO
}
