// Stand-in for the resource updater SDK's request header model (not in the first commit): who asks.
package com.bykv.vk.openvk.preload.geckox.model;

public class Common {
  public String appId;
  public String appVersion;
  public String deviceId;
  public String appName;
  public String device;
  public String region;
  public String uid;

  public Common(String appId, String appVersion, String deviceId, String appName, String device, String region, String uid) {
    this.appId = appId;
    this.appVersion = appVersion;
    this.deviceId = deviceId;
    this.appName = appName;
    this.device = device;
    this.region = region;
    this.uid = uid;
  }
}
