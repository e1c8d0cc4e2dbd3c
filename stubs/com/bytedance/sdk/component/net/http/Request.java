// Stand-in for the ad SDK class com.bytedance.sdk.component.net.http.Request, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.net.http;

public class Request {
  public Request() {}
  public static class Builder {
    public Builder() {}
  }
}
