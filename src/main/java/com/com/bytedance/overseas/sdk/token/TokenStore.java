/*
 * Keeps one lazily created token cache: getToken returns an empty string when a settings flag is
 * off, else the cached token, refilling an empty cache from c_2.a(context).b under a decoded key.
 * saveToken passes only non-empty values to c_2.a(context).a; setToken changes just the cache.
 */
package com.com.bytedance.overseas.sdk.token;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.c_2;
import strings.StringDecoder;

public class TokenStore {
  private static volatile TokenStore instance;
  private String token = "";

  private TokenStore() {
  }

  public static TokenStore getInstance() {
    if (instance == null) {
      synchronized (TokenStore.class) {
        // Rechecked under the lock so two racing threads still create only one instance.
        if (instance == null) {
          instance = new TokenStore();
        }
      }
    }
    return instance;
  }

  public String getToken() {
    if (AppContext.getSettings().isEnabled(StringDecoder.decode("", ""))) {
      if (!TextUtils.isEmpty(token)) {
        return this.token;
      }
      String tk=c_2.a(AppContext.getContext()).b(StringDecoder.decode("", ""), "");
      this.token = tk;
      return tk;
    } else {
      return "";
    }
  }

  public void setToken(String token) {
    this.token = token;
  }

  public static void saveToken(String value) {
    if (!TextUtils.isEmpty(value)) {
      c_2.a(AppContext.getContext()).a(StringDecoder.decode("", ""), value);
    }
  }
}
