// Stand-in for the ad SDK's device-security SDK configuration (com.pgl.ssdk, not served): keeps what the builder is given (pangle-core).
package com.pgl.ssdk.ces.out;

public class PglSSConfig {
  public String appId;
  public int regionType;
  public int versionCode;

  public static Builder builder() { return new Builder(); }

  public static class Builder {
    private final PglSSConfig config = new PglSSConfig();

    public Builder setAppId(String appId) { config.appId = appId; return this; }

    public Builder setOVRegionType(int type) { config.regionType = type; return this; }

    public Builder setAdsdkVersionCode(int code) { config.versionCode = code; return this; }

    public PglSSConfig build() { return config; }
  }
}
