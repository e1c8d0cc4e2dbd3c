// Stand-in for the resource updater SDK's offline-resource loader (not in the first commit): a handle the host asks
// for and hands back (pangle-core).
package com.bykv.vk.openvk.preload.falconx.loader;

public interface ILoader {
}
