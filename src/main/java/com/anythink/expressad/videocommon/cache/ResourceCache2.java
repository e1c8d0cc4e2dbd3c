/*
 * Caches downloaded resource archives on disk under one resource folder, which is resolved once
 * when the singleton is built. saveResource writes the bytes to a temporary file and accepts it
 * either because the URL carries a flag parameter or because its first md5 parameter matches the
 * file's MD5. It then unzips the file into a folder named by the MD5 of the URL path.
 * getCachedPath rebuilds that folder name from the URL and returns a path only for a resource file
 * that passes the checks and lies inside it, and cleanCacheDir hands stale-file removal to a
 * background task.
 */
package com.anythink.expressad.videocommon.cache;

import android.net.Uri;
import android.text.TextUtils;

import com.anythink.expressad.SdkConfig;
import com.anythink.expressad.foundation.cache.CacheDirManager;
import com.anythink.expressad.foundation.cache.CacheKey;
import com.anythink.expressad.foundation.util.FileUtils;
import com.anythink.expressad.foundation.util.HashUtil;
import com.anythink.expressad.foundation.util.Md5Util;
import com.anythink.expressad.foundation.util.UrlUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * 资源缓存
 */
public final class ResourceCache2 {

    /**
     * Set only by the constructor through refreshCacheDir and used as the prefix of every path
     * here; an empty value makes cleanCacheDir return at once.
     */
    private String cacheDir;

    static {
        // The later assignments in this block overwrite the first literals, so the parameter names
        // in effect are the last values assigned.
        resourceKeyParam = "foldername";
        md5Param = "";
        flagParam = "";
        resourceKeyParam = a2.a_2.k("", "");
        md5Param = a2.a_2.k("", "");
        flagParam = a2.a_2.k("", "");
        defaultKey = a2.a_2.k("", "");
    }

    /**
     * 清理缓存文件夹中的资源 / Clean up cached resources in the cache folder
     */
    public final void cleanCacheDir() {
        try {
            // With no resolved folder there is nothing to clean; a failure while scheduling is
            // swallowed and printed only in debug builds.
            if (TextUtils.isEmpty(cacheDir)) {
                return;
            }
            executor.TaskExecutor.INSTANCE.execute(new com.anythink.expressad.foundation.common.task.BackgroundTask() {

                @Override
                public final void cancelTask() {
                }

                @Override
                public final void runTask() {
                    // The sweep runs on the executor rather than the caller's thread, and because
                    // cancelTask and pauseTask are empty it cannot be stopped once started.
                    FileUtils.clearStaleFiles(cacheDir);
                }

                @Override
                public final void pauseTask() {
                }
            });
        } catch (Exception e) {
            if (SdkConfig.DEBUG) {
                e.printStackTrace();
            }
        }
    }
    /**
     * URL 查询参数名 / URL query parameter names
     */
    public static String resourceKeyParam;
    public static String md5Param;
    public static String flagParam;
    private static String defaultKey;
    public static final int cacheDuration = 259200000;

    /**
     * 通过{@link #getInstance()}获取实例来操作文件缓存
     */
    private ResourceCache2() {
        refreshCacheDir();
    }

    /**
     * The JVM initialises this holder on first access to INSTANCE, so the singleton and its folder
     * lookup are created lazily on the first getInstance call without explicit locking.
     */
    public static final class InstanceHolder {
        public static ResourceCache2 INSTANCE = new ResourceCache2();

        private InstanceHolder() {
        }
    }

    /**
     * 单例 / Singleton
     */
    public static ResourceCache2 getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 保存资源文件 / Save resource file
     *
     * @param url  访问url / Access url
     * @param data 缓存资源byte数组 / Cache resource byte array
     * @return 缓存文件路径 / Cache file path
     */
    public final synchronized String saveResource(final String url, final byte[] data) {
        // This value is returned unchanged when data is null or empty, when writing fails, or when
        // the MD5 check rejects the file.
        String cachePath = a2.a_2.k("", "");
        if (data != null) {
            try {
                if (data.length > 0) {
                    // The temporary name comes from the MD5 of the URL path, so saves of the same
                    // URL share one file; the method is synchronized, so they cannot write it at
                    // the same time.
                    String temCacheKey = a2.a_2.k("", "") + HashUtil.md5(UrlUtils.getUrlPath(url)) + a2.a_2.k("", "");
                    String temCacheFilePath = cacheDir + temCacheKey;

                    File temCacheFile = new File(temCacheFilePath);
                    boolean saveRes = FileUtils.writeBytesToFile(data, temCacheFile);
                    if (saveRes) {
                        //存在标签，文件合并 / If there is a label, merge the files
                        Uri uri = Uri.parse(url);
                        // Any flag parameter skips the checksum; otherwise the first md5 parameter
                        // must be non-empty and equal to the file's MD5, and a URL with neither
                        // parameter is never moved into the cache.
                        List<String> flags = uri.getQueryParameters(flagParam);
                        if (flags == null || flags.size() == 0) {
                            //无标签，校验md5 / No tag, verify md5
                            List<String> md5s = uri.getQueryParameters(md5Param);
                            if (md5s != null && md5s.size() > 0) {
                                String firstMd5 = md5s.get(0);
                                if (!TextUtils.isEmpty(firstMd5) && firstMd5.equals(Md5Util.getFileMd5(temCacheFile))) {
                                    //md5校验成功 / Md5 verification successful
                                    cachePath = moveToCache(url, temCacheFilePath, temCacheFile);
                                }
                            }
                        } else {
                            //标签合并 / Label consolidation
                            cachePath = moveToCache(url, temCacheFilePath, temCacheFile);
                        }
                    }
                    if (!TextUtils.isEmpty(cachePath)) {
                        FileUtils.deleteRecursively(temCacheFile);
                    }
                }
            } catch (Exception e) {
                if (SdkConfig.DEBUG) {
                    e.printStackTrace();
                }
                cachePath = e.getMessage();
            }
        }
        return cachePath;
    }

    /**
     * 解压zip文件至缓存文件夹
     */
    private String moveToCache(String url, String zipPath, File zipFile) {
        // The target folder is built the same way as the lookup folder in getCachedPath, so both
        // must keep the same naming. If unzipping yields an empty path, the archive is deleted and
        // the result of that delete call is returned instead.
        String zipName = HashUtil.md5(UrlUtils.getUrlPath(url));
        String unzipPath = cacheDir + a2.a_2.k("", "") + zipName;


        String cachePath = FileUtils.unzipFile(zipPath, unzipPath);
        if (TextUtils.isEmpty(cachePath)) {
            cachePath = FileUtils.deleteRecursively(zipFile);
        }
        return cachePath;
    }

    /**
     * 获取缓存文件路径 / Get cache file path
     */
    public final String getCachedPath(String url) {
        try {
            String cacheKeyUrl = HashUtil.md5(UrlUtils.getUrlPath(url));
            String cacheKey = cacheDir + a2.a_2.k("", "") + cacheKeyUrl;
            Uri uri = Uri.parse(url);
            // Only the first resource-key value is used, and it appears twice in the resource
            // path; a missing or empty key returns null.
            List<String> resKeyList = uri.getQueryParameters(resourceKeyParam);
            if (resKeyList != null && resKeyList.size() > 0) {
                String resKey = resKeyList.get(0);
                if (!TextUtils.isEmpty(resKey)) {
                    String resKeyPath = cacheKey + a2.a_2.k("", "") + resKey
                            + a2.a_2.k("", "") + resKey
                            + a2.a_2.k("", "");

                    // isInsideDir stops a key containing '..' from reaching outside the per-URL
                    // folder, and FileUtils.isValidFile must also accept the file.
                    if (isInsideDir(cacheKey, resKeyPath) && FileUtils.isValidFile(resKeyPath)) {
                        String lastParams = "";
                        try {
                            // If the searched value is absent, indexOf gives -1 and the whole URL
                            // is kept as trailing parameters.
                            lastParams = url.substring(url.indexOf(a2.a_2.k("", "")) + 1);
                        } catch (Exception e) {
                            lastParams = "";
                        }
                        String param = "";
                        if (!TextUtils.isEmpty(lastParams)) {
                            param = a2.a_2.k("", "") + lastParams;
                        }
                        String fullparam = a2.a_2.k("", "");
                        return fullparam + resKeyPath + param;
                    }
                }
            }
        } catch (Exception e) {
            if (SdkConfig.DEBUG) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private void refreshCacheDir() {
        cacheDir = CacheDirManager.getDirPath(CacheKey.RESOURCE_DIR);
    }

    /**
     * Canonical paths resolve '..' and symbolic links, and the target must begin with the base
     * plus a separator. For example, base /c/ab with target /c/ab/../x resolves to /c/x and gives
     * false, and /c/abc is not counted as inside /c/ab. A path that cannot be resolved counts as
     * outside.
     */
    private static boolean isInsideDir(String baseDir, String path) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }


}
