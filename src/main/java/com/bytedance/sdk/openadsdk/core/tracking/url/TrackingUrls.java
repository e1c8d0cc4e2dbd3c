/*
 * Expands macro placeholders in a list of tracking URLs. The constructor seeds a random
 * cache-busting value. The with* methods store more values keyed by MacroKey and return this for
 * chaining. resolveUrls then substitutes every key into each URL.
 */
package com.bytedance.sdk.openadsdk.core.tracking.url;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.core.verification.request.EventListener;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import strings.StringDecoder;

public class TrackingUrls {
   /**
    * The caller's list is kept by reference, so later changes to it show up in resolveUrls.
    */
   private final @NonNull List<String> urls;
   private final @NonNull Map<MacroKey, String> macroValues;

   public TrackingUrls(@NonNull List<String> urls) {
      this.urls = urls;
      this.macroValues = new HashMap<>();
      this.macroValues.put(MacroKey.c, this.createCacheBuster());
   }

   private @NonNull String createCacheBuster() {
      // A random whole number from 0 to 100000000, formatted with US locale rules. It is made once
      // per instance, so every resolveUrls call reuses the same value.
      return String.format(Locale.US, StringDecoder.decode("", ""), Math.round(Math.random() * 1.0E8D));
   }

   // Replaces every macro placeholder with its value, or with an empty string when unset.
   public @NonNull List<String> resolveUrls() {
      List<String> resolved = new ArrayList<>();
      Iterator<String> iterator = this.urls.iterator();

      while(iterator.hasNext()) {
         String url = iterator.next();
         // Empty or null URLs are dropped, so the result can be shorter than the input.
         if (!TextUtils.isEmpty(url)) {
            MacroKey[] keys = MacroKey.values();
            int count = keys.length;

            for(int i = 0; i < count; ++i) {
               MacroKey key = keys[i];
               String value = this.macroValues.get(key);
               // Unset macros are still replaced, with an empty string, so no known placeholder
               // survives.
               if (value == null) {
                  value = "";
               }

               // replaceAll reads both arguments with regex rules, so a dollar sign or backslash
               // in a value is treated specially.
               url = url.replaceAll(StringDecoder.decode("", "") + key.name() + StringDecoder.decode("", ""), value);
            }

            resolved.add(url);
         }
      }

      return resolved;
   }

   private @NonNull String formatDuration(long millis) {
      // Splits millis into hours, minute of hour, second of minute and millisecond, e.g. 3723500
      // gives 1, 2, 3 and 500, formatted in the default locale.
      return String.format(Locale.getDefault(), StringDecoder.decode("", ""), TimeUnit.MILLISECONDS.toHours(millis), TimeUnit.MILLISECONDS.toMinutes(millis) % TimeUnit.HOURS.toMinutes(1L), TimeUnit.MILLISECONDS.toSeconds(millis) % TimeUnit.MINUTES.toSeconds(1L), millis % 1000L);
   }

   public @NonNull TrackingUrls withOffset(@Nullable EventListener listener) {
      String value;
      // A null listener leaves any earlier value for this macro in place.
      if (listener != null) {
         value = listener.getValue();
         this.macroValues.put(MacroKey.a, value);
      }

      return this;
   }

   public @NonNull TrackingUrls withDuration(@Nullable long duration) {
      String formatted;
      // Negative durations are ignored and keep any earlier value.
      if (duration >= 0L) {
         formatted = this.formatDuration(duration);
         if (!TextUtils.isEmpty(formatted)) {
            this.macroValues.put(MacroKey.b, formatted);
         }
      }

      return this;
   }

   public @NonNull TrackingUrls withEncodedValue(@Nullable String value) {
      if (!TextUtils.isEmpty(value)) {
         String encoded;
         try {
            // If encoding throws, for example on an unsupported charset name, the raw value is
            // stored unencoded.
            encoded = URLEncoder.encode(value, StringDecoder.decode("", ""));
         } catch (Throwable e) {
            encoded = value;
         }

         this.macroValues.put(MacroKey.d, encoded);
      }

      return this;
   }
}
