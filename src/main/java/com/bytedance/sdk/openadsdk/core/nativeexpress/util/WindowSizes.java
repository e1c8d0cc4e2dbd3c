/*
 * Computes a window's usable size in dp as a width/height pair that matches the requested
 * orientation. getWindowSize measures the decor view; when it appears unmeasured, it falls back to
 * computeSize, which uses the screen size minus the status bar.
 */
package com.bytedance.sdk.openadsdk.core.nativeexpress.util;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Pair;
import android.view.Window;

import androidx.annotation.NonNull;

import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.utils.ScreenUtils;

import strings.StringDecoder;

public class WindowSizes {

    /**
     * Subtracts twice the left and twice the top padding from the decor view's size, which treats
     * the padding as equal on both sides, then converts both values to dp.
     */
    public static @NonNull Pair<Float, Float> getWindowSize(Window window, int orientation) {
        float[] sizes = {
                window.getDecorView().getWidth() - window.getDecorView().getPaddingLeft() * 2,
                window.getDecorView().getHeight() - window.getDecorView().getPaddingTop() * 2
        };

        sizes[0] = ScreenUtils.pxToDp(window.getContext(), sizes[0]);
        sizes[1] = ScreenUtils.pxToDp(window.getContext(), sizes[1]);
        // Window not measured yet: fall back to the screen size.
        if (sizes[0] < 10.0f || sizes[1] < 10.0f) {
            Logger2.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            int statusBarHeight = ScreenUtils.pxToDp(window.getContext(), ScreenUtils.getStatusBarHeight());
            sizes = computeSize(window.getContext(), statusBarHeight, orientation);
        }

        // Whichever source filled the array, the larger value becomes height in portrait and width
        // otherwise, e.g. 800 and 400 in portrait give width 400, height 800.
        float maxDim = Math.max(sizes[0], sizes[1]);
        float minDim = Math.min(sizes[0], sizes[1]);
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            sizes[0] = minDim;
            sizes[1] = maxDim;
        } else {
            sizes[0] = maxDim;
            sizes[1] = minDim;
        }

        return new Pair<>(sizes[0], sizes[1]);
    }

    /**
     * Swaps width and height when the screen's shape disagrees with the orientation, with 1
     * standing for portrait, then subtracts the status bar height from one dimension.
     */
    private static float[] computeSize(Context context, int statusBarHeight, int orientation) {
        float width = getScreenWidth(context);
        float height = getScreenHeight(context);
        boolean width_greater_than_height = width > height;
        boolean is_portrait = orientation == 1;
        if (is_portrait != width_greater_than_height) {
            // Swaps without a temporary variable: with width 400 and height 800 the sum is 1200,
            // height becomes 400 and width becomes 800.
            float sum = width + height;
            height = sum - height;
            width = sum - height;
        }

        if (orientation == 1) {
            width -= (float) statusBarHeight;
        } else {
            height -= (float) statusBarHeight;
        }

        // getWindowSize reorders the result by its larger and smaller value, so the element order
        // here does not change its result.
        return new float[] {height, width};
    }

    public static float getScreenWidth(Context context) {
        return ScreenUtils.pxToDp(context, ScreenUtils.getScreenWidth(context));
    }

    public static float getScreenHeight(Context context) {
        return ScreenUtils.pxToDp(context, ScreenUtils.getScreenHeight(context));
    }
}
