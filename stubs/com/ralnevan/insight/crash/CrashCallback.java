// Stand-in for the crash SDK's per-kind crash callback that the crash handler hands a caught crash to.
package com.ralnevan.insight.crash;

import java.io.File;

public interface CrashCallback {
    boolean shouldHandle(Throwable throwable);

    void onCrash(long time, Thread thread, Throwable throwable, String crashName, File crashFile, String digest,
                 boolean filtered);
}
