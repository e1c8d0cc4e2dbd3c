// Stand-in for the resource updater SDK's local update strategy, which the listeners keep (and call nothing on).
package com.bykv.vk.openvk.preload.geckox.strategy;

public class LocalStrategy {
}
