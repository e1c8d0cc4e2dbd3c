/*
 * Keeps a disk cache of downloaded video resource bundles, with one directory per hashed video URL
 * under the app cache directory, and serves files from it as WebResourceResponse objects. preload
 * starts a download, which VideoDownloadCallback and CacheWriteTask finish. warmUpCache scans
 * existing entries on a background thread and then sets the ready flag, and isCached and
 * shouldInterceptRequest answer nothing positive until that flag is set. Several synchronized maps
 * and a set are shared with the helper classes, and metadata read from each entry's index file is
 * used to check file hashes before a file is served.
 */
package com.bytedance.sdk.openadsdk.core.video.cache;

import android.annotation.SuppressLint;
import android.support.v4.media.ResourceHelper;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import app.util.AppUtils;
import com.bytedance.sdk.component.crypto.CipherUtils;
import com.bytedance.sdk.component.executor.NamedRunnable;
import com.bytedance.sdk.component.net.request.ResumableFileLoader;
import com.bytedance.sdk.component.utils.MimeTypeUtils;
import com.bytedance.sdk.component.utils.CacheFileUtils;
import com.bytedance.sdk.component.utils.FileHasher;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.TextCodec;
import com.bytedance.sdk.openadsdk.core.AdKeyHolder;
import com.bytedance.sdk.openadsdk.core.AdSdkConfig;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.imageloader.ImageLoaderManager;
import com.bytedance.sdk.openadsdk.utils.ThreadUtils;
import strings.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class VideoCacheManager {

    /**
     * The field is volatile so that the double-checked locking in getInstance publishes a fully
     * built instance.
     */
    private static volatile VideoCacheManager instance;
    /**
     * Holds the start time for each ad from preload; the download callback removes it and passes
     * it on, stamped with the end time.
     */
    final Map<AdModel, LoadTiming> timings = AppUtils.newSynchronizedMap();
    /**
     * Holds the URLs whose download is in flight. preload returns at once for a URL already in the
     * set, and that second caller's callback is not notified.
     */
    final Set<String> pendingUrls = Collections.synchronizedSet(new HashSet());
    /**
     * Maps a hashed URL key to the directory that directly holds the entry's index file, so later
     * lookups skip the directory search.
     */
    final Map<String, String> pathCache = AppUtils.newSynchronizedMap();
    private String cacheRootPath;
    /**
     * Holds the parsed index metadata, keyed by the name of the index file's parent directory.
     */
    private final Map<String, JSONObject> metaCache = AppUtils.newSynchronizedMap();
    /**
     * Set to true once warmUpCache's scan ends, even if the scan threw.
     */
    private final AtomicBoolean ready = new AtomicBoolean(false);

    private VideoCacheManager() {}

    /**
     * Returns true only when f is a non-empty directory that lists a child with the fixed decoded
     * name; isCached applies it to the key directory.
     */
    private boolean containsMarkerFile(File f) {
        if (f != null && f.isDirectory()) {
            String[] list = f.list();
            if (list != null && list.length > 0) {
                return Arrays.asList(list).contains(StringDecoder.decode("", ""));
            }
            return false;
        }
        return false;
    }

    /**
     * Refreshes the entry's modification time and lets the SDK cache manager record the access; a
     * failure in either step is ignored.
     */
    void recordAccessInternal(File file) {
        touchFile(file);
        try {
            AdSdkConfig.getInstance().getCacheManager().record(file);
        } catch (Throwable ignored) {}
    }

    /**
     * If setLastModified returns false, the code tries a rename onto the same path and a
     * lastModified read, and checks neither result.
     */
    private void touchFile(File file) {
        try {
            if (!file.exists()) {
                return;
            }
            if (!file.setLastModified(System.currentTimeMillis())) {
                file.renameTo(file);
                file.lastModified();
            }
        } catch (Throwable ignored) {}
    }

    /**
     * Searches depth-first for the directory that directly contains a file with the fixed decoded
     * name. If dir has no such file, the search descends only into the first subdirectory in
     * listing order and returns that branch's result. It returns null for a null, non-directory or
     * empty dir.
     */
    File findEntryDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return null;
        }
        File[] children = dir.listFiles();
        if (children != null && children.length != 0) {
            for (File f : children) {
                if (f != null && f.isFile() && StringDecoder.decode("", "").equals(f.getName())) {
                    return dir;
                }
            }
            for (File f : children) {
                if (f != null && f.isDirectory()) {
                    return findEntryDir(f);
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Scans every entry under the cache root on a background thread and fills pathCache and
     * metaCache; nothing is scheduled once ready is already set.
     */
    public void warmUpCache() {
        if (!ready.get()) {
            ThreadUtils.execute(new NamedRunnable(StringDecoder.decode("", "")) {
                @Override
                public void run() {
                    try {
                        File cacheDir;
                        try {
                            String root = VideoCacheManager.this.getCacheRoot();
                            if (!TextUtils.isEmpty(root) && (cacheDir = new File(root)).exists() && cacheDir.isDirectory()) {
                                File[] entries = cacheDir.listFiles();
                                if (entries != null) {
                                    for (File e : entries) {
                                        if (e == null) {
                                            continue;
                                        }
                                        // Each entry has its own catch, so one bad entry does not
                                        // stop the rest from being scanned.
                                        try {
                                            File entryDir = VideoCacheManager.this.findEntryDir(e);
                                            if (entryDir != null && entryDir.exists()) {
                                                VideoCacheManager.this.pathCache.put(e.getName(), entryDir.getAbsolutePath());
                                            }
                                            File indexFile = VideoCacheManager.this.resolveIndexFile(entryDir);
                                            VideoCacheManager.this.readJson(indexFile, true);
                                        } catch (Throwable ignored) {}
                                    }
                                }
                            }
                        } catch (Throwable ignored) {}
                    } finally {
                        // Setting the flag in finally lets the cache start answering even when the
                        // scan fails partway.
                        ready.set(true);
                    }
                }
            });
        }
    }

    /**
     * On first use, creates a fixed subdirectory of the app cache dir and remembers its path. If
     * that throws, the error is logged, null is returned and the next call tries again.
     */
    private String getCacheDirPath() {
        if (TextUtils.isEmpty(cacheRootPath)) {
            try {
                String root = AppContext.getContext().getCacheDir().getAbsolutePath();
                File dir = new File(root, StringDecoder.decode("", ""));
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                cacheRootPath = dir.getAbsolutePath();
            } catch (Throwable e) {
                Logger2.error(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e);
            }
        }
        return cacheRootPath;
    }

    /**
     * Double-checked locking: only the first caller to get the lock creates the instance.
     */
    public static VideoCacheManager getInstance() {
        if (instance == null) {
            synchronized (VideoCacheManager.class) {
                if (instance == null) {
                    instance = new VideoCacheManager();
                }
            }
        }
        return instance;
    }

    private boolean isReadableFile(File f) {
        return f != null && f.exists() && f.isFile() && f.canRead();
    }

    /**
     * Returns false until warm-up finishes. After that, it returns true only when metadata for the
     * URL's key is loaded and the key directory lists the marker file. Any exception counts as not
     * cached.
     */
    public boolean isCached(AdModel adModel) {
        if (!ready.get()) {
            return false;
        }
        if (adModel == null || adModel.getVideo() == null || adModel.getVideo().getUrl() == null) {
            return false;
        }
        try {
            String key = FileHasher.hash(adModel.getVideo().getUrl());
            JSONObject meta = metaCache.get(key);
            if (meta == null) {
                return false;
            }
            return containsMarkerFile(new File(getCacheRoot(), key));
        } catch (Throwable t) {
            return false;
        }
    }

    /**
     * Returns the directory that holds one subdirectory per key, creating it when it does not
     * exist.
     */
    private String getCacheRoot() {
        File dir = new File(getCacheDirPath(), StringDecoder.decode("", ""));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Reads an index file and parses it as JSON. A file with one fixed name is decoded with
     * TextCodec, and any other file is AES-decrypted with the SDK key. When cache is set and the
     * object is non-empty, it is stored in metaCache under the parent directory's name, which
     * equals the key only when the index sits directly in the key directory. Returns null for
     * unreadable, empty or unparsable input and for any exception.
     */
    JSONObject readJson(File file, boolean cache) {
        try {
            if (isReadableFile(file)) {
                byte[] bytes = CacheFileUtils.readFileBytes(file);
                if (bytes != null && bytes.length > 0) {
                    String jsonText;
                    if (TextUtils.equals(file.getName(), StringDecoder.decode("", ""))) {
                        jsonText = TextCodec.decode(new String(bytes));
                    } else {
                        jsonText = CipherUtils.decryptAes(new String(bytes), AdKeyHolder.getKey());
                    }
                    if (!TextUtils.isEmpty(jsonText)) {
                        JSONObject json = new JSONObject(jsonText);
                        if (cache && json.length() > 0) {
                            metaCache.put(file.getParentFile().getName(), json);
                        }
                        return json;
                    }
                    return null;
                }
                return null;
            }
            return null;
        } catch (Throwable err) {
            return null;
        }
    }

    /**
     * Returns the first fixed name if that file is readable; otherwise it returns the second name
     * unchecked, and readJson rejects it if it cannot be read.
     */
    File resolveIndexFile(File currentDir) {
        File jsonFile = new File(currentDir, StringDecoder.decode("", ""));
        if (isReadableFile(jsonFile)) {
            return jsonFile;
        }
        return new File(currentDir, StringDecoder.decode("", ""));
    }

    /**
     * Maps a resource request to a file inside the cached entry for video_url. It returns null
     * when warm-up has not finished, when any argument is empty, or when any later check fails.
     */
    public WebResourceResponse shouldInterceptRequest(String video_url, String host, String resUrl) {
        WebResourceResponse webResourceResponse;
        try {
            if (!ready.get()) {
                return null;
            }
            if (TextUtils.isEmpty(video_url) || TextUtils.isEmpty(host) || TextUtils.isEmpty(resUrl)) {
                return null;
            }
            try {
                // For URLs with either fixed prefix that contain a fixed separator, keeps only the
                // part before the separator and drops one trailing character if it matches. An
                // error here leaves resUrl unchanged.
                if ((resUrl.startsWith(StringDecoder.decode("", "")) || resUrl.startsWith(StringDecoder.decode("", ""))) && resUrl.contains(StringDecoder.decode("", ""))) {
                    String frag = resUrl.split(StringDecoder.decode("", ""))[0];
                    if (frag.endsWith(StringDecoder.decode("", ""))) {
                        frag = frag.substring(0, frag.length() - 1);
                    }
                    resUrl = frag;
                }
            } catch (Throwable ignored) {}
            // The MIME type is derived from the trimmed resUrl; without a type, no response is
            // returned.
            String mimeType = MimeTypeUtils.getMimeType(AppContext.getContext(), resUrl);
            if (TextUtils.isEmpty(mimeType)) {
                return null;
            }
            String key = FileHasher.hash(video_url);
            if (TextUtils.isEmpty(key)) {
                return null;
            }
            String cachedPath = pathCache.get(key);
            File videoDataDir = !TextUtils.isEmpty(cachedPath) ? new File(cachedPath) : findEntryDir(new File(getCacheRoot(), key));
            if (videoDataDir != null && videoDataDir.exists()) {
                pathCache.put(key, videoDataDir.getAbsolutePath());
                String hostClean = cleanPath(host);
                if (TextUtils.isEmpty(hostClean)) {
                    return null;
                }
                String fullPath = resUrl;
                // The relative path is resUrl with the cleaned host removed. An empty result, or
                // one that starts with either fixed prefix, is refused.
                String relative = fullPath.replace(hostClean, "");
                if (TextUtils.isEmpty(relative) || relative.startsWith(StringDecoder.decode("", "")) || relative.startsWith(StringDecoder.decode("", ""))) {
                    return null;
                }
                File targetFile = new File(videoDataDir, relative);
                // The file must exist and its hash must match the entry's metadata before it is
                // served.
                if (!targetFile.exists() || !verifyChecksum(key, relative, targetFile)) {
                    return null;
                }
                // Only serve files that stay inside the cached entry directory
                String rootCanonical = videoDataDir.getCanonicalPath();
                // Canonical paths resolve ".." segments and symlinks, so a relative path that
                // leads outside videoDataDir fails this prefix test.
                if (!targetFile.getCanonicalPath().startsWith(rootCanonical)) {
                    return null;
                }
                // The open stream goes to the WebResourceResponse and is not closed in this
                // method.
                webResourceResponse = new WebResourceResponse(mimeType, StringDecoder.decode("", ""), new FileInputStream(targetFile));
                return webResourceResponse;
            }
            return null;
        } catch (Throwable e) {
            Logger2.warn(StringDecoder.decode("", ""), StringDecoder.decode("", ""), e);
            return null;
        }
    }

    /**
     * Splits host at a fixed separator. When there are exactly two parts, host may be shortened
     * depending on how the first part ends. Every occurrence of another fixed string is then
     * removed. Returns null for an empty host.
     */
    private String cleanPath(String host) {
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        String[] parts = host.split(StringDecoder.decode("", ""));
        if (parts != null && parts.length == 2) {
            if (parts[0] != null && parts[0].endsWith(StringDecoder.decode("", ""))) {
                host = host.substring(0, parts[0].length() - 1);
            }
            if (parts[0] != null && parts[0].endsWith(StringDecoder.decode("", ""))) {
                host = parts[0];
            }
        }
        String cleaned = host.replace(StringDecoder.decode("", ""), "");
        return cleaned;
    }

    /**
     * With no metadata for the key, any existing file passes. With metadata, the value stored
     * under relPath must equal the file's hash, compared without regard to case.
     */
    private boolean verifyChecksum(String rootKey, String relPath, File targetFile) {
        if (targetFile != null && targetFile.exists()) {
            JSONObject meta = metaCache.get(rootKey);
            if (meta == null) {
                return true;
            }
            String expected = meta.optString(relPath);
            return expected != null && expected.equalsIgnoreCase(FileHasher.hash(targetFile));
        } else {
            return false;
        }
    }

    @SuppressLint({"[ByDesign4.2]BadDomainNameVerifier"})
    public void preload(final AdModel adModel, final ResultCallback callback) {
        if (adModel == null || adModel.getVideo() == null || TextUtils.isEmpty(adModel.getVideo().getUrl())) {
            VideoReporter.reportPreloadError(adModel, -701, null);
            notifyResult(callback, false);
            return;
        }
        String video_url = adModel.getVideo().getUrl();
        if (pendingUrls.contains(video_url)) {
            return;
        }
        // Timing is stored before the existence check, so the early-success branch below has to
        // remove it again.
        timings.put(adModel, new LoadTiming().setStartTime(System.currentTimeMillis()));
        VideoReporter.reportPreload(adModel);
        String key = FileHasher.hash(video_url);
        File dataDir = new File(getCacheRoot(), key);
        File current = null;
        String cached = pathCache.get(key);
        if (TextUtils.isEmpty(cached)) {
            current = findEntryDir(dataDir);
            if (current != null && current.exists()) {
                pathCache.put(key, current.getAbsolutePath());
            }
        } else {
            current = new File(cached);
        }
        if (current != null && current.exists()) {
            VideoReporter.reportPreloadError(adModel, -702, null);
            touchFile(dataDir);
            timings.remove(adModel);
            notifyResult(callback, true);
            return;
        }
        try {
            // Clears any partial key directory so the later unzip writes into an empty one.
            CacheFileUtils.deleteQuietly(dataDir);
        } catch (Throwable ignored) {}
        // The URL is added only after the existence check, so only real downloads are tracked;
        // VideoDownloadCallback removes it on both success and failure.
        pendingUrls.add(video_url);
        File tempFile = new File(getCacheDirPath(), ResourceHelper.buildWithSuffix("", "", android.support.v4.media.BuilderHelper.newBuilder(key)));
        ResumableFileLoader loader = ImageLoaderManager.getInstance().getImageLoader().newRequestBody();
        loader.setUrl(video_url);
        loader.setCacheFiles(tempFile.getParent(), tempFile.getName());
        loader.downloadAsync(new VideoDownloadCallback(this, video_url, adModel, dataDir, callback));
    }

    /**
     * Runs the callback through ThreadUtils.execute instead of inline, so every caller gets its
     * result asynchronously; a null callback is skipped.
     */
    void notifyResult(final ResultCallback callback, final boolean success) {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(success);
                }
            }
        });
    }

    public interface ResultCallback {
        void onResult(boolean success);
    }

    /**
     * Holds millisecond timestamps for one preload, and each duration is a plain difference; for
     * example, start 1000 and end 4000 give a duration of 3000. The setters return this so they
     * can be chained, as preload does.
     */
    public static class LoadTiming {
        public long startTime;
        public long endTime;
        public long copyStart;
        public long copyEnd;

        private LoadTiming() {}

        public long getDuration() {
            return endTime - startTime;
        }

        public long getCopyDuration() {
            return copyEnd - copyStart;
        }

        public LoadTiming setStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        public LoadTiming setEndTime(long endTime) {
            this.endTime = endTime;
            return this;
        }

        public LoadTiming setCopyStart(long copyStart) {
            this.copyStart = copyStart;
            return this;
        }

        public LoadTiming setCopyEnd(long copyEnd) {
            this.copyEnd = copyEnd;
            return this;
        }
    }
}
