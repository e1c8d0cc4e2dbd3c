// Stand-in for the ad SDK's image load task (com.bytedance.sdk.component.image.core.LoadTask) whose error TimingLogger
// reports; the SDK's image client that runs and fails such tasks is not here, so a task has no error (pangle-core).
package com.bytedance.sdk.component.image.core;

public class LoadTask {
  public ErrorResult getError() { return null; }
}
