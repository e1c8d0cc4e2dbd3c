/*
 * Ad listener with no overrides, so every callback keeps the base AdListener behaviour.
 */
package app.downloads;

import ads.AdListener;

public final class PlaceholderAdListener extends AdListener {
}
