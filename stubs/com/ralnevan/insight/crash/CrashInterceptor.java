// Stand-in for the crash SDK's crash interceptor: bit 0 of intercept's answer filters the crash out.
package com.ralnevan.insight.crash;

public interface CrashInterceptor {
    int intercept(Throwable throwable, Thread thread);

    void afterFiltered(Throwable throwable, Thread thread);
}
