/*
 * Checks a buffered package against the MD5 of the full package and passes the same pair on when
 * it matches. On failure it closes the buffer itself and throws a RuntimeException naming channel
 * and patch id.
 */
package com.bykv.vk.openvk.preload.geckox.patchupdate;

import android.util.Pair;

import com.bykv.vk.openvk.preload.chain.Chain;
import com.bykv.vk.openvk.preload.chain.ChainContext;
import com.bykv.vk.openvk.preload.geckox.buffer.Buffer;
import com.bykv.vk.openvk.preload.geckox.buffer.stream.BufferInputStream;
import com.bykv.vk.openvk.preload.geckox.logger.GeckoLogger;
import com.bykv.vk.openvk.preload.geckox.model.UpdatePackage;
import com.bykv.vk.openvk.preload.geckox.utils.FileVerifier;

import strings.StringDecoder;

public class PatchVerifyStep extends ChainContext {

    @Override
    public final Object execute2(Chain chain, Object input) throws Throwable {
        return verifyPatchPackage(chain, (Pair<Buffer, UpdatePackage>) input);
    }

    private static Object verifyPatchPackage(Chain<Pair<Buffer, UpdatePackage>> chain, Pair<Buffer, UpdatePackage> input) throws Throwable {
        GeckoLogger.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""), input.second.getChannel());
        //校验
        Buffer buffer = input.first;
        // Rewinds so the digest covers the whole file from byte zero.
        buffer.seek(0L);
        UpdatePackage updatePackage = input.second;
        try {
            FileVerifier.verify(new BufferInputStream(buffer), updatePackage.getFullPackage().getMd5());
        } catch (Throwable e) {
            buffer.close();
            throw new RuntimeException(new StringBuilder(StringDecoder.decode("", "")).append(updatePackage.getChannel()).append(StringDecoder.decode("", "")).append(updatePackage.getPatch().getId()).append(StringDecoder.decode("", "")).append(e.getMessage()).toString(), e);
        }
        // On success the buffer is left open for later links.
        return chain.proceed(input);
    }
}
