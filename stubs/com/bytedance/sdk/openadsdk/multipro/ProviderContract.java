// Stand-in for the ad SDK's provider contract (com.bytedance.sdk.openadsdk.multipro.ProviderContract), which this copy
// lacks: what the SDK's content provider hands each of the copy's data sources (pangle-core).
package com.bytedance.sdk.openadsdk.multipro;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

public interface ProviderContract {
  default void onCreate() {}

  default void init() {}

  default String getAuthority() {
    return null;
  }

  /** CrossProcessProxy's name for getAuthority. */
  default String getKey() {
    return getAuthority();
  }

  /** MultiProcessProvider's name for getAuthority. */
  default String getName() {
    return getAuthority();
  }

  /** Called as the provider starts (CrossProcessProxy's name for onCreate). */
  default void clear() {}

  default String handleCall(Uri uri) {
    return null;
  }

  default void release() {}

  Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder);

  /** ProviderDataSourceImpl answers it under the name handleCall. */
  default String getType(Uri uri) {
    return handleCall(uri);
  }

  Uri insert(Uri uri, ContentValues values);

  int delete(Uri uri, String selection, String[] selectionArgs);

  int update(Uri uri, ContentValues values, String selection, String[] selectionArgs);
}
