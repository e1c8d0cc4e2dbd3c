// Stand-in for the AnyThink SDK's context holder (the SDK is not served): ATSDK.init hands it the
// application context, which the copied SDK code reads back.
package com.anythink.core.common.b;

import android.content.Context;

public final class p_2 {
  private static final p_2 instance = new p_2();

  public Context context;

  public static p_2 a() {
    return instance;
  }

  public Context f() {
    return context;
  }

  /** The app id ATSDK.init was given. */
  public String o() {
    return com.anythink.core.api.ATSDK.appId;
  }
}
