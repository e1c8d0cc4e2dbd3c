// Stand-in for the ad SDK's image loader core (not published): one step of a load; it hands the request on with Request.nextStep (pangle-components).
package com.bytedance.sdk.component.d.handler;

import com.bytedance.sdk.component.image.core.Request;

public interface Step {
    void handle(Request request);

    String getName();
}
