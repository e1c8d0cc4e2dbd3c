/*
 * Tracks the latest progress percentage sent by broadcast intent. The constructor posts receiver
 * registration to the default TaskExecutor, so getProgress() returns 0 until that task has run and
 * a matching broadcast has arrived.
 */
package com.ralnevan.insight.runtime.crash;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.ralnevan.insight.ErrorReporter;
import com.ralnevan.insight.runtime.TaskExecutor;

import strings.StringDecoder;

class ProgressTracker {

    private int progress;

    public ProgressTracker(final Context context) {
        TaskExecutor.getDefault().post(new Runnable() {
            @Override
            public void run() {
                try {
                    // A registration error is reported rather than thrown, leaving the progress at
                    // 0.
                    startListening(ProgressTracker.this, context);
                } catch (Throwable e) {
                    ErrorReporter.getInstance().report(StringDecoder.decode("", ""), e);
                }
            }
        });
    }

    public int getProgress() {
        return progress;
    }

    /**
     * 注册广播接收者
     */
    private void registerReceiver(Context context) {
        ProgressReceiver receiver = new ProgressReceiver();
        IntentFilter intentFilter = new IntentFilter(StringDecoder.decode("", ""));
        context.registerReceiver(receiver, intentFilter);
    }

    public class ProgressReceiver extends BroadcastReceiver {

        private ProgressReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                // Intents with another action are ignored, and any exception while reading the
                // extras is swallowed.
                if (StringDecoder.decode("", "").equals(action)) {
                    int progress = intent.getIntExtra(StringDecoder.decode("", ""), 0);
                    int max = intent.getIntExtra(StringDecoder.decode("", ""), 100);
                    // Scales the value to a percentage of max: 30 with a max of 60 gives 50, and 1
                    // of 3 gives 33.33, which the int cast cuts to 33. Max defaults to 100 when
                    // absent, so a lone progress value is taken as a percentage.
                    ProgressTracker.this.progress = (int) ((progress * 100f) / max);
                }
            } catch (Throwable th) {
            }
        }
    }

    public static void startListening(ProgressTracker tracker, Context context) {
        tracker.registerReceiver(context);
    }
}
