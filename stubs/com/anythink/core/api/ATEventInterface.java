// Stand-in for AnyThink's download event listener (the AnyThink SDK is not served): an app may
// hand one in with show(); the SDK's extension handler hears through it.
package com.anythink.core.api;

public interface ATEventInterface {
}
