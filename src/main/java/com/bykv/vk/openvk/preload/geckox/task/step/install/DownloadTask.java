/*
 * Downloads one package URL into a buffer file under a directory built from the access key,
 * channel and version, then passes the buffer and package to the next step while the buffer is
 * still held. configure must first supply the config, whose downloader does the transfer, and the
 * target root. A transfer failure becomes a DownloadException, one of the two types the URL retry
 * tasks react to.
 */
package com.bykv.vk.openvk.preload.geckox.task.step.install;

import android.net.Uri;
import android.support.v4.media.ResourceHelper;
import android.text.TextUtils;
import android.util.Pair;

import com.bykv.vk.openvk.preload.geckox.GeckoConfig;
import com.bykv.vk.openvk.preload.geckox.buffer.Buffer;
import com.bykv.vk.openvk.preload.geckox.buffer.file.BufferFactory;
import com.bykv.vk.openvk.preload.geckox.buffer.stream.BufferOutputStream;
import com.bykv.vk.openvk.preload.geckox.logger.GeckoLogger;
import com.bykv.vk.openvk.preload.geckox.model.UpdatePackage;

import strings.StringDecoder;

import java.io.File;

// download resource file to specific directory
public class DownloadTask extends com.bykv.vk.openvk.preload.chain.ChainContext {
  private GeckoConfig config;
  private File targetDir;

  @Override
  public final Object execute2(com.bykv.vk.openvk.preload.chain.Chain chain, Object pair) throws Throwable {
      return downloadPackage(chain, (Pair<Uri, UpdatePackage>)pair);
  }
  /**
   * Returns the part of the URL after the last occurrence of the decoded delimiter; an empty URL,
   * one without the delimiter, or one ending in it throws a RuntimeException.
   */
  public static String getFileName(UpdatePackage updatePackage, String url) {
    if (TextUtils.isEmpty(url)) {
      throw new RuntimeException(
              new StringBuilder(StringDecoder.decode("", "")).append(updatePackage.getChannel()).toString());
    }
    int index = url.lastIndexOf(StringDecoder.decode("", ""));
    if (index == -1) {
      throw new RuntimeException(
              StringDecoder.decode("", "").concat(url));
    }
    String fileName = url.substring(index + 1);
    if (TextUtils.isEmpty(fileName)) {
      throw new RuntimeException(
              StringDecoder.decode("", "").concat(url));
    }
    return fileName;
  }

  @Override
  public final void configure(Object... args) {
    super.configure(args);
    config = (GeckoConfig) args[0];
    targetDir = (File) args[1];
  }

  private Object downloadPackage(final com.bykv.vk.openvk.preload.chain.Chain<Pair<Buffer, UpdatePackage>> chain,
                                 Pair<Uri, UpdatePackage> pair) throws Throwable {
    GeckoLogger.log(StringDecoder.decode("", ""),
            StringDecoder.decode("", ""), pair.second.getChannel());

    final UpdatePackage updatePackage = pair.second;
    String url = pair.first.toString();
    final Buffer buffer;
    // The full package's declared length sizes the buffer and is also passed to the downloader.
    long length = updatePackage.getFullPackage().getLength();
    File versionDir = new File(targetDir,
        ResourceHelper.buildWithSuffix("", "", new StringBuilder().append(updatePackage.getAccessKey()).append(File.separator)
            .append(updatePackage.getChannel()).append(File.separator).append(updatePackage.getVersion())));
    versionDir.mkdirs();
    File file = new File(versionDir, StringDecoder.decode("", "").concat(File.separator)
        .concat(getFileName(updatePackage, url)));
    buffer = BufferFactory.create(file, length);

    try {
      config.downloader.downloadFile(url,
          length,
          new BufferOutputStream(buffer));
    } catch (Throwable throwable) {
      // Release the buffer before rethrowing, since the finally block below is never reached on
      // this route.
      buffer.release();
      throw new com.bykv.vk.openvk.preload.geckox.exception.DownloadException(
              new StringBuilder(StringDecoder.decode("", "")).append(url).
                      append(StringDecoder.decode("", "")).append(updatePackage.getChannel()).append(StringDecoder.decode("", "")).
                      append(updatePackage.getFullPackage().getId()).append(StringDecoder.decode("", "")).append(throwable.getMessage()).toString(),
              throwable);
    }
    try {
      // Later steps run inside this call, so they read the buffer before the finally block
      // releases it.
      return chain.proceed(new Pair<Buffer, UpdatePackage>(buffer, updatePackage));
    } finally {
      try {
        buffer.release();
      } catch (Exception exception) {
        GeckoLogger.log(StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), exception);
      }
    }
  }
}
