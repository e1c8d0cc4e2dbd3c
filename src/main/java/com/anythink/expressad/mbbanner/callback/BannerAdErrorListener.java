/*
 * Relays resource-loading failures for one banner campaign to its BannerLoader, tagging both
 * callbacks with result code 3 plus the stored placement ID and campaign. onError passes true as
 * the fourth argument and onErrorDetailed passes false; when the loader is null the error is
 * dropped without any report.
 */
package com.anythink.expressad.mbbanner.callback;

import com.anythink.expressad.videocommon.cache.ResourceLoader;
import strings.StringDecoder;

public class BannerAdErrorListener implements ResourceLoader.HeaderEntry {
   private static String LOG_TAG;
   private com.anythink.expressad.mbbanner.manager.BannerLoader manager;
   private String placementId;
   private com.anythink.expressad.foundation.model.Campaign ad;

   static {
      LOG_TAG = StringDecoder.decode("", "");
      LOG_TAG = "";
   }

   public BannerAdErrorListener(com.anythink.expressad.mbbanner.manager.BannerLoader bannerLoader, String placementId, com.anythink.expressad.foundation.model.Campaign campaign) {
      this.manager = bannerLoader;
      this.placementId = placementId;
      this.ad = campaign;
   }

   @Override
   public final void onError(String msg) {
      com.anythink.expressad.mbbanner.manager.BannerLoader loader = this.manager;
      if (loader != null) {
         loader.handleResourceResult(this.placementId, 3, msg, true, this.ad);
      }

   }

   @Override
   public final void onErrorDetailed(String errorMessage, String errorDetails) {
      com.anythink.expressad.mbbanner.manager.BannerLoader loader = this.manager;
      if (loader != null) {
         // Only errorMessage reaches the loader; errorDetails is not forwarded.
         loader.handleResourceResult(this.placementId, 3, errorMessage, false, this.ad);
      }

   }
}
