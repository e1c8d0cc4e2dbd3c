package android.support.v4.media;

import android.app.Activity;

public final class i {
  public static int a(Activity activity) {
    return activity.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE");
  }
}
