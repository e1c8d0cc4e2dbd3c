// Stand-in for the resource updater SDK's update check answer (not in the first commit): the packages
// to install by access key, and the clean-up to do in each access key's channels.
package com.bykv.vk.openvk.preload.geckox.model;

import java.util.List;
import java.util.Map;

public class ComponentModel {
  private Map<String, List<UpdatePackage>> packages;
  private Map<String, ComponentInfo> universalStrategies;

  public Map<String, List<UpdatePackage>> getPackages() {
    return packages;
  }

  public Map<String, ComponentInfo> getUniversalStrategies() {
    return universalStrategies;
  }

  public static class ComponentInfo {
    public List<FileEntry> entries;
  }

  /** One channel to clean: 1 the listed versions, 2 the versions older than the first listed, 3 all of it. */
  public static class FileEntry {
    public String name;
    public int type;
    public List<Long> versions;
  }
}
