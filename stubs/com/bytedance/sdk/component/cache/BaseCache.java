// Stand-in for the ad SDK's event-log core (not published): the base of the event caches.
package com.bytedance.sdk.component.cache;

public abstract class BaseCache implements CacheStrategy {
}
