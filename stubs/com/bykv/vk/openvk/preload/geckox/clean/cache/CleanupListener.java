// Stand-in for the resource updater SDK's cache clean-up listener (not in the first commit).
package com.bykv.vk.openvk.preload.geckox.clean.cache;

import java.util.List;

public interface CleanupListener {
  void onStart(CleanupHandle handle, int cleanStrategy, List<String> channels);

  void finish();
}
