/*
 * Verifies the downloaded diff's MD5 against the patch metadata before it is applied. It rewinds
 * the buffer and hashes it through an input stream. On a match it forwards the same pair
 * unchanged.
 */
package com.bykv.vk.openvk.preload.geckox.patch;

import android.util.Pair;

import com.bykv.vk.openvk.preload.chain.Chain;
import com.bykv.vk.openvk.preload.chain.ChainContext;
import com.bykv.vk.openvk.preload.geckox.exception.GeckoPatchException;
import com.bykv.vk.openvk.preload.geckox.buffer.Buffer;
import com.bykv.vk.openvk.preload.geckox.buffer.stream.BufferInputStream;
import com.bykv.vk.openvk.preload.geckox.logger.GeckoLogger;
import com.bykv.vk.openvk.preload.geckox.model.UpdatePackage;
import com.bykv.vk.openvk.preload.geckox.utils.FileVerifier;

import strings.StringDecoder;

public class PatchPackageVerifier extends ChainContext {
    @Override
    public final Object execute2(Chain chain, Object obj) throws Throwable {
        return verifyPatchPackage(chain, (Pair<Buffer, UpdatePackage>) obj);
    }

    private static Object verifyPatchPackage(Chain<Pair<Buffer, UpdatePackage>> chain, Pair<Buffer, UpdatePackage> pair)
            throws Throwable {
        GeckoLogger.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""), pair.second.getChannel());
        Buffer buffer = pair.first;
        // The preceding write may leave the position at the end, so the buffer is rewound to hash
        // from byte zero.
        buffer.seek(0L);

        UpdatePackage updatePackage = pair.second;

        try {
            FileVerifier.verifyMd5(new BufferInputStream(buffer), updatePackage.getPatch().getMd5());
        } catch (Throwable e) {
            // This throws GeckoPatchException rather than a plain RuntimeException, so a bad diff
            // can be told apart by type from a bad full package.
            throw new GeckoPatchException(
                    StringDecoder.decode("", "")
                            + updatePackage.getChannel()
                            + StringDecoder.decode("", "")
                            + updatePackage.getPatch().getId()
                            + StringDecoder.decode("", "")
                            + e.getMessage(), e);
        }

        // The same pair goes on, so the buffer stays open and remains owned by the step that
        // created it.
        return chain.proceed(pair);
    }
}
