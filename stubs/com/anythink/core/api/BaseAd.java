// Stand-in for AnyThink's base of a loaded ad object (the AnyThink SDK is not served).
package com.anythink.core.api;

public abstract class BaseAd {
}
