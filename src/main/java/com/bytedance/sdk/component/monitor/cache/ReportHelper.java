/*
 * Offers seven static report calls that share one body. Each looks up the shared config and, only
 * when it exists and its debug flag is on, touches its logger. Each also catches Exception and
 * prints it, so an Exception raised while reporting does not reach the caller. The dispatcher
 * calls reportPair after each request outcome.
 */
package com.bytedance.sdk.component.monitor.cache;

import com.bytedance.sdk.component.ipc.provider.ComponentConfig;
import com.bytedance.sdk.component.ipc.provider.SdkContext;

import strings.StringDecoder;

public class ReportHelper {

    /**
     * With no config, or with debug off, this returns without doing anything.
     */
    public static void reportPrimary(String value) {
        try {
            ComponentConfig config = SdkContext.getInstance().getConfig();
            if (config != null && config.isDebugEnabled()) {
                config.getLogger();
                StringDecoder.decode("", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same guard as reportPrimary; only the parameter name differs.
     */
    public static void reportSecondary(String op) {
        try {
            ComponentConfig config = SdkContext.getInstance().getConfig();
            if (config != null && config.isDebugEnabled()) {
                config.getLogger();
                StringDecoder.decode("", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reportTertiary(String op) {
        try {
            ComponentConfig config = SdkContext.getInstance().getConfig();
            if (config != null && config.isDebugEnabled()) {
                config.getLogger();
                StringDecoder.decode("", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reportQuaternary(String op) {
        try {
            ComponentConfig config = SdkContext.getInstance().getConfig();
            if (config != null && config.isDebugEnabled()) {
                config.getLogger();
                StringDecoder.decode("", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by the dispatcher with a fixed key and a fixed prefix joined to the task URL, for
     * success, for a failed attempt and for an exhausted budget.
     */
    public static void reportPair(String key, String value) {
        try {
            ComponentConfig config = SdkContext.getInstance().getConfig();
            // Errors, unlike Exceptions, are not caught here and would propagate to the caller.
            if (config != null && config.isDebugEnabled()) {
                config.getLogger();
                StringDecoder.decode("", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares the reportPair guard and returns quietly when SdkContext holds no config.
     */
    public static void reportPairSecondary(String key, String value) {
        try {
            ComponentConfig config = SdkContext.getInstance().getConfig();
            if (config != null && config.isDebugEnabled()) {
                config.getLogger();
                StringDecoder.decode("", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern again: a RuntimeException from SdkContext.getInstance is printed, not thrown.
     */
    public static void reportPairTertiary(String key, String value) {
        try {
            ComponentConfig config = SdkContext.getInstance().getConfig();
            if (config != null && config.isDebugEnabled()) {
                config.getLogger();
                StringDecoder.decode("", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
