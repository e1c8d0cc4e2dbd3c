package com.bytedance.adsdk.ugeno.drawable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import strings.StringDecoder;

/**
 * 资源工具类。
 * <p>
 * 通过名字获取 Android 资源的辅助类。
 * 提供资源名称到资源 ID 的转换能力。
 * </p>
 *
 */
public final class ResourceUtils {

    @SuppressLint("StaticFieldLeak")
    private static Context appContext;
    private static Resources resources;
    private static String packageName;

    /**
     * 获取包名。
     *
     * @param context 上下文
     * @return 包名
     */
    private static String getCachedPackageName(Context context) {
        if (packageName == null) {
            packageName = context.getPackageName();
        }
        return packageName;
    }

    /**
     * 获取资源 ID。
     *
     * @param context     上下文
     * @param resName     资源名称
     * @param resTypeName 资源类型名称
     * @return 资源 ID
     */
    private static int getResourceId(Context context, String resName, String resTypeName) {
        if (resources == null) {
            resources = context.getResources();
        }
        return resources.getIdentifier(resName, resTypeName, getCachedPackageName(context));
    }

    /**
     * 根据资源名称获取 Drawable。
     *
     * @param context 上下文
     * @param name    资源名称
     * @return Drawable 对象
     */
    public static Drawable getDrawable2(Context context, String name) {
        return context.getResources()
                .getDrawable(getDrawableId(context, name));
    }

    /**
     * 根据资源名称获取 Drawable 资源 ID。
     *
     * @param context 上下文
     * @param name    资源名称
     * @return 资源 ID
     */
    public static int getDrawableId(Context context, String name) {
        return getResourceId(context, name, StringDecoder.decode("", ""));
    }

}
