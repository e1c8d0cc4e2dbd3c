/*
 * Builds the HandlerTimer tasks for the current process and starts them. Only the main process
 * gets a task: a RepeatingTask that starts at once and repeats every 15 seconds. In any other
 * process startAll starts nothing.
 */
package com.ralnevan.insight.schedule;

import android.content.Context;
import android.os.Handler;

import com.ralnevan.insight.util.DebugLog;
import com.ralnevan.insight.util.ProcessUtils;

import java.util.ArrayList;
import java.util.List;

import strings.StringDecoder;

public final class TaskScheduler {
    private List<HandlerTimer> tasks;

    private TaskScheduler(Handler h, Context context) {
        // The capacity of 3 is only an initial size; the list holds at most one task here.
        tasks = new ArrayList<HandlerTimer>(3);
        if (ProcessUtils.isMainProcess(context)) {
            tasks.add(new RepeatingTask(h, 0L, 15000L));
        }
    }

    public static TaskScheduler create(Handler h, Context context) {
        return new TaskScheduler(h, context);
    }

    public void startAll() {
        DebugLog.logValue(StringDecoder.decode("","") + tasks.size());
        for (HandlerTimer task : tasks) {
            try {
                // Each start failure is swallowed so one faulty task cannot keep the rest from
                // starting.
                task.start();
            } catch (Throwable e) {
            }
        }
    }
}
