// Stand-in for the resource updater SDK's update request to its engine (not in the first commit):
// the channels that were updated.
package com.bykv.vk.openvk.preload.geckox.request.body;

import java.util.List;

public class UpdateRequest {
  public final List<String> channels;

  public UpdateRequest(List<String> channels) {
    this.channels = channels;
  }
}
