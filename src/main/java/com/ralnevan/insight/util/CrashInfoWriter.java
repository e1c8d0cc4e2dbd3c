/*
 * Stamps crash JSON with a text line built from the current session id, a numeric field of the
 * crash JSON, and the crash type. writeCrashInfo unwraps CrashData and delegates to
 * writeCrashInfoJson. That method writes the line into the header's JSON when a header is given,
 * and into the crash JSON otherwise.
 */
package com.ralnevan.insight.util;

import android.text.TextUtils;

import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.InsightCore;
import com.ralnevan.insight.entity.CrashData;
import com.ralnevan.insight.entity.Header;

import org.json.JSONException;
import org.json.JSONObject;

import com.ralnevan.insight.util.Lookup;

public final class CrashInfoWriter {
   public static void writeCrashInfo(CrashData crashData, Header header, CrashType crashType) {
      if (crashData != null) {
         writeCrashInfoJson(crashData.getJson(), header, crashType);
      }

   }

   public static void writeCrashInfoJson(JSONObject json, Header header, CrashType crashType) {
      if (json != null && crashType != null) {
         // optLong yields 0 when the field is missing or not numeric, and the check below skips
         // writing for any value that is not above 0.
         long value = json.optLong(Lookup.get("", ""));
         String sessionId = InsightCore.getDataProvider().getSessionId();
         if (value > 0L && !TextUtils.isEmpty(crashType.getName())) {
            try {
               StringBuilder builder = new StringBuilder();
               builder.append(Lookup.get("", ""));
               builder.append(sessionId);
               builder.append(Lookup.get("", ""));
               builder.append(value);
               builder.append(Lookup.get("", ""));
               // Appends crashType through its toString, while the guard above tests getName; a
               // null session id becomes the text null.
               builder.append(crashType);
               String info = builder.toString();
               // With a header the info goes into the header's JSON, otherwise into the given one
               if (header != null) {
                  json = header.getJson();
                  // A header without JSON gets nothing written, and the crash JSON is not used as
                  // a fallback.
                  if (json != null) {
                     json.put(Lookup.get("", ""), info);
                     return;
                  }
               } else {
                  json.put(Lookup.get("", ""), info);
               }

            } catch (JSONException e) {
               e.printStackTrace();
            }
         }
      }
   }
}
