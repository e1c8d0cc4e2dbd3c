// Stand-in for the ad SDK's event chain engine (not published): routes chain events to the host.
package com.bytedance.sdk.component.uchain.listener;

public interface ICustomRouter {
}
