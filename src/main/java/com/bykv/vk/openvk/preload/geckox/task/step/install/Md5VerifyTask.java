/*
 * Checks the downloaded buffer against the full package's MD5 and, if verification passes, closes
 * the buffer and passes its backing file with the package to the next step. Any throwable from
 * verification or closing becomes a GeckoPatchException, which the URL retry tasks treat as
 * grounds to try the next URL.
 */
package com.bykv.vk.openvk.preload.geckox.task.step.install;

import android.util.Pair;

import com.bykv.vk.openvk.preload.geckox.buffer.Buffer;
import com.bykv.vk.openvk.preload.geckox.buffer.stream.BufferInputStream;
import com.bykv.vk.openvk.preload.geckox.logger.GeckoLogger;
import com.bykv.vk.openvk.preload.geckox.model.UpdatePackage;
import com.bykv.vk.openvk.preload.geckox.utils.FileVerifier;

import strings.StringDecoder;

import java.io.File;

// Verify the MD5 of the downloaded full package
public class Md5VerifyTask extends com.bykv.vk.openvk.preload.chain.ChainContext {
  @Override
  public final Object execute2(com.bykv.vk.openvk.preload.chain.Chain chain, Object pair) throws Throwable {
      return verifyMd5AndForward(chain, (Pair<Buffer, UpdatePackage>)pair);
  }
  private static Object verifyMd5AndForward(final com.bykv.vk.openvk.preload.chain.Chain<Pair<File, UpdatePackage>> chain,
                                            Pair<Buffer, UpdatePackage> pair) throws Throwable {
    final Buffer buffer = pair.first;
    final UpdatePackage updatePackage = pair.second;

    GeckoLogger.log(StringDecoder.decode("", ""),
            StringDecoder.decode("", ""), pair.second.getChannel());

    // Rewind so verification reads the buffer from its first byte rather than from wherever the
    // download left the position.
    buffer.seek(0);
    try {
      FileVerifier.verify(new BufferInputStream(buffer), updatePackage.getFullPackage().getMd5());

      buffer.close();
    } catch (Throwable throwable) {
      throw new com.bykv.vk.openvk.preload.geckox.exception.GeckoPatchException(
              new StringBuilder(StringDecoder.decode("", "")).append(updatePackage.getChannel()).
                      append(StringDecoder.decode("", "")).append(updatePackage.getFullPackage().getId()).
                      append(StringDecoder.decode("", "")).append(throwable.getMessage()).toString(),
                      throwable);
    }

    // The buffer is already closed here; DownloadTask still releases it after this call returns.
    return chain.proceed(new Pair<File, UpdatePackage>(buffer.getFile(), updatePackage));
  }
}
