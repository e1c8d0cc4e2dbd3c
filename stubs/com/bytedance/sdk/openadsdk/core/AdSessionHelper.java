// Stand-in for the ad SDK's ad session helper (com.bytedance.sdk.openadsdk.core.AdSessionHelper, not in the copy):
// keeps the ads whose show session is open (pangle-core).
package com.bytedance.sdk.openadsdk.core;

import com.bytedance.sdk.openadsdk.core.model.AdModel;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class AdSessionHelper {
  public static final Set<AdModel> open = Collections.synchronizedSet(new HashSet<>());

  public static void start(AdModel model) { open.add(model); }

  public static void stop(AdModel model) { open.remove(model); }
}
