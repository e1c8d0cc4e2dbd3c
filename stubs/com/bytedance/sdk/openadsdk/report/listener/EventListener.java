// Stand-in for the ad SDK's landing page stats listener (com.bytedance.sdk.openadsdk.report.listener.EventListener,
// not in the copy): the page's load start, finish and error (pangle-core).
package com.bytedance.sdk.openadsdk.report.listener;

public interface EventListener {
  void onLoadStart();

  void onLoadFinish();

  void onLoadError(String error);
}
