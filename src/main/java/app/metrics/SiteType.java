package app.metrics;

import strings.StringDecoder;

/**
 * Which parser a site's pages get (WebResourceLoader): each type stands for its site's domain, the
 * host's last two labels, kept behind the string decoder like the app's other strings.
 */
public enum SiteType {
    LINK(StringDecoder.decode("", ""), true),
    PORNHUB(StringDecoder.decode("", "")),
    JSON_SCRIPT(StringDecoder.decode("", "")),
    ANCHOR_LIST(StringDecoder.decode("", "")),
    MISS_AV(StringDecoder.decode("", "")),
    HTML_PAGE(StringDecoder.decode("", "")),
    HTML_PAGE_ALT(StringDecoder.decode("", "")),
    JSON(StringDecoder.decode("", "")),
    SCRIPT_JSON(StringDecoder.decode("", "")),
    SINGLE_LINK(StringDecoder.decode("", "")),
    REMOTE(StringDecoder.decode("", ""));

    public static final Companion companion = new Companion();
    public final String domain;
    // Whether the type's parser takes the resources that a page loads (WebResourceLoader.loadResource)
    public final boolean supported;

    SiteType(String domain) {
        this(domain, false);
    }

    SiteType(String domain, boolean supported) {
        this.domain = domain;
        this.supported = supported;
    }

    public static final class Companion {
        // The type of the site with this domain, or null for a site that has none.
        public final SiteType with(String domainKey) {
            for (SiteType type : values()) {
                if (type.domain.equals(domainKey)) {
                    return type;
                }
            }
            return null;
        }
    }
}
