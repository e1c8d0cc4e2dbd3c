// Stand-in for the ad SDK class com.bytedance.sdk.component.http.client.Request, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.http.client;

public class Request {
  public Request() {}
  public static class Builder {
    public Builder() {}
  }
}
