// Stand-in for the crash SDK's out-of-memory callback interface, as the copies call it.
package com.ralnevan.insight;

public interface IOOMCallback {
    void onCrash(CrashType type, Throwable throwable, Thread thread, long time);
}
