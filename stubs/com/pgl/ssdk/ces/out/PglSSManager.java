// Stand-in for the ad SDK's device-security SDK (com.pgl.ssdk, not served): it signs nothing, so the token is empty
// and no feature hash is made (pangle-core).
package com.pgl.ssdk.ces.out;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class PglSSManager {
  private static PglSSManager instance;

  public static synchronized void init(Context context, PglSSConfig config, Object callback, Object extra, String deviceId, String oaid) {
    instance = new PglSSManager();
  }

  public static synchronized PglSSManager getInstance() { return instance; }

  public void setGaid(String gaid) {}

  public void setDeviceId(String deviceId) {}

  public String getToken() { return ""; }

  public Map<String, String> getFeatureHash(String type, byte[] bytes) { return new HashMap<>(); }

  public void reportNow(String event) {}
}
