// Stand-in for the ad SDK's key holder (com.bytedance.sdk.openadsdk.core.AppKeys), which this copy lacks: the AES key
// AdComponentConfig ciphers event data with. The SDK's own key is not to be had, so each process makes a random one
// (pangle-core).
package com.bytedance.sdk.openadsdk.core;

import java.security.SecureRandom;

public class AppKeys {
  private static String cipherKey;

  /** A 32-character hex key (its 32 bytes are the AES key CipherUtils makes), made once per process. */
  public static synchronized String getCipherKey() {
    if (cipherKey == null) {
      byte[] bytes = new byte[16];
      new SecureRandom().nextBytes(bytes);
      StringBuilder hex = new StringBuilder();
      for (byte b : bytes) {
        hex.append(String.format("%02x", b));
      }
      cipherKey = hex.toString();
    }
    return cipherKey;
  }
}
