package ads.model;

// A placement's settings: how long a cached ad stays valid, the cache it shares, and whether
// it is served only while ads are enabled.
public final class AdHeader {
    public final int expiryMinutes;
    public final int key;
    public final boolean requiresNetwork;

    public AdHeader(int expiryMinutes, int key, boolean requiresNetwork) {
        this.expiryMinutes = expiryMinutes;
        this.key = key;
        this.requiresNetwork = requiresNetwork;
    }

    public AdHeader(int expiryMinutes) {
        this(expiryMinutes, 0, false);
    }
}
