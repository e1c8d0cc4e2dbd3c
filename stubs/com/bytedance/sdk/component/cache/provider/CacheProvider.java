// Stand-in for the ad SDK's event cache provider (com.bytedance.sdk.component.cache.provider.CacheProvider) that the
// copy's CrossProcessProxy hands another process's provider calls to; the SDK's event cache is not rebuilt, so it
// holds no rows (pangle-core).
package com.bytedance.sdk.component.cache.provider;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

public class CacheProvider {
  public String getType() { return null; }
  public void onCreate() {}
  public String handleCommand(Uri uri) { return null; }
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) { return null; }
  public Uri insert(Uri uri, ContentValues values) { return null; }
  public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }
}
