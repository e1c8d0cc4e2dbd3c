// Stand-in for the crash SDK's main-looper message listener: a Printer that turns the Looper's ">>>>> Dispatching"
// and "<<<<< Finished" lines into start/end calls, with the time of the last one.
package com.ralnevan.insight.anr;

import android.os.SystemClock;
import android.util.Printer;

public abstract class MsgListener implements Printer {
    public static long time;

    @Override
    public void println(String x) {
        if (x == null || x.isEmpty()) return;
        time = SystemClock.uptimeMillis();
        if (x.charAt(0) == '>') {
            onDispatchStart(x);
        } else if (x.charAt(0) == '<') {
            onDispatchEnd(x);
        }
    }

    public void onDispatchStart(String message) {}

    public void onDispatchEnd(String message) {}

    public boolean mTimeout() {
        return false;
    }
}
