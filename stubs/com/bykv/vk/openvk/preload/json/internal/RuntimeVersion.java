// Stand-in for the shaded JSON library's Java version check (not in the first commit); Gson's does the work.
package com.bykv.vk.openvk.preload.json.internal;

import com.google.gson.internal.JavaVersion;

public final class RuntimeVersion {
  public static boolean isJava9OrLater() {
    return JavaVersion.isJava9OrLater();
  }
}
