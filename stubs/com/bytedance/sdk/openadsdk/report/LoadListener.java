// Stand-in for the ad SDK's landing page load hook (com.bytedance.sdk.openadsdk.report.LoadListener, not in the
// copy): told how the page's first request went (pangle-core).
package com.bytedance.sdk.openadsdk.report;

public interface LoadListener {
  void notifyLoad(int hookUrlHttp);
}
