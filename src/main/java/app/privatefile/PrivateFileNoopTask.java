/*
 * An ad listener that overrides nothing, so it keeps every AdListener default.
 */
package app.privatefile;

import ads.AdListener;

public final class PrivateFileNoopTask extends AdListener {

}
