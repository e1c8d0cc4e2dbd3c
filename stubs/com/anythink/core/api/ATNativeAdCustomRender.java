// Stand-in for AnyThink's custom native render hook (the AnyThink SDK is not served): an app may
// hand one in with show() to draw a mixed-format native ad itself.
package com.anythink.core.api;

public interface ATNativeAdCustomRender {
}
