// Stand-in for the resource updater SDK's update check statistics (not in the first commit).
package com.bykv.vk.openvk.preload.geckox.statistic.model;

public class StatisticModel2 {
  public String localJson;
  public String deploymentsJson;
  public String customJson;
  public String deviceInfo;
  public int statusCode;
  public String msg;
  public String requestId;
}
