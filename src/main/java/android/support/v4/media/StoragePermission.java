/*
 * Returns the activity's permission check result for reading external storage.
 */
package android.support.v4.media;

import android.app.Activity;

public final class StoragePermission {
  public static int checkReadStorage(Activity activity) {
    return activity.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE");
  }
}
