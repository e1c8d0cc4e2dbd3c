/*
 * Keeps a cache directory's file count bounded: when more than maxCount files exist, it deletes
 * files until no more than trimTargetCount remain. Files are taken in list order, or oldest
 * modification time first for a single pass after construction with sortByModified set; the flag
 * is cleared after that pass, so later passes use list order. Total size is tracked only to pass
 * to the limit hooks, and here those hooks look at the count alone.
 */
package com.bytedance.sdk.openadsdk.cache;

import com.bytedance.sdk.component.utils.Logger2;

import strings.StringDecoder;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class CountFileCleaner extends FileCleaner {
    private int maxCount = 15;
    private int trimTargetCount = 3;
    private volatile boolean sortByModified;

    public CountFileCleaner(int maxCount, int trimTargetCount) {
        super();
        // A maxCount of zero or less is rejected; trimTargetCount is not checked, so a negative
        // value means every deletable file is removed.
        if (maxCount <= 0) {
            throw new IllegalArgumentException(StringDecoder.decode("", ""));
        } else {
            this.maxCount = maxCount;
            this.trimTargetCount = trimTargetCount;
        }
    }

    private void trimInOrder(List<File> files) {
        long totalSize = this.totalSize(files);
        int fileCount = files.size();
        if (!this.isWithinLimit(totalSize, fileCount)) {
            Iterator<File> iterator = files.iterator();

            while(iterator.hasNext()) {
                File file = iterator.next();
                long len = file.length();
                // A failed delete leaves the counters unchanged and the loop moves to the next
                // file. Example: with maxCount 15, trimTargetCount 3 and 20 deletable files, the
                // loop makes 17 deletions and stops when fileCount reaches 3.
                if (file.delete()) {
                    --fileCount;
                    totalSize -= len;
                }

                if (this.shouldKeepTrimming(file, totalSize, fileCount)) {
                    break;
                }
            }
        }

    }

    private void trimByModifiedTime(List<File> files) {
        // Any exception ends the pass silently and leaves the remaining files in place.
        try {
            if (files == null || files.size() == 0) {
                return;
            }

            long totalSize = this.totalSize(files);
            int fileCount = files.size();
            boolean isWithinLimit = this.isWithinLimit(totalSize, fileCount);
            if (isWithinLimit) {
                Logger2.info(StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") + isWithinLimit);
                return;
            }

            // Files ordered by last modification time, oldest first
            TreeMap<Long, File> treeMap = new TreeMap<>();
            // The map is keyed by timestamp, so files sharing a lastModified value overwrite each
            // other, and only the last one listed can be deleted in this pass.
            for (File file : files) {
                treeMap.put(file.lastModified(), file);
            }

            for (Map.Entry<Long, File> entry : treeMap.entrySet()) {
                if (entry == null || isWithinLimit) {
                    continue;
                }

                long key = (Long) entry.getKey();
                File file = entry.getValue();
                long len = file.length();
                if (file.delete()) {
                    --fileCount;
                    totalSize -= len;
                }

                if (this.shouldKeepTrimming(file, totalSize, fileCount)) {
                    return;
                }
            }
        } catch (Throwable e) {
        }

    }

    @Override
    public boolean isWithinLimit(long totalSize, int fileCount) {
        return fileCount <= this.maxCount;
    }

    @Override
    public boolean shouldKeepTrimming(File file, long totalSize, int fileCount) {
        return fileCount <= this.trimTargetCount;
    }

    @Override
    public void trimFiles(List<File> files) {
        if (this.sortByModified) {
            this.trimByModifiedTime(files);
            this.sortByModified = false;
        } else {
            this.trimInOrder(files);
        }

    }

    public CountFileCleaner(int maxCount, int trimTargetCount, boolean sortByModified) {
        if (maxCount <= 0) {
            throw new IllegalArgumentException(StringDecoder.decode("", ""));
        } else {
            this.maxCount = maxCount;
            this.trimTargetCount = trimTargetCount;
            this.sortByModified = sortByModified;
        }
    }
}
