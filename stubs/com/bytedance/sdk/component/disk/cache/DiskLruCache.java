// Stand-in for the ad SDK's LRU disk cache (not published): one directory, files "key.index" per entry,
// least recently used entries removed (on the given executor) once the total size passes maxSize.
// Kept without a journal: the order of use is rebuilt from the files' modification times on open.
package com.bytedance.sdk.component.disk.cache;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public final class DiskLruCache {
    public static final OutputStream NULL_OUTPUT_STREAM = new OutputStream() {
        @Override
        public void write(int b) {
        }
    };

    private final File directory;
    private final int valueCount;
    private final long maxSize;
    private final ExecutorService executor;
    private final LinkedHashMap<String, Long> entries = new LinkedHashMap<>(0, 0.75f, true);
    private long size;

    private DiskLruCache(File directory, int valueCount, long maxSize, ExecutorService executor) {
        this.directory = directory;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
        this.executor = executor;
    }

    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize,
                                    ExecutorService executor) throws IOException {
        if (maxSize <= 0 || valueCount <= 0) {
            throw new IllegalArgumentException();
        }
        directory.mkdirs();
        if (!directory.isDirectory()) {
            throw new IOException(directory.toString());
        }
        DiskLruCache cache = new DiskLruCache(directory, valueCount, maxSize, executor);
        File[] files = directory.listFiles();
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (File file : files) {
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            if (dot > 0 && !name.endsWith(".tmp")) {
                String key = name.substring(0, dot);
                Long old = cache.entries.get(key);
                cache.entries.put(key, (old == null ? 0 : old) + file.length());
                cache.size += file.length();
            }
        }
        return cache;
    }

    private File file(String key, int index) {
        return new File(directory, key + "." + index);
    }

    public synchronized Snapshot get(String key) throws IOException {
        if (entries.get(key) == null) {
            return null;
        }
        InputStream[] ins = new InputStream[valueCount];
        try {
            for (int i = 0; i < valueCount; i++) {
                ins[i] = new FileInputStream(file(key, i));
            }
        } catch (FileNotFoundException e) {
            for (InputStream in : ins) {
                if (in != null) {
                    in.close();
                }
            }
            return null;
        }
        file(key, 0).setLastModified(System.currentTimeMillis());
        return new Snapshot(ins);
    }

    public synchronized Editor edit(String key) {
        return new Editor(key);
    }

    public synchronized boolean remove(String key) {
        Long length = entries.remove(key);
        if (length == null) {
            return false;
        }
        for (int i = 0; i < valueCount; i++) {
            file(key, i).delete();
        }
        size -= length;
        return true;
    }

    public synchronized long size() {
        return size;
    }

    public void flush() {
        trim();
    }

    private synchronized void trim() {
        Iterator<Map.Entry<String, Long>> it = entries.entrySet().iterator();
        while (size > maxSize && it.hasNext()) {
            Map.Entry<String, Long> eldest = it.next();
            it.remove();
            for (int i = 0; i < valueCount; i++) {
                file(eldest.getKey(), i).delete();
            }
            size -= eldest.getValue();
        }
    }

    private synchronized void commit(Editor editor) throws IOException {
        long length = 0;
        for (int i = 0; i < valueCount; i++) {
            File tmp = new File(directory, editor.key + "." + i + ".tmp");
            File target = file(editor.key, i);
            if (tmp.exists() && !tmp.renameTo(target)) {
                throw new IOException(target.toString());
            }
            length += target.length();
        }
        Long old = entries.put(editor.key, length);
        size += length - (old == null ? 0 : old);
        if (size > maxSize) {
            executor.submit(this::trim);
        }
    }

    public final class Snapshot implements Closeable {
        private final InputStream[] ins;

        private Snapshot(InputStream[] ins) {
            this.ins = ins;
        }

        public InputStream getInputStream(int index) {
            return ins[index];
        }

        @Override
        public void close() {
            for (InputStream in : ins) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public final class Editor {
        private final String key;

        private Editor(String key) {
            this.key = key;
        }

        public OutputStream newOutputStream(int index) {
            try {
                return new FileOutputStream(new File(directory, key + "." + index + ".tmp"));
            } catch (FileNotFoundException e) {
                return NULL_OUTPUT_STREAM;
            }
        }

        public void commit() throws IOException {
            DiskLruCache.this.commit(this);
        }

        public void abort() throws IOException {
            for (int i = 0; i < valueCount; i++) {
                new File(directory, key + "." + i + ".tmp").delete();
            }
        }
    }
}
