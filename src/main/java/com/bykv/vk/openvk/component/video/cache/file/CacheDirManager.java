/*
 * Manages four cache subdirectories under a root path and deletes old files from them. Each
 * directory path is built from rootDir and created on disk the first time its getter is called,
 * then kept, so setRootDir has to run before any getter or trimAll. trimAll lists each directory's
 * files and pairs them with a limit from CacheConfig. When a directory's file count reaches that
 * limit, its oldest files are deleted. Files whose paths belong to an open CacheDataSource or a
 * running VideoCacheTask are kept. getCachedLength and isCached answer per-task queries from the
 * task's URL and cache file name.
 */
package com.bykv.vk.openvk.component.video.cache.file;

import android.os.Build;
import android.text.TextUtils;

import com.bykv.vk.openvk.component.video.api.cache.CacheDirInfo;
import com.bykv.vk.openvk.component.video.api.cache.CacheManager;
import com.bykv.vk.openvk.component.video.api.model.VideoTask;
import com.bykv.vk.openvk.component.video.api.util.VideoLog;
import com.bykv.vk.openvk.component.video.config.CacheConfig;
import com.bykv.vk.openvk.component.video.source.CacheDataSource;
import com.bykv.vk.openvk.component.video.cache.impl.VideoCacheManager;
import com.bykv.vk.openvk.component.video.cache.impl.VideoCacheTask;
import com.bykv.vk.openvk.component.video.util.CacheFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import strings.StringDecoder;

public class CacheDirManager implements CacheManager {

    private String videoDirName = StringDecoder.decode("", "");

    private String thirdDirName = StringDecoder.decode("", "");

    private String audioDirName = StringDecoder.decode("", "");

    private String otherDirName = StringDecoder.decode("", "");


    /**
     * Set by setRootDir; the four paths below are computed from it once and never recomputed, so
     * changing the root later does not move directories that were already resolved.
     */
    private String rootDir = null;
    private String videoDir = null;
    private String thirdDir = null;
    private String audioDir = null;
    private String otherDir = null;


    /**
     * Pairs video with the segment limit, audio with the cache limit, third with the preload limit
     * and other with the max cache count; trimAll compares these limits with file counts, not
     * sizes.
     */
    private List<CacheDirInfo> collectCacheFiles() {
        List<CacheDirInfo> cacheDirInfoList = new ArrayList<>();
        // listFiles can return null, for example when the directory cannot be read; trimAll skips
        // such entries.
        File[] videoFiles = new File(getVideoDir()).listFiles();
        cacheDirInfoList.add(new CacheDirInfo(videoFiles, CacheConfig.getSegmentLimit()));
        File[] audioFiles = new File(getAudioDir()).listFiles();
        cacheDirInfoList.add(new CacheDirInfo(audioFiles, CacheConfig.getCacheLimit()));
        File[] thirdFiles = new File(getThirdDir()).listFiles();
        cacheDirInfoList.add(new CacheDirInfo(thirdFiles, CacheConfig.getPreloadLimit()));
        File[] otherFiles = new File(getOtherDir()).listFiles();
        cacheDirInfoList.add(new CacheDirInfo(otherFiles, CacheConfig.getMaxCacheCount()));
        return cacheDirInfoList;
    }

    // Paths of cache files still used by open data sources or running cache tasks
    private Set<String> collectActiveFiles() {
        Set<String> videoActiveSet = new HashSet<>();
        // Both the hashed and the plain cache file path are added for each task, so neither naming
        // form is deleted while in use; null entries and entries without video info are skipped.
        for (CacheDataSource dataSource : CacheDataSource.instances.values()) {
            if (dataSource == null) {
                continue;
            }
            if (dataSource.getVideoInfo() == null) {
                continue;
            }
            VideoTask videoInfo = dataSource.getVideoInfo();
            videoActiveSet.add(CacheFileUtils.getHashedCacheFile(videoInfo.getUrl(), videoInfo.getCacheFileName()).getAbsolutePath());
            videoActiveSet.add(CacheFileUtils.getCacheFile(videoInfo.getUrl(), videoInfo.getCacheFileName()).getAbsolutePath());
        }

        for (VideoCacheTask videoTask : VideoCacheManager.tasks.values()) {
            if (videoTask == null) {
                continue;
            }
            if (videoTask.getConfig() == null) {
                continue;
            }
            VideoTask videoInfo = videoTask.getConfig();

            videoActiveSet.add(CacheFileUtils.getHashedCacheFile(videoInfo.getUrl(), videoInfo.getCacheFileName()).getAbsolutePath());
            videoActiveSet.add(CacheFileUtils.getCacheFile(videoInfo.getUrl(), videoInfo.getCacheFileName()).getAbsolutePath());
        }
        return videoActiveSet;
    }


    @Override
    public void setRootDir(String s) {
        rootDir = s;
    }

    @Override
    public String getAudioDir() {
        if (audioDir == null) {
            audioDir = rootDir + File.separator + audioDirName;
            File file = new File(audioDir);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return audioDir;
    }

    @Override
    public String getOtherDir() {
        if (otherDir == null) {
            otherDir = rootDir + File.separator + otherDirName;
            File file = new File(otherDir);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return otherDir;
    }


    @Override
    public synchronized void trimAll() {
        VideoLog.infoDefaultTag(StringDecoder.decode("",
                ""));
        VideoLog.infoDefaultTag(rootDir);
        // Collecting runs before the API check, so the directories are created even when nothing
        // is deleted.
        List<CacheDirInfo> cacheDirInfoList = collectCacheFiles();

        // On API levels below 23, trimming stops here without deleting anything.
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }

        Set<String> activeFiles = null;
        for (CacheDirInfo cacheDirInfo : cacheDirInfoList) {
            File[] cacheDirFiles = cacheDirInfo.getFiles();
            if (cacheDirFiles == null) {
                continue;
            }
            // A directory is trimmed only once it reaches its limit; with limit 10, 9 files are
            // left alone and 10 files are trimmed.
            if (cacheDirFiles.length < cacheDirInfo.getLimit()) {
                continue;
            }

            // The active-file set is built at most once per call, and only if some directory needs
            // trimming.
            if (activeFiles == null) {
                activeFiles = collectActiveFiles();
            }

            // Keep the newest (limit - 2) files of a directory that reached its limit
            int count = cacheDirInfo.getLimit() - 2;
            // Limits of 0 or 1 give a negative count, which is clamped so that every inactive file
            // in the directory is deleted.
            if (count < 0) {
                count = 0;
            }
            trimFiles(cacheDirInfo.getFiles(), count, activeFiles);
        }
    }


    /**
     * Keeps the first i files after sorting by modification time and deletes the rest unless their
     * absolute path is in the set. For example, limit 10 with 12 files gives i = 8, and indices 8
     * to 11, the four oldest, are deleted.
     */
    private static void trimFiles(File[] videoCacheFiles, int i, Set<String> set) {
        if (i < 0) {
            return;
        }
        try {
            if (videoCacheFiles == null) {
                return;
            }
            // If there are no more files than the number to keep, nothing is sorted or deleted.
            if (videoCacheFiles.length <= i) {
                return;
            }
            // Arrays.asList is backed by the array, so the sort also reorders the caller's array.
            List<File> arrayList = Arrays.asList(videoCacheFiles);
            // Newest first
            Collections.sort(arrayList, new Comparator<File>() {
                @Override
                public int compare(File file, File file2) {
                    // The comparator returns only the sign of the long difference, which avoids
                    // overflow from casting it to int; the newer file sorts first.
                    long lastModified = file2.lastModified() - file.lastModified();
                    if (lastModified == 0) {
                        return 0;
                    }
                    return lastModified < 0 ? -1 : 1;
                }
            });
            while (i < arrayList.size()) {
                File file = (File) arrayList.get(i);
                // When the set is null nothing is deleted; results of delete are not checked.
                if (set != null && !set.contains(file.getAbsolutePath())) {
                    ((File) arrayList.get(i)).delete();
                }
                i++;
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public String getThirdDir() {
        if (thirdDir == null) {
            thirdDir = rootDir + File.separator + thirdDirName;
            File file = new File(thirdDir);
            if (!file.exists()) {
                file.mkdirs();

            }
        }
        return thirdDir;
    }

    @Override
    public String getVideoDir() {
        if (videoDir == null) {
            videoDir = rootDir + File.separator + videoDirName;
            File file = new File(videoDir);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return videoDir;
    }

    @Override
    public long getCachedLength(VideoTask videoTask) {
        // An empty URL or cache file name reports 0 without touching the file system.
        if (TextUtils.isEmpty(videoTask.getUrl())) {
            return 0;
        }
        if (TextUtils.isEmpty(videoTask.getCacheFileName())) {
            return 0;
        }
        return CacheFileUtils.getCacheFileLength(videoTask.getUrl(), videoTask.getCacheFileName());
    }

    @Override
    public boolean isCached(VideoTask videoTask) {
        if (TextUtils.isEmpty(videoTask.getUrl())) {
            return false;
        }

        if (TextUtils.isEmpty(videoTask.getCacheFileName())) {
            return false;
        }
        // The URL is used as the parent path and the cache file name as the child.
        return new File(videoTask.getUrl(), videoTask.getCacheFileName()).exists();
    }


}
