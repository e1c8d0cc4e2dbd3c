// Stand-in for the resource updater SDK's update task (not in the first commit): what UpdateRunnable
// reads from its owner, with the statistics listeners (statistic.b_2) registered on the steps they read.
package com.bykv.vk.openvk.preload.geckox;

import com.bykv.vk.openvk.preload.geckox.fullupdate.FullDownloadStep;
import com.bykv.vk.openvk.preload.geckox.model.ListenerRegistry;
import com.bykv.vk.openvk.preload.geckox.patchupdate.PatchDownloadStep;
import com.bykv.vk.openvk.preload.geckox.statistic.b_2;
import com.bykv.vk.openvk.preload.geckox.task.LocalVersionScanner;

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
    registry.listeners.put(LocalVersionScanner.class, b_2.a(config));
    registry.listeners.put(FullDownloadStep.class, b_2.a(config.context));
    registry.listeners.put(PatchDownloadStep.class, b_2.b(config.context));
  }
}
