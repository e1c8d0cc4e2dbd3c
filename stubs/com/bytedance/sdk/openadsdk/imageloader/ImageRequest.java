// Stand-in for the ad SDK's image request (com.bytedance.sdk.openadsdk.imageloader.ImageRequest) that its core hands
// the image loader: the image's URL and the key it is tagged with (pangle-core).
package com.bytedance.sdk.openadsdk.imageloader;

public class ImageRequest {
    public final String url;
    public final String key;

    public ImageRequest(String url, String key) {
        this.url = url;
        this.key = key;
    }
}
