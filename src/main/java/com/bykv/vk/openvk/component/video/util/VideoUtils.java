/*
 * Small static helpers for video UI: a progress percentage clamped to 0 to 100, a
 * minutes-and-seconds label built from milliseconds, and system UI flags for a view. The API level
 * is read once into sdkVersion when the class loads, and it decides which flags are applied.
 */
package com.bykv.vk.openvk.component.video.util;

import android.os.Build;
import android.view.View;

import strings.StringDecoder;

/**
 * Description: 视频工具类
 */
public class VideoUtils {

    private static final int sdkVersion = Build.VERSION.SDK_INT;

    /**
     * 计算完成百分比
     *
     * @return [0, 100]
     */
    public static int calcPercent(long current, long total) {
        // Example: current 250 with total 1000 gives 25. A total of 0 or less gives 0, and a
        // current above total is clamped to 100.
        int percent = total > 0 ? (int) (current * 1.0d / total * 100) : 0;
        return Math.min(Math.max(0, percent), 100);
    }

    /**
     * 毫秒转分秒
     */
    public static String formatTime(long totalTime) {
        StringBuilder builder = new StringBuilder();
        // Minutes are not wrapped into hours, so 6000000 ms gives 100 minutes. Example: 125000 ms
        // gives minute 2 and second 5, printed as 02 and 05.
        long mimute = (totalTime) / 1000 / 60;
        long second = (totalTime) / 1000 % 60;

        // Values of 10 and up print as they are, 1 to 9 get a leading 0, and 0 or a negative value
        // prints 00.
        if (mimute >= 10) {
            builder.append(mimute);
        } else if (mimute > 0) {
            builder.append(0).append(mimute);
        } else {
            builder.append(0).append(0);
        }

        // The separator placed between minutes and seconds comes from StringDecoder.
        builder.append(StringDecoder.decode("aw==", "1268638b4a0cbfe7b734ba64d0525784"));

        if (second >= 10) {
            builder.append(second);
        } else if (second > 0) {
            builder.append(0).append(second);
        } else {
            builder.append(0).append(0);
        }

        return builder.toString();
    }

    /**
     * A null view is ignored. Passing true sets View.VISIBLE, which is 0 and clears every flag;
     * passing false applies hiding flags chosen by API level.
     */
    public static void setSystemUiVisible(View view, boolean isFullScreen) {
        if (view == null) {
            return;
        }
        if (isFullScreen) {
            view.setSystemUiVisibility(View.VISIBLE);
        } else {
            // On API 19 and up, immersive mode hides the navigation and status bars and keeps the
            // layout stable. On API 16 to 18 it uses low profile plus fullscreen, and older levels
            // get low profile only.
            if (sdkVersion >= 19) {
                view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
            } else if (sdkVersion >= 16) {
                view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_FULLSCREEN);
            } else {
                view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
            }
        }
    }

}
