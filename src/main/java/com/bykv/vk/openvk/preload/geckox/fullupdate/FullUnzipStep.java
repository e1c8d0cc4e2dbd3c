/*
 * Checks a buffered full package against the MD5 declared for it and, on a match, passes the same
 * Buffer and UpdatePackage pair on unchanged. It extracts nothing; any verify failure becomes a
 * GeckoPatchException naming channel and full package id.
 */
package com.bykv.vk.openvk.preload.geckox.fullupdate;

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

public class FullUnzipStep extends ChainContext {

    @Override
    public final Object execute2(Chain chain, Object input) throws Throwable {
        return verifyAndUnzipFullPackage(chain, (Pair<Buffer, UpdatePackage>) input);
    }

    private static Object verifyAndUnzipFullPackage(Chain<Pair<Buffer, UpdatePackage>> chain, Pair<Buffer, UpdatePackage> input) throws Throwable {
        GeckoLogger.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""), input.second.getChannel());
        Buffer buffer = input.first;
        UpdatePackage updatePackage = input.second;
        // Rewinds so the digest covers the whole file from byte zero.
        buffer.seek(0L);
        //校验
        try {
            FileVerifier.verify(new BufferInputStream(buffer), updatePackage.getFullPackage().getMd5());
        } catch (Throwable e) {
            throw new GeckoPatchException(new StringBuilder(StringDecoder.decode("", "")).append(updatePackage.getChannel()).append(StringDecoder.decode("", "")).append(updatePackage.getFullPackage().getId()).append(StringDecoder.decode("", "")).append(e.getMessage()).toString(), e);
        }
        // This step never closes the buffer, on success or failure.
        return chain.proceed(input);
    }
}
