// Stand-in for the ad SDK's image loader core (not published): the base of the load steps (pangle-components).
package com.bytedance.sdk.component.d.handler;

public abstract class BaseHandler implements Step {
}
