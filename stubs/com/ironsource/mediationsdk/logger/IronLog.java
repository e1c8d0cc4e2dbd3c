// Stand-in for IronSource's log channels (the IronSource SDK is not served): writes to android.util.Log.
package com.ironsource.mediationsdk.logger;

import android.util.Log;

public enum IronLog {
  API, CALLBACK, ADAPTER_API, ADAPTER_CALLBACK, NETWORK, INTERNAL, NATIVE, EVENT;

  public void info(String message) {
    Log.i(name(), message);
  }
}
