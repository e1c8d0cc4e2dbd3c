/*
 * Turns an ActivityManager.ProcessErrorStateInfo into a multi-line text report, and compares two
 * such states field by field. AnrWatcher uses isSameState to drop a repeat of the state it last
 * reported, and uses format to build the text it returns.
 */
package com.ralnevan.insight.anr;

import android.app.ActivityManager;

import com.ralnevan.insight.InsightCore;

import strings.StringDecoder;

/**
 * 对ProcessErrorStateInfo 中的信息进行格式化
 */

public class AnrStateFormatter {


    public AnrStateFormatter() {
    }

    /**
     * When InsightCore says detail is disabled, it returns a fixed decoded string without reading
     * errorStateInfo. Otherwise it appends condition, process name, pid, uid, tag, short message
     * and long message. Each value follows a decoded label and ends with a newline, and the
     * builder is handed to ResourceHelper.buildWithSuffix.
     */
    public static String format(ActivityManager.ProcessErrorStateInfo errorStateInfo) {
        if (!InsightCore.isDetailEnabled()) {
            return StringDecoder.decode("", "");
        }

        return android.support.v4.media.ResourceHelper.buildWithSuffix("", "", new StringBuilder()
                .append(StringDecoder.decode("", ""))
                .append(StringDecoder.decode("", "") + errorStateInfo.condition + "\n")
                .append(StringDecoder.decode("", "") + errorStateInfo.processName + "\n")
                .append(StringDecoder.decode("", "") + errorStateInfo.pid + "\n")
                .append(StringDecoder.decode("", "") + errorStateInfo.uid + "\n")
                .append(StringDecoder.decode("", "") + errorStateInfo.tag + "\n")
                .append(StringDecoder.decode("", "") + errorStateInfo.shortMsg + "\n")
                .append(StringDecoder.decode("", "") + errorStateInfo.longMsg + "\n"));
    }

    public static boolean isSameState(ActivityManager.ProcessErrorStateInfo errorState1, ActivityManager.ProcessErrorStateInfo errorState2) {
        // Every field goes through String.valueOf, so two null strings both become "null" and
        // count as equal instead of throwing. The int fields compare by their decimal text. Both
        // arguments must be non-null.
        return String.valueOf(errorState1.condition).equals(String.valueOf(errorState2.condition))
                && String.valueOf(errorState1.processName).equals(String.valueOf(errorState2.processName))
                && String.valueOf(errorState1.pid).equals(String.valueOf(errorState2.pid))
                && String.valueOf(errorState1.uid).equals(String.valueOf(errorState2.uid))
                && String.valueOf(errorState1.tag).equals(String.valueOf(errorState2.tag))
                && String.valueOf(errorState1.shortMsg).equals(String.valueOf(errorState2.shortMsg))
                && String.valueOf(errorState1.longMsg).equals(String.valueOf(errorState2.longMsg));
    }
}
