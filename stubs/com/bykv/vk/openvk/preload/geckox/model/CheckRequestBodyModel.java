// Stand-in for the resource updater SDK's update check request (not in the first commit): who asks,
// the local version of each channel, the groups asked for and custom values, by access key.
package com.bykv.vk.openvk.preload.geckox.model;

import java.util.List;
import java.util.Map;

public class CheckRequestBodyModel {
  public Common common;
  public Map<String, Map<String, LocalChannel>> local;
  public Map<String, Group> deployments;
  public Map<String, Map<String, Object>> custom;

  public void setCommon(Common common) {
    this.common = common;
  }

  public void setLocal(Map<String, Map<String, LocalChannel>> local) {
    this.local = local;
  }

  public void setDeployments(Map<String, Group> deployments) {
    this.deployments = deployments;
  }

  public void setCustom(Map<String, Map<String, Object>> custom) {
    this.custom = custom;
  }

  public static class LocalChannel {
    public Long localVersion;
  }

  public static class Group {
    public String groupName;
    public List<TargetChannel> targetChannels;
  }

  public static class TargetChannel {
    public String channel;
  }
}
