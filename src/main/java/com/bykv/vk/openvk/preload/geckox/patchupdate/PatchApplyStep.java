/*
 * Rebuilds a package from a downloaded delta: the delta buffer is released, BsPatch applies it to
 * the locally installed version, the delta is deleted, and the result is reopened as a new Buffer
 * for the next links. That new buffer is closed once chain.proceed returns or throws, so later
 * links use it only inside that call.
 */
package com.bykv.vk.openvk.preload.geckox.patchupdate;

import android.support.v4.media.PrefixSuffixHelper;
import android.util.Pair;

import com.bykv.vk.openvk.preload.chain.Chain;
import com.bykv.vk.openvk.preload.chain.ChainContext;
import com.bykv.vk.openvk.preload.geckox.GeckoConfig;
import com.bykv.vk.openvk.preload.geckox.buffer.Buffer;
import com.bykv.vk.openvk.preload.geckox.buffer.file.BufferFactory;
import com.bykv.vk.openvk.preload.geckox.logger.GeckoLogger;
import com.bykv.vk.openvk.preload.geckox.model.UpdatePackage;
import com.bykv.vk.openvk.preload.geckox.utils.BsPatch;
import com.bykv.vk.openvk.preload.geckox.utils.FileUtils;

import java.io.File;

import strings.StringDecoder;

public class PatchApplyStep extends ChainContext {

    private GeckoConfig geckoConfig;

    @Override
    public final Object execute2(Chain chain, Object input) throws Throwable {
        return applyPatchPackage(chain, (Pair<Buffer, UpdatePackage>) input);
    }

    @Override
    public final void configure(Object... params) {
        super.configure(params);
        // Expects the GeckoConfig at index 0.
        geckoConfig = (GeckoConfig) params[0];
    }

    private static Object applyPatchPackage(Chain<Pair<Buffer, UpdatePackage>> chain, Pair<Buffer, UpdatePackage> input) throws Throwable {
        GeckoLogger.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""), input.second.getChannel());
        //差分合成
        Buffer buffer = input.first;
        File deltaFile = buffer.getFile();
        // The delta buffer is finished and closed before BsPatch opens the same file by path.
        buffer.finish();
        buffer.close();
        // Two levels above the delta file is the directory holding the version folders.
        File channelDir = deltaFile.getParentFile().getParentFile();
        UpdatePackage updatePackage = input.second;
        // The source is chosen by the local version number under that directory, combined with a
        // separator by PrefixSuffixHelper.
        File srcFile = new File(channelDir, PrefixSuffixHelper.buildWithSuffix(new StringBuilder().append(updatePackage.getLocalVersion()), File.separator, "", ""));
        File resultFile = new File(deltaFile.getParentFile(), StringDecoder.decode("", ""));
        // Removes leftover output from an earlier attempt so the patch writes a fresh file.
        FileUtils.deleteFile(resultFile);
        try {
            BsPatch.apply(srcFile, deltaFile, resultFile.getParentFile(), resultFile.getName());
        } catch (Exception e) {
            throw new RuntimeException(new StringBuilder(StringDecoder.decode("", "")).append(updatePackage.getChannel()).append(StringDecoder.decode("", "")).append(updatePackage.getPatch().getId()).append(StringDecoder.decode("", "")).append(e.getMessage()).toString(), e);
        } finally {
            // The delta is deleted whether patching succeeds or fails, so a failed attempt needs a
            // new download.
            FileUtils.deleteFile(deltaFile);
        }
        // Sized to whatever BsPatch just wrote.
        final Buffer newBuffer = BufferFactory.create(resultFile, resultFile.length());
        try {
            return chain.proceed(new Pair<Buffer, UpdatePackage>(newBuffer, updatePackage));
        } finally {
            newBuffer.close();
        }
    }
}
