// Stand-in for the AnyThink SDK's process memory probe (the SDK is not served): the heap this process may use, in bytes.
package com.anythink.expressad.foundation.util;

public final class ProcessInfo {
    private ProcessInfo() {
    }

    public static long getProcessMemory() {
        return Runtime.getRuntime().maxMemory();
    }
}
