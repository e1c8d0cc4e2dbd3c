// Stand-in for the crash SDK's app-supplied crash filter, as the copies call it.
package com.ralnevan.insight;

public interface ICrashFilter {
    boolean onJavaCrashFilter(Throwable throwable, Thread thread);
}
