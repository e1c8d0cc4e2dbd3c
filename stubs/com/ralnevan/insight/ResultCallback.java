// Stand-in for the crash SDK's report result callback: told whether a report was sent.
package com.ralnevan.insight;

public interface ResultCallback {
    void onResult(boolean success);
}
