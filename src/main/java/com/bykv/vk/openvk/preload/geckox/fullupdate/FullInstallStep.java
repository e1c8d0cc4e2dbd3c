/*
 * Unpacks a full package archive into the directory that holds its file and moves the extracted
 * channel folder to a fixed name there. It reads the archive through the Buffer from the previous
 * link and hands the archive File with its UpdatePackage to the next one. Unzip failures become a
 * RuntimeException naming channel, package id and target directory.
 */
package com.bykv.vk.openvk.preload.geckox.fullupdate;

import android.util.Pair;

import com.bykv.vk.openvk.preload.chain.Chain;
import com.bykv.vk.openvk.preload.chain.ChainContext;
import com.bykv.vk.openvk.preload.geckox.buffer.Buffer;
import com.bykv.vk.openvk.preload.geckox.buffer.stream.BufferInputStream;
import com.bykv.vk.openvk.preload.geckox.logger.GeckoLogger;
import com.bykv.vk.openvk.preload.geckox.model.UpdatePackage;
import com.bykv.vk.openvk.preload.geckox.utils.FileUtils;
import com.bykv.vk.openvk.preload.geckox.utils.ZipUtils;

import java.io.File;
import java.io.IOException;

import strings.StringDecoder;

public class FullInstallStep extends ChainContext {

    @Override
    public final Object execute2(Chain chain, Object input) throws Throwable {
        return unzipAndRenameFullPackage(chain, (Pair<Buffer, UpdatePackage>) input);
    }

    private static Object unzipAndRenameFullPackage(Chain<Pair<File, UpdatePackage>> chain, Pair<Buffer, UpdatePackage> input) throws Throwable {
        GeckoLogger.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""), input.second.getChannel());
        //解压缩
        Buffer buffer = input.first;
        // Rewinds so the unzip starts at the first byte, whatever position earlier reads left.
        buffer.seek(0L);
        UpdatePackage updatePackage = input.second;
        File dir = buffer.getFile().getParentFile();
        try {
            ZipUtils.unzip(new BufferInputStream(buffer), dir.getAbsolutePath(), updatePackage.getChannel());
            buffer.finish();
        } catch (Exception e) {
            throw new RuntimeException(new StringBuilder(StringDecoder.decode("", "")).append(updatePackage.getChannel()).append(StringDecoder.decode("", "")).append(updatePackage.getFullPackage().getId()).append(StringDecoder.decode("", "")).append(dir.getAbsolutePath()).append(StringDecoder.decode("", "")).append(e.getMessage()).toString(), e);
        }
        //版本重命名
        File versionDir = new File(dir, StringDecoder.decode("", ""));
        // The archive is expected to unpack into a folder named after the channel.
        File unzippedDir = new File(dir, updatePackage.getChannel());
        // Canonical prefix check as in the download steps: a channel such as "../x" would resolve
        // outside the package directory and is rejected before anything is renamed.
        if (!isInside(dir, unzippedDir)) {
            throw new IOException("unzipped directory outside package directory: " + unzippedDir.getPath());
        }
        // Clears any earlier copy at the target so the rename does not collide with it.
        FileUtils.deleteFile(versionDir);
        // Only the failure branch acts; its message reports the package directory, the target and
        // whether the target exists after the attempt.
        if (unzippedDir.renameTo(versionDir)) {
        } else {
            throw new RuntimeException(new StringBuilder(StringDecoder.decode("", "")).append(dir.getAbsolutePath()).append(StringDecoder.decode("", "")).append(versionDir.getAbsolutePath()).append(StringDecoder.decode("", "")).append(versionDir.exists()).toString());
        }
        // Passes the archive file, not the extracted folder, so downstream code works from the
        // file's parent directory.
        return chain.proceed(new Pair<File, UpdatePackage>(buffer.getFile(), updatePackage));
    }

    private static boolean isInside(File base, File target) throws IOException {
        String basePath = base.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return targetPath.startsWith(prefix);
    }
}
