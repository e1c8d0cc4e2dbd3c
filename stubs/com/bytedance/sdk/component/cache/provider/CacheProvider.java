// Stand-in for the ad SDK's event cache provider (com.bytedance.sdk.component.cache.provider.CacheProvider) that the
// copy's CrossProcessProxy hands another process's provider calls to; the SDK's event cache is not rebuilt, so it
// holds no rows (pangle-core).
package com.bytedance.sdk.component.cache.provider;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.bytedance.sdk.component.ipc.provider.SdkContext;
import com.bytedance.sdk.component.ipc.provider.data.Request;

import java.util.List;

public class CacheProvider {
  public String getType() { return null; }
  public void onCreate() {}
  public String handleCommand(Uri uri) { return null; }
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) { return null; }
  public Uri insert(Uri uri, ContentValues values) { return null; }
  public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) { return 0; }

  // The event-log calls another process hands this provider (pangle-components): here they go to this process's SdkContext.
  public static void pingCache() { SdkContext.getInstance().resume(); }
  public static void notifyCache() { SdkContext.getInstance().flush(); }
  public static void notifyRequest(Request request) { SdkContext.getInstance().enqueue(request); }
  public static void reportEvents(String key, List<String> urls, boolean withParams) { SdkContext.getInstance().uploadData(key, urls, withParams, null); }
  public static void reportEvent(String key) { SdkContext.getInstance().removeKey(key); }
}
