// Stand-in for the resource updater SDK's cache clean-up handle (not in the first commit): the
// listener told when an update starts and ends.
package com.bykv.vk.openvk.preload.geckox.clean.cache;

public class CleanupHandle {
  public final CleanupListener listener;

  public CleanupHandle(CleanupListener listener) {
    this.listener = listener;
  }
}
