/*
 * Logs the stages of one image load at debug level. Each onStart records a start time and logs a
 * readable stage label, and each onEnd logs that label with the stage's duration and the running
 * total. The first onStart also logs the URL and requested size once. Each instance gets a
 * numbered tag from a static counter, so interleaved loads can be told apart. describe maps action
 * names to labels, and for a load task with an error it returns an error summary instead.
 */
package com.bytedance.sdk.openadsdk.image;

import com.bytedance.sdk.component.loader.CacheKeyParams;
import com.bytedance.sdk.component.image.StageListener;
import com.bytedance.sdk.component.image.core.ErrorResult;
import com.bytedance.sdk.component.image.core.LoadTask;
import com.bytedance.sdk.component.utils.Logger2;
import app.util.LayoutHelper;
import strings.StringDecoder;

public class TimingLogger implements StageListener {
    /**
     * Counts the instances created so far; the first logger's tag ends in 1.
     */
    private static int instanceCount;
    private final String tag;
    /**
     * Sum of all onEnd durations for this instance, so the total grows stage by stage.
     */
    private long totalDuration;
    /**
     * Only one start stamp is kept, so overlapping stages are all measured from the latest
     * onStart.
     */
    private long startTime = 0L;
    /**
     * Makes the header line with URL and size print once per instance.
     */
    private boolean headerLogged;

    public TimingLogger() {
        ++instanceCount;
        this.tag = StringDecoder.decode("", "") + instanceCount;
    }

    private String describe(String action, CacheKeyParams params) {
        // A null action is returned as null, and an action that matches no case is returned
        // unchanged.
        if (action != null) {
            byte stage = -1;
            // String-switch pattern: the hash picks a candidate, equals confirms it to rule out
            // collisions, and the result is a stage index, with -1 meaning no match.
            switch(action.hashCode()) {
                case -1867169789:
                    if (action.equals(StringDecoder.decode("", ""))) {
                        stage = 8;
                    }
                    break;
                case -1584526165:
                    if (action.equals(StringDecoder.decode("", ""))) {
                        stage = 4;
                    }
                    break;
                case -1442758754:
                    if (action.equals(StringDecoder.decode("", ""))) {
                        stage = 10;
                    }
                    break;
                case -1428113824:
                    if (action.equals(StringDecoder.decode("", ""))) {
                        stage = 5;
                    }
                    break;
                case -1335717394:
                    if (action.equals(StringDecoder.decode("", ""))) {
                        stage = 1;
                    }
                    break;
                case -1281977283:
                    if (action.equals(StringDecoder.decode("", ""))) {
                        stage = 9;
                    }
                    break;
                case -1076854124:
                    if (action.equals(StringDecoder.decode("", ""))) {
                        stage = 2;
                    }
                    break;
                case 1017400004:
                    if (action.equals(StringDecoder.decode("", ""))) {
                        stage = 3;
                    }
                    break;
                case 1478448621:
                    if (action.equals(StringDecoder.decode("", ""))) {
                        stage = 7;
                    }
                    break;
                case 1718821013:
                    if (action.equals(StringDecoder.decode("", ""))) {
                        stage = 6;
                    }
                    break;
                case 2067979407:
                    if (action.equals(StringDecoder.decode("", ""))) {
                        stage = 0;
                    }
            }

            // Every index from 0 to 10 maps to a fixed label, except that stage 6 appends the
            // params detail and stage 9 may return early.
            switch(stage) {
                case 0:
                    action = StringDecoder.decode("", "");
                    break;
                case 1:
                    action = StringDecoder.decode("", "");
                    break;
                case 2:
                    action = StringDecoder.decode("", "");
                    break;
                case 3:
                    action = StringDecoder.decode("", "");
                    break;
                case 4:
                    action = StringDecoder.decode("", "");
                    break;
                case 5:
                    action = StringDecoder.decode("", "");
                    break;
                case 6:
                    action = StringDecoder.decode("", "") + params.getDetail();
                    break;
                case 7:
                    action = StringDecoder.decode("", "");
                    break;
                case 8:
                    action = StringDecoder.decode("", "");
                    break;
                case 9:
                    // Only a LoadTask with a recorded error gets its code, message and cause
                    // message; otherwise stage 9 falls back to its plain label.
                    if (params instanceof LoadTask) {
                        ErrorResult error = ((LoadTask)params).getError();
                        if (error != null) {
                            Throwable t = error.getCause();
                            // A null cause contributes fixed fallback text, so "null" never
                            // appears where the cause message would go.
                            return StringDecoder.decode("", "") + error.getCode() + StringDecoder.decode("", "") + error.getMessage() + StringDecoder.decode("", "") + (t != null ? t.getMessage() : StringDecoder.decode("", ""));
                        }
                    }

                    action = StringDecoder.decode("", "");
                    break;
                case 10:
                    action = StringDecoder.decode("", "");
            }
        }

        return action;
    }

    @Override
    public void onStart(String action, CacheKeyParams params) {
        // The first stage of each load also logs the URL and requested width and height.
        if (!this.headerLogged) {
            Logger2.logDebug(StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + this.tag + StringDecoder.decode("", "") + params.getUrl() + StringDecoder.decode("", "") + params.getWidth() + StringDecoder.decode("", "") + params.getHeight());
            this.headerLogged = true;
        }

        // Stamped before the log call, so the logging time counts toward the stage.
        this.startTime = System.currentTimeMillis();
        String logTag = StringDecoder.decode("", "");
        StringBuilder builder = new StringBuilder();
        LayoutHelper.appendPair(builder, this.tag, "", "");
        Logger2.logDebug(logTag, builder.append(this.describe(action, params)).toString());
    }

    @Override
    public void onEnd(String action, CacheKeyParams params) {
        // Example: onStart at 1000 ms and onEnd at 1250 ms log 250; a following 100 ms stage then
        // logs a total of 350. Before any onStart, startTime is 0, so the duration is the full
        // epoch millisecond count.
        long duration = System.currentTimeMillis() - this.startTime;
        this.totalDuration += duration;
        String logTag = StringDecoder.decode("", "");
        StringBuilder builder = new StringBuilder();
        LayoutHelper.appendPair(builder, this.tag, "", "");
        Logger2.logDebug(logTag,
            builder.append(this.describe(action, params)).append(StringDecoder.decode("", "")).append(duration).append(StringDecoder.decode("", "")).append(StringDecoder.decode("", "")).append(this.totalDuration).append("\r\n").toString());
    }
}
