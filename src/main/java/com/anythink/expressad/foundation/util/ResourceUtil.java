/*
 * Resolves Android resources by name and type, turning every failure into null or INVALID_ID
 * instead of throwing. Identifier lookups prefer the package name held by AppContext and fall back
 * to the Context's own package. The TYPE_ constants hold decoded resource type names.
 */
package com.anythink.expressad.foundation.util;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.anythink.expressad.foundation.runtime.AppContext;

import strings.Strings;

public final class ResourceUtil {

  public static final String TYPE_LAYOUT = Strings.StringDecoder.decode("", "");
  public static final String TYPE_ID = Strings.StringDecoder.decode("", "");
  public static final String TYPE_DRAWABLE = Strings.StringDecoder.decode("", "");
  public static final String TYPE_COLOR = Strings.StringDecoder.decode("", "");
  public static final String TYPE_STYLE = Strings.StringDecoder.decode("", "");
  public static final String TYPE_ANIM = Strings.StringDecoder.decode("", "");
  public static final String TYPE_STRING = Strings.StringDecoder.decode("", "");
  public static final int INVALID_ID = -1;
  private static final String logTag =
          Strings.StringDecoder.decode("", "");

  /**
   * 获取Resources
   *
   * @param context 上下文
   */
  public static Resources getResources(Context context) {
    // Returns null for a null context or when getResources throws.
    Resources resources = null;
    if (context != null) {
      try {
        resources = context.getResources();
      } catch (Exception e) {
        Strings.StringDecoder.decode("", "");
        e.getMessage();
      }
    }
    return resources;
  }

  /**
   * 获取Resource id
   *
   * @param context 上下文
   * @param name    Resource名称
   * @param type    Resource类型
   */
  public static int getResourceId(Context context, String name, String type) {
    // getIdentifier returns 0 for an unknown name, so callers must treat both 0 and INVALID_ID as
    // not found.
    int id = INVALID_ID;
    if (context == null) {
      return id;
    }
    try {
      String packageName = AppContext.getInstance().getPackageName();
      if (!TextUtils.isEmpty(packageName)) {
        id = context.getResources().getIdentifier(name, type, packageName);
      }
      // For example, with an empty AppContext package the first lookup is skipped and id stays -1,
      // so the code falls through to look up by the Context's package.
      if (id > 0) {
        Strings.StringDecoder.decode("", "");
        Strings.StringDecoder.decode("", "");
        return id;
      }
      // The package is read again in its own try, so a failure at this point falls back to the
      // Context's package instead of returning early.
      packageName = "";
      try {
        packageName = AppContext.getInstance().getPackageName();
      } catch (Exception ignored) {
      }
      if (StringChecks.isEmpty(packageName)) {
        packageName = context.getPackageName();
      }
      if (StringChecks.isEmpty(packageName)) {
        return INVALID_ID;
      }

      id = context.getResources().getIdentifier(name, type, packageName);

      Strings.StringDecoder.decode("", "");
      Strings.StringDecoder.decode("", "");
    } catch (Exception e) {
      // Any other exception, including one from the first package read, yields INVALID_ID.
      return INVALID_ID;
    }
    return id;
  }
}
