// Stand-in for the ad SDK's close helper (not published).
package com.bytedance.sdk.component.d.c.hash;

import java.io.Closeable;

public class CloseUtils {
    public static void closeQuietly(Closeable closeable) {
        close(closeable);
    }

    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}
