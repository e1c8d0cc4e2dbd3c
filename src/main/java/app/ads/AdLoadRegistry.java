package app.ads;

import app.ads.loader.AdLoadController;

/** Holds the ad load controller that the Application registers at start. */
public final class AdLoadRegistry {
    public static final AdLoadRegistry instance = new AdLoadRegistry();

    public AdLoadController loader;
}
