// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.c_2, which this copy lacks: the SDK's
// key-value store for the app's context, kept in SharedPreferences (pangle-core; filled for TokenStore by applovin).
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;

import com.bytedance.sdk.component.CachedPreferences;

public class c_2 {
  private final CachedPreferences preferences;

  private c_2(Context context) {
    preferences = CachedPreferences.getInstance(context, c_2.class.getName());
  }

  public static c_2 a(Context context) {
    return new c_2(context);
  }

  public void a(String key, String value) {
    preferences.edit().stageString(key, value).apply();
  }

  public String b(String key, String defaultValue) {
    return preferences.getString(key, defaultValue);
  }
}
