/*
 * Adapts a DiskLruCache to the CacheSource interface and stores each key's data as the single
 * value at index 0 of its entry. The constructor opens the cache once. If opening throws, the
 * cache field stays null, and every method then reports a miss or a failure instead of throwing.
 * Reads go through a Snapshot obtained from get. Writes go through an Editor obtained from edit,
 * which is committed and then followed by a flush.
 */
package com.bytedance.sdk.component.disk.cache;

import com.bytedance.sdk.component.cache.CacheSource;
import com.bytedance.sdk.component.d.c.hash.CloseUtils;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import strings.Strings;

public class DiskCache implements CacheSource {

    private long maxSize;
    private DiskLruCache cache;

    public DiskCache(File cacheDir, long maxSize, ExecutorService executorService) {
        this.maxSize = maxSize;
        try {
            // The cache is opened with a fixed version number and a value count of 1, which is why
            // every read and write below uses value index 0.
            cache = DiskLruCache.open(cacheDir, 20210302, 1, maxSize,
                    executorService);
        } catch (IOException e) {
            Strings.decode("", "");
            e.toString();
        }
    }

    @Override
    public Object get(Object key) {
        // The key is cast to String, so a key of any other type throws ClassCastException here.
        return readBytes((String) key);
    }

    @Override
    public boolean contains(Object key) {
        return exists((String) key);
    }

    public boolean exists(String key) {
        if (cache == null) {
            return false;
        }
        // The snapshot is used only to test whether the entry exists and is closed in finally. An
        // I/O error is reported as absent.
        DiskLruCache.Snapshot snapshot = null;
        boolean stub = false;
        try {
            snapshot = cache.get(key);
            stub = snapshot != null;
        } catch (IOException e) {
            Strings.decode("", "");
            e.getMessage();
        } finally {
            CloseUtils.closeQuietly(snapshot);
        }
        return stub;
    }

    public byte[] readBytes(String key) {
        DiskLruCache.Snapshot snapshot = null;
        InputStream inputStream = null;
        ByteArrayOutputStream outputStream = null;
        if (cache == null || key == null) {
            return null;
        }
        try {
            snapshot = cache.get(key);
            if (snapshot == null) {
                return null;
            }
            inputStream = snapshot.getInputStream(0);
            if (inputStream != null) {
                outputStream = new ByteArrayOutputStream();
                // Copies the entry in 1 KB chunks until read returns -1. For example, a 2500-byte
                // value takes three reads of 1024, 1024 and 452 bytes.
                byte[] buffer = new byte[1024];
                int len;
                while ((len = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, len);
                }
            }
            return outputStream.toByteArray();
        } catch (IOException e) {
            Strings.decode("", "");
            e.toString();
        } finally {
            CloseUtils.closeQuietly(inputStream);
            CloseUtils.closeQuietly(outputStream);
        }
        return null;
    }

    @Override
    public InputStream openStream(String key) {
        if (cache == null) {
            return null;
        }
        DiskLruCache.Snapshot snapshot = null;
        try {
            snapshot = cache.get(key);
            if (snapshot != null) {
                // The returned stream belongs to the caller, who must close it.
                return snapshot.getInputStream(0);
            }
        } catch (IOException e) {
            Strings.decode("", "");
            e.getMessage();
        }
        return null;
    }

    @Override
    public boolean writeBytes(String key, byte[] bytes) {
        if (cache == null || bytes == null || key == null) {
            return false;
        }

        DiskLruCache.Editor editor = null;
        OutputStream outputStream = null;
        try {
            // A null editor means no editor is available for this key right now, so the write is
            // refused.
            editor = cache.edit(key);
            if (editor == null) {
                Strings.decode("", "");
                Strings.decode("", "");
                Strings.decode("", "");
                return false;
            }
            outputStream = editor.newOutputStream(0);
            // the editor hands back a placeholder stream when no output could be created
            if (outputStream == DiskLruCache.NULL_OUTPUT_STREAM) {
                Strings.decode("", "");
                Strings.decode("", "");
                Strings.decode("", "");
                return false;
            }
            outputStream.write(bytes);
            // The flush comes after commit so the committed entry is recorded before true is
            // returned.
            editor.commit();
            cache.flush();
            return true;
        } catch (IOException e) {
            Strings.decode("", "");
            e.toString();
            if (editor != null) {
                try {
                    // Aborting discards the partly written value so the entry does not stay in an
                    // edit state. A failure to abort is ignored because the write is already
                    // reported as failed.
                    editor.abort();
                } catch (IOException ignored) {
                }
            }
            return false;
        } finally {
            CloseUtils.closeQuietly(outputStream);
        }
    }
}
