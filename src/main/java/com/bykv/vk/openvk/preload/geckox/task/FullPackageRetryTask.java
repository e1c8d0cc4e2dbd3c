/*
 * Retry interceptor that, after a download or patch failure, feeds the chain the next URL from the
 * update package's full-package URL list, paired with the same package, until that list is used
 * up.
 */
package com.bykv.vk.openvk.preload.geckox.task;

import android.net.Uri;
import android.util.Pair;

import com.bykv.vk.openvk.preload.chain.RetryInterceptor;
import com.bykv.vk.openvk.preload.geckox.logger.GeckoLogger;
import com.bykv.vk.openvk.preload.geckox.model.UpdatePackage;

import strings.StringDecoder;

public class FullPackageRetryTask extends RetryInterceptor {
  /**
   * Index of the next URL to hand out; it only grows, so each URL in the list is handed out at
   * most once per instance.
   */
  private int urlIndex = 0;

  @Override
  public final boolean shouldRetry(Throwable throwable) {
    GeckoLogger.log(StringDecoder.decode("", ""),
            StringDecoder.decode("", ""), throwable);
    return ((UpdatePackage) input).getFullPackage().getUrlList().size() > urlIndex
        && (throwable instanceof com.bykv.vk.openvk.preload.geckox.exception.DownloadException
          || throwable instanceof com.bykv.vk.openvk.preload.geckox.exception.GeckoPatchException)
        ;
  }

  @Override
  public final Object nextInput() {
    UpdatePackage updatePackage = (UpdatePackage) input;
    return new Pair<Uri, UpdatePackage>(Uri.parse(updatePackage.getFullPackage().getUrlList().get(urlIndex++)),
        updatePackage);
  }
}
