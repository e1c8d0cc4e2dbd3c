// Stand-in for the ad SDK's short-named logger (AppLovin SDK, not served): writes to android.util.Log.
package com.applovin.impl.sdk;

import android.util.Log;

public class x_2 {
    public static boolean FL() {
        return true;
    }

    public static void I(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void E(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void G(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, String.valueOf(message), throwable);
    }

    public void f(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public void g(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public void h(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public void i(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public void c(String tag, String message, Throwable throwable) {
        Log.e(tag, String.valueOf(message), throwable);
    }

    public void D(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
