// Stand-in for the AnyThink SDK's resource lookup (the SDK is not served): the id of a resource of
// the app by its name and type.
package com.anythink.core.common.q;

import android.content.Context;

public final class i {
  public static int a(Context context, String name, String type) {
    return context.getResources().getIdentifier(name, type, context.getPackageName());
  }
}
