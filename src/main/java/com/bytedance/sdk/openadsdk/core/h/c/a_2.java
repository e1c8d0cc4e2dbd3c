package com.bytedance.sdk.openadsdk.core.h.c;

import android.content.Context;
import android.graphics.Point;

import java.util.Arrays;
import java.util.List;

// The creatives' kinds: a_3 how a resource is shown (a: as it is, b: as an image, c: as a script), b_2 its resource
// (a: markup, b: a typed file, c: a framed page); a and b the file types (VAST's creativeType) shown as image or script.
public class a_2 {
    public static final List<String> a = Arrays.asList("image/gif", "image/jpeg", "image/jpg", "image/png", "image/bmp");
    public static final List<String> b = Arrays.asList("application/x-javascript", "application/javascript");

    public enum a_3 {
        a,
        b,
        c
    }

    public enum b_2 {
        a,
        b,
        c
    }

    // The size a resource takes in the slot: its own width and height.
    public static Point a(Context context, int width, int height, b_2 kind) {
        return new Point(width, height);
    }
}
