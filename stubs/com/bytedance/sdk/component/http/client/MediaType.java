// Stand-in for the ad SDK class com.bytedance.sdk.component.http.client.MediaType, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.http.client;

public class MediaType {
  public MediaType() {}
}
