/*
 * Chooses and opens a file-backed buffer for a target file based on the requested length, logs
 * which buffer class was chosen, and returns it. The caller gets an open buffer and should close
 * it when done.
 */
package com.bykv.vk.openvk.preload.geckox.buffer.file;

import com.bykv.vk.openvk.preload.geckox.buffer.Buffer;
import com.bykv.vk.openvk.preload.geckox.logger.GeckoLogger;
import strings.Strings;

import java.io.File;
import java.io.IOException;

public final class BufferFactory {
    public static Buffer create(File file, long len) throws IOException {
        Buffer buffer = BufferFactory.newBuffer(file, len);
        // Only the chosen class is logged, which shows whether the growable or the fixed variant
        // was opened.
        GeckoLogger.log(Strings.get("", ""), new StringBuilder(Strings.get("", "")).append(buffer.getClass()).toString());
        return buffer;
    }

    // A non-positive length gives a growable buffer, a positive one a buffer of that fixed size.
    private static Buffer newBuffer(File file, long len) throws IOException {
        // For example, len 0 or -1 opens a FileBuffer, while len 4096 opens a FixedFileBuffer
        // whose file is set to 4096 bytes.
        if (len <= 0) {
            try {
                return new FileBuffer(file);
            } catch (Exception e) {
                // Any failure is rethrown as an IOException carrying the file path and the cause's
                // message.
                throw new IOException(new StringBuilder(Strings.get("", "")).append(file.getAbsolutePath()).append(Strings.get("", "")).append(e.getMessage()).toString(), e);
            }
        } else {
            try {
                return new FixedFileBuffer(len, file);
            } catch (Exception e2) {
                // On this path a failure surfaces as an unchecked RuntimeException, so callers
                // that catch only IOException will not catch it.
                throw new RuntimeException(new StringBuilder(Strings.get("", "")).append(file.getAbsolutePath()).append(Strings.get("", "")).append(e2.getMessage()).toString(), e2);
            }
        }
    }
}
