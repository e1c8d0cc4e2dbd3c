// Stand-in for the resource updater SDK's logger interface (not in the first commit).
package com.bykv.vk.openvk.preload.geckox.logger;

public interface ILogger2 {
  void log(String tag, Object... msg);

  void logException(String tag, String msg, Throwable throwable);

  void logError(String tag, String msg, Throwable throwable);
}
