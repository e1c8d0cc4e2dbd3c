// Stand-in for the resource updater SDK's singleton (not in the first commit): its JSON converter,
// the host's logger and the engine that takes the update requests (none unless the host sets one).
package com.bykv.vk.openvk.preload.geckox.adapter;

import com.bykv.vk.openvk.preload.geckox.logger.ILogger2;
import com.bykv.vk.openvk.preload.geckox.request.body.UpdateRequest;
import com.google.gson.Gson;

public final class GeckoManager {
  private static final GeckoManager INSTANCE = new GeckoManager();

  public final Gson gson = new Gson();
  public volatile ILogger2 logger;
  public volatile Engine engine;

  public static GeckoManager getInstance() {
    return INSTANCE;
  }

  public interface Engine {
    String submit(UpdateRequest request) throws Exception;
  }
}
