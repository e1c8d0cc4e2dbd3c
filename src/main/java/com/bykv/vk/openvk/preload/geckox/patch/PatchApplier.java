/*
 * Rebuilds a full package from the previously installed one plus a downloaded binary diff. It
 * takes the diff's buffer, finishes and closes it, and finds the old package file under the
 * local-version folder. It then applies the diff into a new file beside it and deletes the diff
 * whether or not patching worked. Finally it passes a fresh buffer over the rebuilt file down the
 * chain and closes that buffer once the later steps return or throw.
 */
package com.bykv.vk.openvk.preload.geckox.patch;

import android.support.v4.media.PrefixSuffixHelper;
import android.util.Pair;

import com.bykv.vk.openvk.preload.chain.Chain;
import com.bykv.vk.openvk.preload.chain.ChainContext;
import com.bykv.vk.openvk.preload.geckox.GeckoConfig;
import com.bykv.vk.openvk.preload.geckox.buffer.Buffer;
import com.bykv.vk.openvk.preload.geckox.buffer.file.BufferFactory;
import com.bykv.vk.openvk.preload.geckox.logger.GeckoLogger;
import com.bykv.vk.openvk.preload.geckox.model.UpdatePackage;
import com.bykv.vk.openvk.preload.geckox.task.step.install.DownloadTask;
import com.bykv.vk.openvk.preload.geckox.utils.BsPatch;
import com.bykv.vk.openvk.preload.geckox.utils.FileUtils;

import java.io.File;

import strings.StringDecoder;

public class PatchApplier extends ChainContext {
    private GeckoConfig geckox;

    @Override
    public final Object execute2(Chain chain, Object obj) throws Throwable {
        return applyPatch(chain, (Pair<Buffer, UpdatePackage>) obj);
    }

    @Override
    public final void configure(Object... args) {
        super.configure(args);
        // The first argument must be a GeckoConfig; an empty array or another type there throws.
        this.geckox = (GeckoConfig) args[0];
    }

    private static Object applyPatch(Chain<Pair<Buffer, UpdatePackage>> chain, Pair<Buffer, UpdatePackage> pair)
            throws Throwable {
        GeckoLogger.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""), pair.second.getChannel());

        // The diff file is expected two levels below a root. Its parent is the directory that
        // receives the rebuilt file, and that directory's parent holds the old version's folder.
        File patchFile = pair.first.getFile();
        File diff = patchFile.getParentFile();
        File localVersion = diff.getParentFile();
        // The buffer is finished and closed before the diff is read by path through BsPatch rather
        // than through the buffer.
        pair.first.finish();
        pair.first.close();

        UpdatePackage updatePackage = pair.second;
        final File oldFile = new File(localVersion,
                PrefixSuffixHelper.buildWithSuffix(new StringBuilder().append(updatePackage.getLocalVersion()), File.separator, "", ""));
        // listFiles returns null when the path is missing or is not a directory. Both that case
        // and an empty folder abort, because there is nothing to patch against.
        File[] files = oldFile.listFiles();
        if (files == null || files.length == 0) {
            throw new RuntimeException(
                    StringDecoder.decode("", "")
                            + oldFile.getAbsolutePath());
        }
        // Only the first entry is used, and listFiles gives no guaranteed order if the folder
        // holds several files.
        File oldFileReal = files[0];

        File newFile = new File(
                diff,
                StringDecoder.decode("", "")
                        + File.separator
                        + DownloadTask.getFileName(updatePackage, updatePackage.getFullPackage().getUrlList().get(0)));

        // Any leftover output from an earlier attempt is removed so the patch writes a fresh file.
        FileUtils.deleteFile(newFile);

        // rebuild the full package from the previous one and the downloaded diff
        try {
            BsPatch.apply(oldFileReal, patchFile, newFile.getParentFile(), newFile.getName());
        } catch (Exception e) {
            throw new RuntimeException(
                    StringDecoder.decode("", "")
                            + updatePackage.getChannel()
                            + StringDecoder.decode("", "")
                            + updatePackage.getPatch().getId()
                            + StringDecoder.decode("", "")
                            + e.getMessage(), e);
        } finally {
            // The diff is deleted on success and failure alike, so retrying a failed patch needs a
            // new download.
            FileUtils.deleteFile(patchFile);
        }

        final Buffer buffer = BufferFactory.create(newFile, newFile.length());
        try {
            return chain.proceed(new Pair<>(buffer, updatePackage));
        } finally {
            buffer.close();
        }
    }
}
