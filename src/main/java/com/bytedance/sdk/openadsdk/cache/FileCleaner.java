/*
 * Runs cache cleanup off the caller's thread: submitClean queues a CleanTask on this instance's
 * own single-thread executor, so passes run one at a time in submission order. Each pass touches
 * the given file, lists its parent directory through CacheFileUtils, and hands that list to the
 * subclass's trimFiles.
 */
package com.bytedance.sdk.openadsdk.cache;

import com.bytedance.sdk.component.utils.CacheFileUtils;
import com.bytedance.sdk.component.utils.Logger2;

import strings.StringDecoder;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class FileCleaner {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public FileCleaner() {
    }

    private void cleanFile(File file) throws IOException {
        // If touching the file fails, the error is logged and the listing and trim still go ahead.
        try {
            CacheFileUtils.touch(file);
        } catch (Throwable e) {
            Logger2.error(StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""), e);
        }

        List<File> files = CacheFileUtils.listFilesSorted(file.getParentFile());
        this.trimFiles(files);
    }

    public void submitClean(File file) throws IOException {
        this.executor.submit(new CleanTask(file));
    }

    public long totalSize(List<File> files) {
        long totalSize = 0L;

        // Sums File.length over the list; a file that does not exist adds 0.
        for (File file : files) {
            totalSize += file.length();
        }

        return totalSize;
    }

    public abstract void trimFiles(List<File> files);

    public abstract boolean shouldKeepTrimming(File file, long totalSize, int fileCount);

    public abstract boolean isWithinLimit(long totalSize, int fileCount);

    public class CleanTask implements Callable {
        private final File file;

        private CleanTask(File file1) {
            this.file = file1;
        }

        public Void callClean() throws Exception {
            FileCleaner.this.cleanFile(this.file);
            return null;
        }

        @Override
        public Object call() throws Exception {
            return this.callClean();
        }
    }
}
