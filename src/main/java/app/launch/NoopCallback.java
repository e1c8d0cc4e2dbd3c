package app.launch;

import app.ads.AdListener;

/**
 * Ad listener that reacts to no ad events.
 */
public final class NoopCallback extends AdListener {}
