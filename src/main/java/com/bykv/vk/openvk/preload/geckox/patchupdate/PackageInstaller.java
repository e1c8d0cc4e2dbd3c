/*
 * A chain step that unpacks a downloaded channel package and moves it into place. It unzips the
 * buffer's contents beside the buffer's file and replaces the decoded target folder there with the
 * unpacked channel folder. It then passes the downloaded file with its UpdatePackage to the next
 * step.
 */
package com.bykv.vk.openvk.preload.geckox.patchupdate;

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

import strings.StringDecoder;

public class PackageInstaller extends ChainContext {
    @Override
    public final Object execute2(Chain chain, Object data) throws Throwable {
        // Input must be a Pair of Buffer and UpdatePackage; anything else fails with
        // ClassCastException.
        return installPackage(chain, (Pair<Buffer, UpdatePackage>) data);
    }

    private static Object installPackage(Chain<Pair<File, UpdatePackage>> chain, Pair<Buffer, UpdatePackage> data)
            throws Throwable {
        GeckoLogger.log(StringDecoder.decode("", ""), StringDecoder
                .decode("", ""), data.second.getChannel());

        final Buffer zipFile = data.first;
        final UpdatePackage update = data.second;
        // Rewinds so the unzip reads the package from its first byte, whatever position earlier
        // steps left.
        zipFile.seek(0);

        // unzip next to the downloaded file
        final File unzipTarget = zipFile.getFile().getParentFile();
        try {
            ZipUtils.unzip(new BufferInputStream(zipFile), unzipTarget.getAbsolutePath(), update.getChannel());
            zipFile.close();
        } catch (Exception e) {
            // Any unzip failure is rethrown with the channel and patch id, and the original cause
            // stays attached.
            throw new RuntimeException(StringDecoder.decode("", "") + update.getChannel() + StringDecoder.decode("", "")
                    + update.getPatch().getId() + e.getMessage(), e);
        }

        final File targetDir = new File(unzipTarget, StringDecoder.decode("", ""));
        // Clears an earlier result first, since renameTo onto an existing folder generally fails.
        FileUtils.deleteFile(targetDir);

        // move the unzipped channel directory to the target location in the same directory
        if (!new File(unzipTarget, update.getChannel()).renameTo(targetDir)) {
            throw new RuntimeException(StringDecoder.decode("", "") + unzipTarget.getAbsolutePath());
        }

        // The next step receives the downloaded file, not the unpacked folder.
        return chain.proceed(new Pair<File, UpdatePackage>(zipFile.getFile(), update));
    }
}
