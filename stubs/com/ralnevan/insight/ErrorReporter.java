// Stand-in for the crash SDK's report of its own internal errors: it logs them.
package com.ralnevan.insight;

import android.util.Log;

public class ErrorReporter {
    private static final ErrorReporter INSTANCE = new ErrorReporter();

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    public void report(String tag, Throwable error) {
        Log.w("Insight", tag, error);
    }

    public void reportError(String tag, Throwable error) {
        report(tag, error);
    }
}
