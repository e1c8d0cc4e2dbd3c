/*
 * Returns the shared settings bridge only when the id equals one decoded constant, otherwise null;
 * a null id throws.
 */
package com.bytedance.sdk.openadsdk.bridge;

import strings.StringDecoder;

public class BridgeFactory {
   public static Bridge getBridge(String methodId) {
      return methodId.equals(StringDecoder.decode("n5eq", "1268638b4a0cbfe7b734ba64d0525784")) ? SettingsBridge.instance : null;
   }
}
