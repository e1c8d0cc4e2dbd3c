// Stand-in for the ad SDK class com.bytedance.sdk.component.image.core.LoadTask, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.image.core;

public class LoadTask {
  public LoadTask() {}
  public static com.bytedance.sdk.component.image.core.ErrorResult getError() { return new com.bytedance.sdk.component.image.core.ErrorResult(); }
}
