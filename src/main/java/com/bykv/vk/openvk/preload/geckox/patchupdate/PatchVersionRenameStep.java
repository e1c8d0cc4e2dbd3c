/*
 * Moves the directory holding the received file to a sibling named by the package version, then
 * passes the channel name and version number down the chain.
 */
package com.bykv.vk.openvk.preload.geckox.patchupdate;

import android.util.Pair;

import com.bykv.vk.openvk.preload.chain.Chain;
import com.bykv.vk.openvk.preload.chain.ChainContext;
import com.bykv.vk.openvk.preload.geckox.logger.GeckoLogger;
import com.bykv.vk.openvk.preload.geckox.model.UpdatePackage;
import com.bykv.vk.openvk.preload.geckox.utils.FileUtils;

import java.io.File;

import strings.StringDecoder;

public class PatchVersionRenameStep extends ChainContext {

    @Override
    public final Object execute2(Chain chain, Object input) throws Throwable {
        Pair<File, UpdatePackage> itemPair = (Pair<File, UpdatePackage>) input;
        GeckoLogger.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""), itemPair.second.getChannel());
        //版本重命名
        File channelDir = itemPair.first.getParentFile();
        long version = itemPair.second.getVersion();
        File dstDir = new File(channelDir.getParentFile(), String.valueOf(version));
        // Deleting first lets renameTo succeed when a folder for that version already exists.
        FileUtils.deleteFile(dstDir);
        // Failure throws with the source path; success goes straight on.
        if (channelDir.renameTo(dstDir)) {
        } else {
            throw new RuntimeException(new StringBuilder(StringDecoder.decode("", "")).append(channelDir.getAbsolutePath()).toString());
        }
        return chain.proceed(new Pair<>(itemPair.second.getChannel(), version));
    }
}
