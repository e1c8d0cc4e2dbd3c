/*
 * Ad listener that adds nothing, so every callback keeps the AdListener behavior.
 */
package app.launch2;

import ads.AdListener;

public final class PlayerAdStub extends AdListener {
}
