// Stand-in for the ad SDK's short-named VAST video file (AppLovin SDK, not served): the media file an ad plays, the
// first of its video creative's; its URL (Gm) is replaced by the cached file's (j).
package com.applovin.impl.b;

import android.net.Uri;

public class o {
    private Uri uri;

    public o(Uri uri) {
        this.uri = uri;
    }

    public Uri Gm() {
        return uri;
    }

    public void j(Uri uri) {
        this.uri = uri;
    }
}
