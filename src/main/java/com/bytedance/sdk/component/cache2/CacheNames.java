/*
 * Holds the host package name and a path built from it. Both static fields start from decoded
 * defaults, and init, run by the static block, replaces them once SdkContext has a Context.
 */
package com.bytedance.sdk.component.cache2;

import com.bytedance.sdk.component.ipc.provider.SdkContext;

import strings.StringDecoder;

public class CacheNames {
    public static String packageName =  StringDecoder.decode("", "");
    public static String packagePath = android.support.v4.media.PrefixSuffixHelper.buildWithSuffix(new StringBuilder()
            .append(StringDecoder.decode("", "")), CacheNames.packageName, "", "");

    static { init(); }

    /**
     * Can be called again later to pick up a Context set after class loading; with no Context both
     * defaults stay.
     */
    public static void init() {
        if (SdkContext.getInstance().getContext() != null) {
            packageName = SdkContext.getInstance().getContext().getPackageName();
            packagePath = android.support.v4.media.PrefixSuffixHelper.buildWithSuffix(new StringBuilder()
                    .append(StringDecoder.decode("", "")), packageName, "", "");
        }
    }
}
