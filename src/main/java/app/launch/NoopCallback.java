package app.launch;

import ads.AdListener;

/**
 * Ad listener that reacts to no ad events.
 */
public final class NoopCallback extends AdListener {}
