/*
 * Static helpers that close resources and discard any failure, plus one reflective event hook.
 */
package com.ralnevan.insight.util;

import strings.StringDecoder;

import com.ralnevan.insight.loader.ReflectUtil;

import java.io.Closeable;
import java.io.IOException;
import java.util.zip.ZipFile;

public final class IoUtils {

    /**
     * Swallows any Throwable from close(), errors included, so a caller's finally block is not
     * interrupted.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Throwable throwable) {
        }
    }

    public static void recordEvent(String event, int pid) {
        // Calls a static method named by two decoded strings with the event, the pid and two -1
        // values; its result is ignored.
        ReflectUtil.invokeStatic(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                new Object[] { event, pid, -1, -1 }
        );

    }

    /**
     * Only an IOException is swallowed here; runtime exceptions from close() still propagate.
     */
    public static void closeZipQuietly(ZipFile zipFile) {
        if (zipFile == null) {
            return;
        }
        try {
            zipFile.close();
        } catch (IOException e) {
        }
    }
}
