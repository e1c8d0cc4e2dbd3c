// Stand-in for the resource updater SDK's update task (not in the first commit): what UpdateRunnable
// reads from its owner.
package com.bykv.vk.openvk.preload.geckox;

import com.bykv.vk.openvk.preload.geckox.model.ListenerRegistry;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UpdateTask {
  public final GeckoConfig config;
  public final File rootDir;
  public final ListenerRegistry registry = new ListenerRegistry();
  /** The engine's answers to the update requests. */
  public final List<String> results = new CopyOnWriteArrayList<>();

  public UpdateTask(GeckoConfig config, File rootDir) {
    this.config = config;
    this.rootDir = rootDir;
  }
}
