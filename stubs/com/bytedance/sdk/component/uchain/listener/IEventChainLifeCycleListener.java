// Stand-in for the ad SDK's event chain engine (not published): told of a chain's steps.
package com.bytedance.sdk.component.uchain.listener;

public interface IEventChainLifeCycleListener {
}
