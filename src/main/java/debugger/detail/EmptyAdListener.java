/*
 * Overrides nothing, so every AdListener callback keeps its inherited behavior.
 */
package debugger.detail;

import ads.AdListener;

public final class EmptyAdListener extends AdListener {
}
