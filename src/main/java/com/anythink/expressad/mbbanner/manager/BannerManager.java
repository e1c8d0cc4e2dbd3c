/*
 * Keeps one process-wide registry of banner load sessions keyed by placement ID and starts loads
 * through BannerLoader. requestBanner admits one load per placement at a time: it sets a loading
 * flag under the singleton's lock, the loader's completion callback clears it, and a second
 * request in the meantime gets error 16 through the callback handler. updateState runs a small
 * per-placement state machine in counterMap and cancels that placement's queued Handler work on
 * most transitions, while clearAll empties every map and cancels all handlers.
 */
package com.anythink.expressad.mbbanner.manager;

import android.content.Context;
import android.os.Handler;

import com.anythink.core.common.base.ContextManager;
import com.anythink.expressad.config.UnitSetting;
import com.anythink.expressad.config.UnitSettingManager;
import com.anythink.expressad.foundation.model.AdError2;
import com.anythink.expressad.foundation.model.CampaignSet;
import com.anythink.expressad.foundation.runtime.AppContext;
import com.anythink.expressad.mbbanner.common.callback.BannerRequestListener;
import com.anythink.expressad.mbbanner.callback.RequestFinishedCallback;
import com.anythink.expressad.mbbanner.common.handler.BannerCallbackHandler;
import com.anythink.expressad.mbbanner.request.AdSession2;
import strings.StringDecoder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BannerManager {
   /**
    * Volatile so the double-checked locking in getInstance publishes a fully built instance.
    */
   private static volatile BannerManager instance;
   private static String LOG_TAG;
   private Context context;
   private BannerCallbackHandler sessionStore;
   private Map<String, AdSession2> sessionMap;
   /**
    * True while a load for that placement runs; a missing key counts as idle.
    */
   private Map<String, Boolean> loadingFlags;
   private Map<String, Handler> handlerMap;
   /**
    * Holds each placement's state, 0 through 4, read as 0 when absent.
    */
   private Map<String, Integer> counterMap;

   static {
      LOG_TAG = StringDecoder.decode("", "");
      LOG_TAG = "";
   }

   private BannerManager() {
      this.context = ContextManager.getInstance().getContext();
      this.sessionStore = new BannerCallbackHandler();
      this.sessionMap = new ConcurrentHashMap<>();
      this.loadingFlags = new ConcurrentHashMap<>();
      this.handlerMap = new ConcurrentHashMap<>();
      this.counterMap = new ConcurrentHashMap<>();
   }

   /**
    * Static accessor through which the anonymous completion callback reaches the loading flags.
    */
   public static Map getLoadingFlags(BannerManager bannerManager) {
      return bannerManager.loadingFlags;
   }

   /**
    * Reuses the cached session, or builds one from the active unit setting for the app ID, falls
    * back to a default setting when there is none, and caches the result.
    */
   private AdSession2 getOrCreateSession(String placementId) {
      AdSession2 session;
      if (this.sessionMap.containsKey(placementId)) {
         session = this.sessionMap.get(placementId);
      } else {
         String appId = AppContext.getInstance().getAppId();
         UnitSettingManager.getInstance();
         UnitSetting setting = UnitSettingManager.getActiveSetting(appId, placementId);
         if (setting == null) {
            setting = UnitSetting.createDefault(placementId);
         }

         int switchFlag = setting.getSwitchFlag() * 1;
         session = new AdSession2(placementId, "", switchFlag);
         this.sessionMap.put(placementId, session);
      }

      return session;
   }

   public static BannerManager getInstance() {
      if (instance == null) {
         synchronized(BannerManager.class) {
            if (instance == null) {
               instance = new BannerManager();
            }
         }
      }

      return instance;
   }

   public final void requestBanner(String placementId, CampaignSet unitConfig, BannerRequestListener listener) {
      // Locking the singleton serialises the check-and-set of the loading flag with the reset in
      // the completion callback, so two concurrent requests for one placement cannot both pass.
      synchronized(getInstance()) {
         if (this.loadingFlags == null || !this.loadingFlags.containsKey(placementId) || !this.loadingFlags.get(placementId)) {
            this.loadingFlags.put(placementId, true);
            AdSession2 session;
            // Same lookup-or-create as getOrCreateSession, done inline while the lock is held.
            if (this.sessionMap.containsKey(placementId)) {
               session = this.sessionMap.get(placementId);
            } else {
               String appId = AppContext.getInstance().getAppId();
               UnitSettingManager.getInstance();
               UnitSetting setting = UnitSettingManager.getActiveSetting(appId, placementId);
               if (setting == null) {
                  setting = UnitSetting.createDefault(placementId);
               }

               int switchFlag = setting.getSwitchFlag() * 1;
               session = new AdSession2(placementId, "", switchFlag);
               this.sessionMap.put(placementId, session);
            }

            new BannerLoader(this.context, session, listener, this.sessionStore).load(placementId, unitConfig, new RequestFinishedCallback() {
               @Override
               public final void onRequestFinished(String id) {
                  synchronized(BannerManager.getInstance()) {
                     // Clears the flag under the ID the loader reports, not the captured
                     // placementId, so the two must match for the placement to accept new
                     // requests.
                     BannerManager.getLoadingFlags(BannerManager.this).put(id, false);
                  }

               }
            });
         } else {
            // a load for this placement is still running
            AdError2 adError = new AdError2(16, StringDecoder.decode("", ""));
            // The rejected request's listener is told immediately; the running load is left alone.
            this.sessionStore.notifyLoadFailed(listener, adError, placementId, null);
         }

      }
   }

   /**
    * In-flight loads are not stopped, and their completion callback later writes a false flag back
    * into the emptied map.
    */
   public final void clearAll() {
      if (this.sessionMap != null) {
         this.sessionMap.clear();
      }

      if (this.loadingFlags != null) {
         this.loadingFlags.clear();
      }

      if (this.handlerMap != null) {
         for (Map.Entry<String, Handler> entry : this.handlerMap.entrySet()) {
            if (entry.getValue() != null) {
               entry.getValue().removeCallbacksAndMessages(null);
            }
         }

         this.handlerMap.clear();
      }

      if (this.counterMap != null) {
         this.counterMap.clear();
      }

   }

   public final void cancelHandler(String placementId) {
      if (this.handlerMap.containsKey(placementId)) {
         this.handlerMap.get(placementId).removeCallbacksAndMessages(null);
         this.handlerMap.remove(placementId);
      }

   }

   /**
    * Example: from absent (0), states 2 and 3 change nothing; 1 sets 1, then 2 sets 2, then 3
    * returns it to 1.
    */
   public final void updateState(int newState, String placementId) {
      int currentState = 0;
      if (this.counterMap.containsKey(placementId)) {
         currentState = this.counterMap.get(placementId);
      }

      switch(newState) {
      case 1:
         if (this.handlerMap.containsKey(placementId)) {
            this.handlerMap.get(placementId).removeCallbacksAndMessages(null);
         }

         this.counterMap.put(placementId, newState);
         break;
      case 2:
         if (currentState == 1) {
            if (this.handlerMap.containsKey(placementId)) {
               this.handlerMap.get(placementId).removeCallbacksAndMessages(null);
            }

            this.counterMap.put(placementId, newState);
         }
         break;
      case 3:
         // Only a state of 2 or 4 moves back to 1, and queued handler work is left running here.
         if (currentState == 2 || currentState == 4) {
            this.counterMap.put(placementId, 1);
         }
         break;
      case 4:
         // From 0 the state stays 0 and handlers are untouched; from any other state it becomes 4
         // after queued work is cancelled.
         if (currentState == 0) {
            this.counterMap.put(placementId, 0);
         } else {
            if (this.handlerMap.containsKey(placementId)) {
               this.handlerMap.get(placementId).removeCallbacksAndMessages(null);
            }

            this.counterMap.put(placementId, newState);
         }
      }

   }
}
