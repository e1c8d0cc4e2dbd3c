// Stand-in for the ad SDK class com.bytedance.sdk.component.http.client.HttpRequest, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.http.client;

public class HttpRequest {
  public HttpRequest() {}
  public static class Builder {
    public Builder() {}
  }
}
