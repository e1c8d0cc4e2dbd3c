package app.metrics;

/**
 * Whether the browser injects its own page script into a site's pages (BrowserChromeClient once a
 * page is 80% loaded, BrowserWebViewClient when it has finished) where the server sent no script for
 * that domain: the sites that SiteType gives a parser of their own get it, so their pages reach it.
 */
public final class SiteRule {
    public static final Companion Companion = new Companion();

    public final SiteType type;
    public final boolean injectOnProgress;
    public final boolean injectOnFinish;

    public SiteRule(SiteType type, boolean injectOnProgress, boolean injectOnFinish) {
        this.type = type;
        this.injectOnProgress = injectOnProgress;
        this.injectOnFinish = injectOnFinish;
    }

    public static final class Companion {
        // The rule of the site with this domain (the host's last two labels), or null for none.
        public final SiteRule query(String domain) {
            SiteType type = SiteType.companion.with(domain);
            return type == null ? null : new SiteRule(type, true, true);
        }
    }
}
