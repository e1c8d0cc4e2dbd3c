// Stand-in for AnyThink's native ad handle (the AnyThink SDK is not served): the native ad that a
// mixed-format renderer draws.
package com.anythink.core.api;

public class ATNativeAdInfo {
}
