package adload;

import app.ads.config.UsageObserver;

// Hands the revenue and the kind of each shown ad on to the usage observer, once one is set.
public final class AdStats {
    public static final AdStats INSTANCE = new AdStats();

    public UsageObserver observer;
}
