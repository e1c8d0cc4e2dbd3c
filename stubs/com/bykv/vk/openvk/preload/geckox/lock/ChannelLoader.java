// Stand-in for the resource updater SDK's channel lock (not in the first commit): holds a channel's
// lock file, shared within this process, until closed.
package com.bykv.vk.openvk.preload.geckox.lock;

public final class ChannelLoader {
  private final String path;

  private ChannelLoader(String path) {
    this.path = path;
  }

  public static ChannelLoader open(String path) throws Exception {
    FileLockRegistry.acquire(path);
    return new ChannelLoader(path);
  }

  public void close() throws Exception {
    FileLockRegistry.release(path);
  }
}
