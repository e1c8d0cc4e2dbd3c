// Stand-in for an IronSource SDK internal (the SDK is not served): the key-value set that the
// shared helpers put values into.
package com.ironsource;

import java.util.HashMap;
import java.util.Map;

public final class qc_2 {
  public static final class a {
    public final Map<String, String> values = new HashMap<>();

    public void put(String key, String value) {
      values.put(key, value);
    }
  }
}
