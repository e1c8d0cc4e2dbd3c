/*
 * Lets a bridge adjust an outgoing request. When bridging is enabled, the URL goes to bridge
 * method 1, and a non-empty URL in the returned map replaces it. Any header map in that result is
 * copied onto the loader, and the URL to use is returned.
 */
package com.bytedance.sdk.openadsdk.bridge;

import android.text.TextUtils;

import com.bytedance.sdk.component.net.request.AbstractCacheLoader;
import com.bytedance.sdk.openadsdk.utils.StringChecks;
import strings.StringDecoder;

import java.util.Iterator;
import java.util.Map;

public final class SettingsBridge extends BaseBridge {
   /**
    * BridgeFactory hands out this field, so while it is null applyConfig returns the URL
    * unchanged.
    */
   public static Bridge instance;

   @Override
   public String logTag() {
      return StringDecoder.decode("", "");
   }

   public static String applyConfig(AbstractCacheLoader loader, String url) {
      if (!StringChecks.isBridgeEnabled()) {
         return url;
      } else {
         Bridge bridge = BridgeFactory.getBridge(StringDecoder.decode("", ""));
         if (bridge == null) {
            return url;
         } else {
            // Id 1 is looked up in BaseBridge's method table; a missing method or a thrown error
            // comes back as null and keeps the original URL.
            Map<String, ?> config = bridge.invoke(1, url);
            if (config == null) {
               return url;
            } else {
               String newUrl = (String)config.get(StringDecoder.decode("", ""));
               // An empty or absent replacement keeps the caller's URL, but the headers below are
               // still applied.
               if (!TextUtils.isEmpty(newUrl)) {
                  url = newUrl;
               }

               Map<String, String> headers = (Map)config.get(StringDecoder.decode("", ""));
               if (headers != null) {
                  Iterator iterator = headers.keySet().iterator();

                  while(iterator.hasNext()) {
                     String key = (String)iterator.next();
                     loader.addHeader(key, (String)headers.get(key));
                  }
               }

               return url;
            }
         }
      }
   }
}
