/*
 * Renames the directory two levels above the verified file to a sibling named by the package
 * version, then passes the channel and version to the next step.
 */
package com.bykv.vk.openvk.preload.geckox.task.step.install;

import android.util.Pair;

import com.bykv.vk.openvk.preload.geckox.logger.GeckoLogger;
import com.bykv.vk.openvk.preload.geckox.model.UpdatePackage;
import com.bykv.vk.openvk.preload.geckox.utils.FileUtils;

import strings.StringDecoder;

import java.io.File;

// rename directory
public class RenameToVersionTask extends com.bykv.vk.openvk.preload.chain.ChainContext {
  @Override
  public final Object execute2(com.bykv.vk.openvk.preload.chain.Chain chain, Object pair) throws Throwable {
      GeckoLogger.log(StringDecoder.decode("", ""),
              StringDecoder.decode("", ""), ((Pair<File, UpdatePackage>)pair).second.getChannel());
      File targetDir = ((Pair<File, UpdatePackage>)pair).first.getParentFile().getParentFile();
      final long version = ((Pair<File, UpdatePackage>)pair).second.getVersion();
      File finalDir = new File(targetDir.getParentFile(), String.valueOf(version));
      // Remove any existing directory of that name first so a leftover copy does not block the
      // rename; for version 12 the result is a sibling directory named 12.
      FileUtils.deleteFile(finalDir);
      if (!targetDir.renameTo(finalDir)) {
        throw new RuntimeException(
                new StringBuilder(StringDecoder.decode("", "")).append(targetDir.getAbsolutePath()).toString());
      }
      return chain.proceed(new Pair<String, Long>(
              ((Pair<File, UpdatePackage>)pair).second.getChannel(),
              version));
  }
}
