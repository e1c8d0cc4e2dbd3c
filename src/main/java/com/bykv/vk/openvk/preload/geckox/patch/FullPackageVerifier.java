/*
 * Checks a rebuilt full package against its expected MD5 before the chain continues. It rewinds
 * the incoming buffer and streams it through the digest check against the full package's MD5. On a
 * match it hands the buffer's backing file, not the buffer, to the next step.
 */
package com.bykv.vk.openvk.preload.geckox.patch;

import android.util.Pair;

import com.bykv.vk.openvk.preload.chain.Chain;
import com.bykv.vk.openvk.preload.chain.ChainContext;
import com.bykv.vk.openvk.preload.geckox.buffer.Buffer;
import com.bykv.vk.openvk.preload.geckox.buffer.stream.BufferInputStream;
import com.bykv.vk.openvk.preload.geckox.logger.GeckoLogger;
import com.bykv.vk.openvk.preload.geckox.model.UpdatePackage;
import com.bykv.vk.openvk.preload.geckox.utils.FileVerifier;

import java.io.File;

import strings.StringDecoder;

public class FullPackageVerifier extends ChainContext {
    @Override
    public final Object execute2(Chain chain, Object obj) throws Throwable {
        return verifyFullPackage(chain, (Pair<Buffer, UpdatePackage>) obj);
    }

    private static Object verifyFullPackage(Chain<Pair<File, UpdatePackage>> chain,
                                            Pair<Buffer, UpdatePackage> pair)
            throws Throwable {
        GeckoLogger.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""), pair.second.getChannel());

        final Buffer buffer = pair.first;
        // The buffer is rewound to the start so the digest covers all of the content, not just
        // what lies after the position an earlier step left.
        buffer.seek(0L);

        final UpdatePackage updatePackage = pair.second;
        try {
            FileVerifier.verifyMd5(new BufferInputStream(buffer), updatePackage.getFullPackage().getMd5());
        } catch (Throwable e) {
            // Any failure, whether a mismatch or a read error, is rethrown unchecked with the
            // channel, the patch id and the cause's message attached.
            throw new RuntimeException(
                    StringDecoder.decode("", "")
                            + updatePackage.getChannel()
                            + StringDecoder.decode("", "")
                            + updatePackage.getPatch().getId()
                            + StringDecoder.decode("", "")
                            + e.getMessage(), e);
        }

        // The payload type changes here, so the next step must accept a Pair of File and
        // UpdatePackage.
        return chain.proceed(new Pair<>(buffer.getFile(), updatePackage));
    }
}
