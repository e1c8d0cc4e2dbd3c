// Stand-in for the crash SDK's crash callback interface, as the copies call it.
package com.ralnevan.insight;

public interface ICrashCallback {
    void onCrash(CrashType type, String stack, Thread thread);
}
