// Stand-in for the ad SDK's VAST video creative (AppLovin SDK, not served): the media files it offers.
package com.applovin.impl.tracking;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class MediaFile {
    private final List<Uri> mediaFiles = new ArrayList<>();

    public List<Uri> getMediaFiles() {
        return mediaFiles;
    }
}
