// Stand-in for the ad SDK's VAST video creative (AppLovin SDK, not served): the media files it offers,
// read from a Linear node's MediaFile children.
package com.applovin.impl.tracking;

import android.net.Uri;

import com.applovin.impl.sdk.Sdk;
import com.applovin.impl.sdk.utils.SearchViewModel;
import com.applovin.impl.sdk.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MediaFile {
    private final List<Uri> mediaFiles = new ArrayList<>();

    public static MediaFile parse(SearchViewModel node, MediaFile existing, AdContext context, Sdk sdk) {
        MediaFile mediaFile = existing != null ? existing : new MediaFile();
        SearchViewModel files = node.getChild("MediaFiles");
        if (files != null) {
            for (SearchViewModel file : files.getChildList("MediaFile")) {
                if (StringUtils.isValidString(file.getValue())) {
                    mediaFile.mediaFiles.add(Uri.parse(file.getValue().trim()));
                }
            }
        }
        return mediaFile;
    }

    public List<Uri> getMediaFiles() {
        return mediaFiles;
    }
}
