/*
 * Builds a ROM version string for the device from Build fields, a system property read through
 * DeviceUtils2, and the first line printed by shell commands. It matches these against looked-up
 * keywords after lower-casing them in the default locale. getRomVersion is the entry point: it
 * tries each probe in a fixed order and returns the result of the first branch whose test passes.
 * Each getter it calls rechecks its own condition and returns an empty string when that fails. The
 * only shared state is the keyword fields, loaded once at class initialisation; every other value
 * is read fresh on each call.
 */
package com.ralnevan.insight.util;

import android.os.Build;
import android.support.v4.media.BuilderHelper;
import android.text.TextUtils;

import app.util.LayoutHelper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Locale;

import com.ralnevan.insight.util.Lookup;

public class AlertUtils {
   /**
    * Keywords are fetched once during class initialisation and are compared against lower-cased
    * text, so only their lower-case form can match.
    */
   private static final CharSequence firstKeyword = Lookup.get("", "");
   private static final CharSequence displayKeyword = Lookup.get("", "");
   private static final CharSequence propertyKeyword = Lookup.get("", "");
   /**
    * Joins the command's first output line with Build.DISPLAY; unlike the prefixed getters it has
    * no guard, so it runs the command even when that command prints nothing.
    */
   public static String getDisplayWithCommandOutput() {
      StringBuilder builder = new StringBuilder();
      String output = executeShellCommand(Lookup.get("", ""));
      LayoutHelper.appendPair(builder, output, "", "");
      builder.append(Build.DISPLAY);
      return builder.toString();
   }

   public static String getDisplayWithPrefix() {
      // Runs the probe command first, and runs a second command only if the probe prints a
      // non-empty line, so a call that returns text starts two processes.
      if (hasCommandOutput()) {
         StringBuilder builder = new StringBuilder();
         builder.append(Lookup.get("", ""));
         String output = executeShellCommand(Lookup.get("", ""));
         LayoutHelper.appendPair(builder, output, "", "");
         builder.append(Build.DISPLAY);
         return builder.toString();
      } else {
         return "";
      }
   }

   public static String getIncrementalVersion() {
      // Rechecks the same guard as the first branch of getRomVersion, so a direct call on a device
      // that fails it returns an empty string.
      if (DeviceUtils2.checkClassAvailable()) {
         StringBuilder builder = new StringBuilder();
         builder.append(Lookup.get("", ""));
         String output = executeShellCommand(Lookup.get("", ""));
         LayoutHelper.appendPair(builder, output, "", "");
         builder.append(Build.VERSION.INCREMENTAL);
         return builder.toString();
      } else {
         return "";
      }
   }

   public static String getCustomRomVersion() {
      String property = DeviceUtils2.getSystemProperty();
      if (property != null) {
         // Lower-cases the property only for the keyword test; the returned text keeps the
         // property's original case.
         String lower = property.toLowerCase(Locale.getDefault());
         if (lower.contains(Lookup.get("", ""))) {
            return BuilderHelper.newBuilder(property).append(Lookup.get("", "")).append(Build.DISPLAY).toString();
         }
      }

      return "";
   }

   public static String getManufacturerVersion() {
      if (isManufacturerKeyword()) {
         StringBuilder builder = new StringBuilder();
         builder.append(Lookup.get("", ""));
         String output = executeShellCommand(Lookup.get("", ""));
         LayoutHelper.appendPair(builder, output, "", "");
         builder.append(Build.DISPLAY);
         return builder.toString();
      } else {
         return "";
      }
   }

   // Picks the version string of the detected ROM, falling back to Build.DISPLAY
   public static String getRomVersion() {
      // Each branch ends the search: a device that passes checkClassAvailable is never tested
      // against the later keywords, and a test build returns getDisplayIfKeyword's result even
      // when that result is empty.
      if (DeviceUtils2.checkClassAvailable()) {
         return getIncrementalVersion();
      } else if (DeviceUtils2.isTestBuild()) {
         return getDisplayIfKeyword();
      } else if (isManufacturerKeyword()) {
         return getManufacturerVersion();
      } else {
         // From here on, probes may start processes; for example, with no custom ROM match, no
         // property or display keyword and no brand match, hasPropertyKeyword starts one process
         // and getDisplayWithPrefix one or two more before the code falls back to Build.DISPLAY.
         String version = getCustomRomVersion();
         if (!TextUtils.isEmpty(version)) {
            return version;
         } else if (hasPropertyKeyword()) {
            return getPropertiesVersion();
         } else if (hasDisplayKeyword()) {
            return getDisplayWithCommand();
         } else if (matchesBrandKeyword()) {
            return getDisplayWithCommandOutput();
         } else {
            version = getDisplayWithPrefix();
            return TextUtils.isEmpty(version) ? Build.DISPLAY : version;
         }
      }
   }

   // Runs the command and returns the first line it prints; empty if it fails to start
   private static String executeShellCommand(String argument) {
      String result = "";
      BufferedReader reader = null;
      try {
         // The looked-up prefix is joined directly to the argument with no separator added here.
         Process process = Runtime.getRuntime().exec(Lookup.get("", "") + argument);
         reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
         // Only the first line is read; readLine gives null when the process prints nothing, and
         // the TextUtils.isEmpty checks treat null as empty.
         result = reader.readLine();
         process.destroy();
      } catch (Throwable e) {
         IoUtils.closeQuietly(reader);
         return result;
      }

      IoUtils.closeQuietly(reader);
      return result;
   }

   public static boolean matchesBrandKeyword() {
      // Manufacturer and brand are searched as one joined string, so a keyword matches in either
      // field.
      String name = Build.MANUFACTURER + Build.BRAND;
      boolean empty = TextUtils.isEmpty(name);
      boolean matches = false;
      if (empty) {
         return false;
      } else {
         name = name.toLowerCase(Locale.getDefault());
         if (name.contains(Lookup.get("", "")) || name.contains(Lookup.get("", ""))) {
            matches = true;
         }

         return matches;
      }
   }
   public static String getPropertiesVersion() {
      // Starts two processes and joins their first lines around a looked-up separator; a process
      // that prints nothing contributes the text null.
      return executeShellCommand(Lookup.get("", "")) + Lookup.get("", "") + executeShellCommand(Lookup.get("", ""));
   }

   public static boolean hasPropertyKeyword() {
      String output = executeShellCommand(Lookup.get("", ""));
      // Costs one process per call; a null or empty line counts as no match.
      if (!TextUtils.isEmpty(output) && output.toLowerCase(Locale.getDefault()).contains(propertyKeyword)) {
         return true;
      }

      return false;
   }

   public static boolean hasDisplayKeyword() {
      String display = Build.DISPLAY;
      if (!TextUtils.isEmpty(display) && display.toLowerCase(Locale.getDefault()).contains(displayKeyword)) {
         return true;
      }

      return false;
   }

   public static String getDisplayWithCommand() {
      StringBuilder builder = new StringBuilder();
      builder.append(Build.DISPLAY);
      builder.append(Lookup.get("", ""));
      builder.append(executeShellCommand(Lookup.get("", "")));
      return builder.toString();
   }

   public static boolean hasCommandOutput() {
      return !TextUtils.isEmpty(executeShellCommand(Lookup.get("", "")));
   }

   public static String getDisplayIfKeyword() {
      String display = Build.DISPLAY;
      // Returns Build.DISPLAY whole when it contains the keyword, otherwise an empty string.
      if (display != null && display.toLowerCase(Locale.getDefault()).contains(Lookup.get("", ""))) {
         return display;
      }

      return "";
   }

   public static boolean isManufacturerKeyword() {
      String manufacturer = Build.MANUFACTURER;
      if (!TextUtils.isEmpty(manufacturer)) {
         return manufacturer.toLowerCase(Locale.getDefault()).contains(Lookup.get("", ""));
      }

      return false;
   }
}
