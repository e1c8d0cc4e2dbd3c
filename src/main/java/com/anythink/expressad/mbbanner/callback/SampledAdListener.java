/*
 * Wraps another AdLoadListener and forwards each callback to it, while deciding once per loaded
 * batch whether the ad falls outside a sampling weight. onAdsLoaded makes that decision before
 * forwarding the batch. The stored flag then withholds onAdClick and replaces the removal flag in
 * onAdDisplayed, so those two callbacks rely on a load having come first. A null delegate turns
 * each callback into a no-op.
 */
package com.anythink.expressad.mbbanner.callback;

import com.anythink.expressad.config.UnitSetting;
import com.anythink.expressad.foundation.model.Campaign;
import strings.StringDecoder;

import java.util.List;
import java.util.Random;

public class SampledAdListener implements AdLoadListener {
   private static String LOG_TAG;
   /**
    * Stays false until a non-empty batch arrives; an empty or null batch keeps the previous
    * decision.
    */
   private boolean skipped = false;
   private UnitSetting rateConfig;
   private AdLoadListener delegate;

   static {
      LOG_TAG = StringDecoder.decode("", "");
      LOG_TAG = "";
   }

   public SampledAdListener(AdLoadListener delegate, UnitSetting unitSetting) {
      this.rateConfig = unitSetting;
      this.delegate = delegate;
   }

   @Override
   public final void onAdsLoaded(List<Campaign> assets) {
      try {
         if (assets != null && assets.size() > 0) {
            // Only the first campaign's exemption counts for the whole batch.
            this.skipped = shouldSkip(this.rateConfig, assets.get(0).isSamplingExempt());
         }
      } catch (Exception e) {
         // a failed sampling decision must not block the delegate
      }

      AdLoadListener listener = this.delegate;
      if (listener != null) {
         listener.onAdsLoaded(assets);
      }

   }

   @Override
   public final void onLoadStart() {
      AdLoadListener listener = this.delegate;
      if (listener != null) {
         listener.onLoadStart();
      }

   }

   @Override
   public final void onLoadEnd() {
      AdLoadListener listener = this.delegate;
      if (listener != null) {
         listener.onLoadEnd();
      }

   }

   @Override
   public final void onAdReady() {
      AdLoadListener listener = this.delegate;
      if (listener != null) {
         listener.onAdReady();
      }

   }

   @Override
   public final void onLoadError(String message) {
      AdLoadListener listener = this.delegate;
      if (listener != null) {
         listener.onLoadError(message);
      }

   }

   @Override
   public final void onAdClick(Campaign campaign) {
      AdLoadListener listener = this.delegate;
      // Clicks are withheld from the delegate for a batch that was sampled out.
      if (listener != null && !this.skipped) {
         listener.onAdClick(campaign);
      }

   }

   @Override
   public final void onAdImpression() {
      AdLoadListener listener = this.delegate;
      if (listener != null) {
         listener.onAdImpression();
      }

   }

   @Override
   public final void onAdDisplayed(Campaign campaign, boolean campaignRemoved) {
      AdLoadListener listener = this.delegate;
      if (listener != null) {
         // The incoming campaignRemoved is ignored; the delegate receives the sampling decision in
         // its place.
         listener.onAdDisplayed(campaign, this.skipped);
      }

   }

   // Skips when a random draw exceeds the configured weight, unless the campaign is exempt.
   private static boolean shouldSkip(UnitSetting unitSetting, boolean alwaysInclude) {
      if (alwaysInclude) {
         return false;
      } else if (unitSetting != null) {
         // A weight of exactly 1.0 never skips and needs no random draw.
         if (unitSetting.getWeight() == 1.0D) {
            return false;
         } else {
            double samplingRate = unitSetting.getWeight();
            double random = (new Random()).nextDouble();
            // With weight 0.3, a draw of 0.75 skips and 0.2 keeps; with weight 0 every draw above
            // 0.0 skips.
            return random > samplingRate;
         }
      } else {
         return false;
      }
   }

   @Override
   public final void onMuteChanged(boolean mute) {
      AdLoadListener listener = this.delegate;
      if (listener != null) {
         listener.onMuteChanged(mute);
      }

   }
}
