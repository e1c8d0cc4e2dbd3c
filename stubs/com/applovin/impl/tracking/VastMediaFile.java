// Stand-in for the ad SDK's VAST resource (AppLovin SDK, not served): the static, iframe or HTML
// resource of a companion, kept as the first such child's text.
package com.applovin.impl.tracking;

import android.net.Uri;

import com.applovin.impl.sdk.Sdk;
import com.applovin.impl.sdk.utils.SearchViewModel;

public class VastMediaFile {
    private final String type;
    private final String content;

    private VastMediaFile(String type, String content) {
        this.type = type;
        this.content = content;
    }

    public static VastMediaFile parse(SearchViewModel node, VastMediaFile existing, Sdk sdk) {
        if (existing != null) {
            return existing;
        }
        for (SearchViewModel child : node.getChildNodes()) {
            if (child.getName().endsWith("Resource")) {
                return new VastMediaFile(child.getName(), child.getValue());
            }
        }
        return null;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    /** The resource's URL, for a static or iframe resource. */
    public Uri getUri() {
        return type.startsWith("HTML") ? null : Uri.parse(content);
    }
}
