// Stand-in for the ad SDK class com.bytedance.sdk.component.net.http.FormBody, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.net.http;

public class FormBody {
  public FormBody() {}
  public static class Builder {
    public Builder() {}
  }
}
