// Stand-in for the ad SDK's image load task (com.bytedance.sdk.component.image.core.LoadTask): the error a failed load keeps (pangle-core).
package com.bytedance.sdk.component.image.core;

public class LoadTask {
  private ErrorResult error;

  public ErrorResult getError() { return error; }

}
