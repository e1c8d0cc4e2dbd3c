/*
 * Moves the working directory that holds the rebuilt package to a sibling folder named after the
 * new version. It climbs two levels up from the received file, clears any existing target, and
 * renames into it. It then passes the channel and version on.
 */
package com.bykv.vk.openvk.preload.geckox.patch;

import android.util.Pair;

import com.bykv.vk.openvk.preload.chain.Chain;
import com.bykv.vk.openvk.preload.chain.ChainContext;
import com.bykv.vk.openvk.preload.geckox.logger.GeckoLogger;
import com.bykv.vk.openvk.preload.geckox.model.UpdatePackage;
import com.bykv.vk.openvk.preload.geckox.utils.FileUtils;

import java.io.File;

import strings.StringDecoder;

public class VersionDirRenamer extends ChainContext {
    @Override
    public final Object execute2(Chain chain, Object obj) throws Throwable {
        Pair pair = (Pair) obj;
        GeckoLogger.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""), ((UpdatePackage) pair.second).getChannel());

        final File patchDir = ((File) pair.first).getParentFile();
        final File diff = patchDir.getParentFile();
        long version = ((UpdatePackage) pair.second).getVersion();
        // For a working directory root/w and version 7, the target is root/7.
        File newPatchDir = new File(diff.getParentFile(), String.valueOf(version));
        // Any existing folder for this version is removed first, so the rename does not run into
        // an existing target.
        FileUtils.deleteFile(newPatchDir);
        // renameTo reports failure by returning false instead of throwing, so the result is
        // checked explicitly.
        if (!diff.renameTo(newPatchDir)) {
            throw new RuntimeException(
                    StringDecoder.decode("", "")
                            + diff.getAbsolutePath());
        }
        return chain.proceed(new Pair<>(((UpdatePackage) pair.second).getChannel(), version));
    }
}
