// Stand-in for the ad SDK's app helper (com.bytedance.sdk.openadsdk.utils.AppUtils): the synchronized map the callback
// dispatchers keep their listeners in (pangle-core).
package com.bytedance.sdk.openadsdk.utils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AppUtils {
  public static <K, V> Map<K, V> newSynchronizedMap() {
    return Collections.synchronizedMap(new HashMap<>());
  }

  public static String createRequestId() {
    return java.util.UUID.randomUUID().toString();
  }

  public static String createRecordId() {
    return java.util.UUID.randomUUID().toString();
  }
}
