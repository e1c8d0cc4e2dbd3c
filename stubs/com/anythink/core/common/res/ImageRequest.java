// Stand-in for AnyThink's image request (the AnyThink SDK is not served): the kind and url of an
// image to fetch.
package com.anythink.core.common.res;

public class ImageRequest {
    public final int type;
    public final String url;

    public ImageRequest(int type, String url) {
        this.type = type;
        this.url = url;
    }
}
