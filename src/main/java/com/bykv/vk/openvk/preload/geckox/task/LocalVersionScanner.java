/*
 * Scans, for each configured directory name under a root directory, the immediate subdirectories
 * and records each one's name with the length reported by FileLengthUtils, then passes a map from
 * directory name to that list down the chain. configure must run first to supply the root and the
 * names; the incoming data is only logged.
 */
package com.bykv.vk.openvk.preload.geckox.task;

import android.util.Pair;

import com.bykv.vk.openvk.preload.geckox.logger.GeckoLogger;
import com.bykv.vk.openvk.preload.geckox.utils.FileLengthUtils;

import strings.StringDecoder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// Task to scan local directory
public class LocalVersionScanner extends com.bykv.vk.openvk.preload.chain.ChainContext {
    private File rootDir;
    private List<String> dirNames;

    @Override
    public final Object execute2(com.bykv.vk.openvk.preload.chain.Chain chain, Object data) throws Throwable {
        String accessKey = (String) data;

        GeckoLogger.log(StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), accessKey);

        HashMap<String, Object> localRootDirs = new HashMap<String, Object>();
        for (String dirName : dirNames) {
            File dirFile = new File(rootDir, dirName);
            // list() returns null when the path is not a directory or cannot be read, so a missing
            // directory yields an empty list rather than an error.
            String[] localCacheNames = dirFile.list();

            List<Pair<String, Long>> filePairs = new ArrayList<Pair<String, Long>>();
            if (localCacheNames != null && localCacheNames.length > 0) {
                for (String localCacheName : localCacheNames) {
                    File file = new File(dirFile, localCacheName);

                    if (file.isDirectory()) {
                        Long length = FileLengthUtils.getLength(file);
                        // Plain files are skipped, and so is any subdirectory whose length comes
                        // back null.
                        if (length != null) {
                            filePairs.add(new Pair<String, Long>(localCacheName, length));
                        }
                    }
                }
            }
            localRootDirs.put(dirName, filePairs);

        }

        return chain.proceed(localRootDirs);
    }

    @Override
    public final void configure(Object... args) {
        super.configure(args);
        rootDir = (File) args[0];
        dirNames = (List<String>) args[1];
    }
}
