// Stand-in for the crash SDK's extended callback (both kinds, with the crash's extra JSON), as the copies call it.
package com.ralnevan.insight;

import org.json.JSONArray;

public interface CrashCallbackExt extends ICrashCallback, IOOMCallback {
    void onCrash(CrashType type, String stack, Thread thread, JSONArray extra);

    void onCrash(CrashType type, Throwable throwable, Thread thread, long time, JSONArray extra);

    void onCrashWithFiles(CrashType type, String stack, Thread thread, JSONArray files);
}
