// Stand-in for the resource updater SDK's clean-up statistics upload (not in the first commit).
package com.bykv.vk.openvk.preload.geckox.statistic.model;

import com.bykv.vk.openvk.preload.geckox.model.Common;

import java.util.ArrayList;
import java.util.List;

public class StatisticModel {
  public Common common;
  public final List<PackageStatisticModel> packages = new ArrayList<>();

  public static class PackageStatisticModel {
    public String accessKey;
    public String channel;
    public int statsType;
    public long id;
    public String errCode;
    public String errMsg;
    public int cleanType;
    public long cleanDuration;
    public int cleanStrategy;

    public static class DownloadFailRecords {
      public final String url;
      public final String reason;

      public DownloadFailRecords(String url, String reason) {
        this.url = url;
        this.reason = reason;
      }
    }
  }
}
