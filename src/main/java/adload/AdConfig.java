package adload;

/** The ad settings the Application fills at start: the remote-config key of the ad types. */
public final class AdConfig {
    public static final AdConfig instance = new AdConfig();

    public String adTypes;
}
