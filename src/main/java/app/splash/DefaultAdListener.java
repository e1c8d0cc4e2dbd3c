/*
 * An ad listener that overrides nothing, so every callback keeps the base behaviour.
 */
package app.splash;

import ads.AdListener;

public final class DefaultAdListener extends AdListener {
}
