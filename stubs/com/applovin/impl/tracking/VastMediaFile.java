// Stand-in for the ad SDK's VAST resource (AppLovin SDK, not served): the static, iframe or HTML
// resource of a companion, kept as the first such child's text. Its short-named kind (Nt: a_2 aYT static, aYU iframe,
// aYV HTML) tells the caching task what to do with it; u and dZ put the cached file's address or the cached HTML in.
package com.applovin.impl.tracking;

import android.net.Uri;

import com.applovin.impl.sdk.Sdk;
import com.applovin.impl.sdk.utils.SearchViewModel;

public class VastMediaFile {
    public enum a_2 {
        aYT, aYU, aYV
    }

    private final String type;
    private String content;
    private Uri cachedUri;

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

    public a_2 Nt() {
        return type.startsWith("HTML") ? a_2.aYV : type.startsWith("IFrame") ? a_2.aYU : a_2.aYT;
    }

    public String getContent() {
        return content;
    }

    public void dZ(String html) {
        content = html;
    }

    /** The resource's URL, for a static or iframe resource: the cached file's once it is cached. */
    public Uri getUri() {
        return cachedUri != null ? cachedUri : type.startsWith("HTML") ? null : Uri.parse(content);
    }

    public void u(Uri uri) {
        cachedUri = uri;
    }
}
