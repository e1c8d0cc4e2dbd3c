// Stand-in for the Adjust SDK's factory of its logger (com.adjust.sdk:adjust-android, not served):
// the logger writes to android.util.Log.
package com.adjust.sdk;

import android.util.Log;

public final class AdjustFactory {
    private static final ILogger logger = new ILogger();

    private AdjustFactory() {}

    public static ILogger getLogger() {
        return logger;
    }

    public static final class ILogger {
        public void warn(String message, Object... parameters) {
            Log.w("Adjust", String.format(message, parameters));
        }

        public void error(String message, Object... parameters) {
            Log.e("Adjust", String.format(message, parameters));
        }
    }
}
