/*
 * Collects crash artifacts left on disk by earlier runs, turns them into JSON reports and uploads
 * them. The sources are Java, launch and ANR crash directories, native crash directories and
 * stored report folders. processCrashes is the entry point: processSession scans the directories
 * into the shared sessions map, keyed by session name, and sends whatever landed in a fallback
 * session at once. It then either finishes or calls scheduleUpload, which runs uploadAll
 * immediately or reposts itself every 5000 ms through deferredSendTask until network and startup
 * conditions hold. uploadAll sends native reports, then Java reports, for every session, deletes
 * each session's data directory and calls finish, after which every scheduling path does nothing.
 */
package com.ralnevan.insight.net;

import static strings.StringDecoder.decode;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.ErrorReporter;
import com.ralnevan.insight.Npth;
import com.ralnevan.insight.InsightCore;
import com.ralnevan.insight.entity.CrashData;
import com.ralnevan.insight.entity.CrashReport;
import com.ralnevan.insight.entity.Header;
import com.ralnevan.insight.database.EventDispatcher;
import com.ralnevan.insight.crash.CrashHandler;
import com.ralnevan.insight.event.EventReporter;
import com.ralnevan.insight.util.CrashFilter;
import com.ralnevan.insight.util.ContextInfo;
import com.ralnevan.insight.util.FileUtils;
import com.ralnevan.insight.nativecrash.NativeImpl;
import com.ralnevan.insight.runtime.RuntimeHelper;
import com.ralnevan.insight.runtime.KeyValueStore;
import com.ralnevan.insight.runtime.TaskExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CrashUploader {
   /**
    * Volatile so the double-checked locking in getInstance never hands out a partly built instance
    * to another thread.
    */
   private static volatile CrashUploader instance;
   /**
    * Fallback session that collects records with no usable session name while processSession runs;
    * processSession only proceeds when this is null, and it is cleared again once the fallback has
    * been sent.
    */
   private CrashSession currentSession;
   private Context context;
   public List<File> pendingFiles = new ArrayList<>();
   public List<File> processedFiles = new ArrayList<>();
   /**
    * Cached result of isSendAllowed: -1 means not yet computed, 1 means sending is allowed, 0
    * means it is not.
    */
   private int uploadMode = -1;
   /**
    * Once set by finish it stays true, and scheduleUpload, uploadAll and scheduleDelayedSend all
    * return without work; volatile because scheduleDelayedSend and isFinished may read it from
    * other threads.
    */
   private volatile boolean finished = false;
   /**
    * Session name to CrashSession map built by processSession and consumed by uploadAll; finish
    * sets it to null, which also makes uploadAll a no-op.
    */
   private HashMap<String, CrashSession> sessions;
   /**
    * Posted with a 5000 ms delay by scheduleUpload; it calls scheduleUpload again, so the two form
    * a polling loop that ends when an upload runs or finish is called.
    */
   private Runnable deferredSendTask = new Runnable() {
      public void run() {
         CrashUploader.flushDeferred(CrashUploader.this);
      }
   };
   /**
    * Posted by scheduleDelayedSend; it calls uploadAll directly, so it skips the startup wait that
    * scheduleUpload applies.
    */
   private Runnable sendTask = new Runnable() {
      public void run() {
         CrashUploader.triggerUpload(CrashUploader.this);
      }
   };

   /**
    * Sorts one entry of the Java crash data directory into a session by its name. Names without
    * the expected suffix are deleted. Names are split on a separator; with five or more parts, the
    * crash time, type token, session name and end time are read from fixed positions, as the
    * comment below lists. Untyped or unparsable entries go to the fallback session with no
    * timestamp, so sendJavaReports later handles them as whole-body uploads.
    */
   private void parseFile(
      HashMap<String, CrashUploader.CrashSession> sessionMap, CrashUploader.CrashSession fallbackSession, File file, String fileName
   ) {
      if (fileName.endsWith(decode("", ""))) {
         // name parts: [0] crash time, [1] crash type, [2] session name, [4] end time
         String[] parts = fileName.split(decode("", ""));
         // With fewer than five fields the times and session name cannot be read, so the record
         // has no type and a timestamp of -1.
         if (parts.length < 5) {
            fallbackSession.javaCrashes.add(new CrashUploader.CrashRecord(file, null));
         } else {
            long crashTime;
            long endTime;
            // A non-numeric time field sends the record to the fallback session and reports the
            // file name; the return keeps it out of any named session.
            try {
               crashTime = Long.parseLong(parts[0]);
               endTime = Long.parseLong(parts[4]);
            } catch (Throwable e) {
               fallbackSession.javaCrashes.add(new CrashUploader.CrashRecord(file, null));
               ErrorReporter.getInstance().report(decode("", ""),
                  new RuntimeException(android.support.v4.media.PrefixSuffixHelper.buildWithPrefix("", "", new StringBuilder(), fileName)));
               return;
            }

            String sessionName = parts[2];
            byte typeIndex = -1;
            // Each hash match is confirmed by equals, so a string that only shares a hash keeps
            // typeIndex at -1 and the record's type stays null.
            switch(parts[1].hashCode()) {
               case -1109843021:
                  if (parts[1].equals(decode("", ""))) {
                     typeIndex = 0;
                  }
                  break;
               case 96741:
                  if (parts[1].equals(decode("", ""))) {
                     typeIndex = 2;
                  }
                  break;
               case 3254818:
                  if (parts[1].equals(decode("", ""))) {
                     typeIndex = 1;
                  }
            }

            CrashType type = null;
            switch(typeIndex) {
               case 0:
                  type = CrashType.LAUNCH;
                  break;
               case 1:
                  type = CrashType.JAVA;
                  break;
               case 2:
                  type = CrashType.ANR;
            }

            // Sessions are created on first use, so every record with the same session name part
            // ends up in one CrashSession.
            CrashUploader.CrashSession crashSession = sessionMap.get(sessionName);
            if (crashSession == null) {
               crashSession = new CrashUploader.CrashSession(sessionName);
               sessionMap.put(sessionName, crashSession);
            }

            CrashUploader.CrashRecord record = new CrashUploader.CrashRecord(file, crashTime, type);
            record.endTime = endTime;
            // Picks the earliest eligible record as firstCrash: it must be typed, not ANR, and its
            // name must lack a marker. For example, records stamped 1000 and then 800 leave the
            // 800 one as firstCrash whatever order they are parsed in.
            if ((crashSession.firstCrash == null || crashSession.firstCrash.timestamp > record.timestamp)
               && type != null
               && type != CrashType.ANR
               && !fileName.contains(decode("", ""))) {
               crashSession.firstCrash = record;
            }

            // Every parsed record is kept, whether or not it became firstCrash.
            crashSession.javaCrashes.add(record);
         }
      } else {
         // Entries whose names do not end in the expected suffix are removed at once, so they are
         // never scanned again.
         FileUtils.deleteRecursively(file);
      }
   }

   private CrashUploader(Context context) {
      this.context = context;
   }

   /**
    * Builds a CrashReport from one crash directory. Typed directories are read by
    * FileUtils.buildReport; ANR reports come back as read, and the rest are enriched with times,
    * header, session data and state flags. Untyped directories are parsed from a nested file named
    * like the directory. sendJavaReports treats a null result, null JSON or a missing header as
    * unusable and deletes the directory.
    */
   @Nullable
   private CrashReport buildReport(File file, CrashType type, String sessionId, long crashTime, long endTime) {
      CrashReport report = null;
      try {
         // Reports must be directories; a plain file here is removed and yields null.
         if (file.isFile()) {
            com.ralnevan.insight.util.FileUtils.deleteRecursively(file);
            return null;
         }

         boolean isLaunch = type == CrashType.LAUNCH;
         if (type != null) {
            report = com.ralnevan.insight.util.FileUtils.buildReport(file, type);
            JSONObject body = report.getJson();
            // When the built report has no JSON, control drops to the deletion below, and the
            // report is returned with null JSON.
            if (report.getJson() != null) {
               // ANR reports skip all enrichment, so they carry no crash or end time, header
               // defaults or state flags from this method.
               if (type == CrashType.ANR) {
                  return report;
               }

               body.put(decode("", ""), crashTime);
               body.put(decode("", ""), endTime);
               JSONObject header = body.optJSONObject(decode("", ""));
               // A missing header is generated from the context and crash time. For a launch crash
               // that already has a header, a field is removed from the body instead.
               if (header == null) {
                  header = Header.create(this.context, crashTime).toJson();
               } else if (isLaunch) {
                  body.remove(decode("", ""));
               }

               String headerValue = header.optString(decode("", ""), null);
               CrashData.putEntry(body, decode("", ""), decode("", ""),
                  headerValue == null ? decode("", "") : headerValue);
               // Only an empty or absent array under this key is replaced with what SessionStore
               // holds for the session.
               if (com.ralnevan.insight.util.FileUtils.isEmptyArray(body.optJSONArray(decode("", "")))) {
                  body.put(decode("", ""), com.ralnevan.insight.runtime.SessionStore.read(sessionId));
               }

               CrashData.putEntry(body, decode("", ""), decode("", ""), decode("", ""));
               CrashData.putEntry(body, decode("", ""), decode("", ""),
                  String.valueOf(!com.ralnevan.insight.util.JsonUtils.hasValue(body, decode("", ""))));
               CrashData.putEntry(body, decode("", ""), decode("", ""), String.valueOf(CrashData.getSessionFlag(sessionId)));
               CrashData.putEntry(body, decode("", ""), decode("", ""), String.valueOf(CrashData.getSessionMarker(sessionId)));
               CrashData.putEntry(body, decode("", ""), decode("", ""), String.valueOf(CrashData.getSessionState(sessionId)));
               CrashData.putEntry(body, decode("", ""), decode("", ""), String.valueOf(Header.getSdkState()));
               CrashData.putEntry(body, decode("", ""), decode("", ""), String.valueOf(NativeImpl.getNativeState()));
               CrashData.putEntry(body, decode("", ""), decode("", ""), String.valueOf(Header.getAppState()));
               CrashData.putEntry(body, decode("", ""), decode("", ""), String.valueOf(CrashData.getSessionInfo(sessionId)));
               CrashData.putEntry(body, decode("", ""), decode("", ""),
                  String.valueOf(com.ralnevan.insight.nativecrash.NativeCrashSession.getLastState()));
               body.put(decode("", ""), com.ralnevan.insight.info.InfoCollector.collect(this.context));
               body.put(decode("", ""), file.getName());
               body.put(decode("", ""), RuntimeHelper.Info.get());
               // The recorded time is stored as a string; if it is missing or not numeric, the
               // catch writes fixed values to both fields instead.
               try {
                  long recordedTime = Long.parseLong(com.ralnevan.insight.runtime.RuntimeCleaner.getRecordedTime(crashTime, sessionId));
                  // the recorded time counts as matching when it is within one minute of the crash
                  CrashData.putEntry(body, decode("", ""), decode("", ""),
                     decode(Math.abs(recordedTime - crashTime) < 60000L ? "" : "", ""));
                  body.put(decode("", ""), String.valueOf(recordedTime));
               } catch (Throwable e) {
                  body.put(decode("", ""), decode("", ""));
                  CrashData.putEntry(body, decode("", ""), decode("", ""), decode("", ""));
               }

               body.put(decode("", ""), decode("", ""));
               // Context info is merged only when the key is absent, so values already present in
               // the file are not overwritten.
               if (body.opt(decode("", "")) == null) {
                  CrashData.putAll(body, ContextInfo.getInfo(InsightCore.getContext()));
               }

               // An invalid header is not replaced; the report is only flagged with an extra
               // entry.
               if (Header.isInvalid(header)) {
                  CrashData.putEntry(body, decode("", ""), decode("", ""), decode("", ""));
               }

               // Post-processing runs on the flat body before launch wrapping, so it never sees
               // the wrapped shape.
               com.ralnevan.insight.entity.EntityPostProcessor.process(body);
               report.getJson().put(decode("", ""), decode("", ""));
               if (isLaunch) {
                  // launch crashes are wrapped into an array together with the header
                  JSONObject launchBody = new JSONObject();
                  body.put(decode("", ""), decode("", ""));
                  // remove returns the old value, so this moves a value from one key to another
                  // within the body.
                  body.put(decode("", ""), body.remove(decode("", "")));
                  launchBody.put(decode("", ""), new JSONArray().put(body));
                  launchBody.put(decode("", ""), header);
                  // From here on, a launch report's body lives inside a one-element array next to
                  // the header, which is why sendJavaReports reads element 0 for LAUNCH.
                  report.setJson(launchBody);
                  return report;
               }

               // Only non-launch, non-ANR reports get this integer field.
               body.put(decode("", ""), 1);
               return report;
            }

            com.ralnevan.insight.util.FileUtils.deleteRecursively(file);
            return report;
         }
      } catch (Throwable e) {
         com.ralnevan.insight.util.FileUtils.deleteRecursively(file);
         ErrorReporter.getInstance().report(decode("", ""), e);
         return report;
      }

      // Untyped directories are read from a nested file with the same name as the directory; a
      // parse failure deletes the directory and yields null.
      try {
         return com.ralnevan.insight.util.FileUtils.parseReportFile(new File(file, file.getName()).getAbsolutePath());
      } catch (Throwable e) {
         com.ralnevan.insight.util.FileUtils.deleteRecursively(file);
         ErrorReporter.getInstance().report(decode("", ""), e);
         return null;
      }
   }

   /**
    * Lazily creates the single instance on first call, taking its context from InsightCore.
    */
   public static CrashUploader getInstance() {
      if (instance == null) {
         synchronized(CrashUploader.class) {
            if (instance == null) {
               instance = new CrashUploader(InsightCore.getContext());
            }
         }
      }

      return instance;
   }

   /**
    * Returns the session's cached JSON when it is non-empty. Otherwise it checks, in order, that
    * the session is valid, complete and not ignored, deleting it and returning null on the first
    * failed check. Only then does it call prepare and buildJson, in that order.
    */
   private JSONObject loadNativeReport(com.ralnevan.insight.nativecrash.NativeCrashSession session) {
      JSONObject report = session.readCachedJson();
      if (report == null || report.length() == 0) {
         if (InsightCore.isDebugMode()) {
            session.logDebugInfo();
         }

         if (!session.isValid()) {
            session.delete();
            return null;
         }

         if (!session.isComplete()) {
            session.delete();
            return null;
         }

         if (session.isIgnored()) {
            session.delete();
            return null;
         }

         session.prepare();
         report = session.buildJson();
      }

      return report;
   }

   /**
    * Removes the session's data child directory. uploadAll calls it only after both send passes,
    * because those uploads pass this directory along as an attachment.
    */
   private void deleteSessionDir(CrashSession session) {
      com.ralnevan.insight.util.FileUtils.deleteRecursively(com.ralnevan.insight.util.AppFiles.getDataChild(this.context, session.name));
   }

   /**
    * Sends every Java record of a session. Each record is built into a report and unusable ones
    * are deleted. The rest get their attachment JSON array, session fields and possibly a tag,
    * then are packed, uploaded and deleted. When upload is false, only the selected crash goes
    * through the gate untagged. Other records, and any whose name contains a marker, get a header
    * value copied in and a header field set to 2010.
    */
   private void sendJavaReports(CrashUploader.CrashSession session, final boolean upload, @Nullable com.ralnevan.insight.runtime.UploadGate gate) {
      if (!session.javaCrashes.isEmpty()) {
         // The native pass may already have chosen selectedCrash; otherwise the earliest eligible
         // Java crash is used.
         if (session.selectedCrash == null) {
            session.selectedCrash = session.firstCrash;
         }

         Iterator<CrashUploader.CrashRecord> iterator = session.javaCrashes.iterator();

         while(iterator.hasNext()) {
            final CrashUploader.CrashRecord record = iterator.next();

            try {
               final File file = record.file;
               CrashType type = record.type;
               String sessionName = session.name;
               long timestamp = record.timestamp;
               long endTime = record.endTime;
               final CrashReport report = this.buildReport(file, type, sessionName, timestamp, endTime);
               JSONObject body;
               JSONObject header;
               // A report with no JSON or no header object cannot be sent, so its directory is
               // deleted.
               if (report == null || (body = report.getJson()) == null || (header = body.optJSONObject(decode("", ""))) == null) {
                  com.ralnevan.insight.util.FileUtils.deleteRecursively(file);
                  continue;
               }

               // Untyped records whose nested file exists, or whose name has fewer than five
               // parts, are uploaded as a whole body without attachments. They are deleted only if
               // the upload succeeds, so a failed upload is retried on a later run.
               if (type == null) {
                  String name = file.getName();
                  File nestedFile = new File(file, name);
                  if (nestedFile.exists() || file.getName().split(decode("", "")).length < 5) {
                     if (com.ralnevan.insight.net.ConnectionInfo.uploadJava(report.getUrl(), body.toString()).isSuccess()) {
                        com.ralnevan.insight.util.FileUtils.deleteRecursively(file);
                     }
                     continue;
                  }
               }

               // Typed records need their attachment file; without it the directory is dropped.
               final File dataFile = com.ralnevan.insight.entity.CrashEntityBuilder.getAttachmentFile(file);
               if (!dataFile.exists()) {
                  com.ralnevan.insight.util.FileUtils.deleteRecursively(file);
                  continue;
               }

               JSONArray dataArray;
               // An unreadable or malformed attachment skips the record without deleting it, so it
               // stays on disk for a later run.
               try {
                  String text = com.ralnevan.insight.util.FileUtils.readAllText(dataFile);
                  dataArray = new JSONArray(text);
               } catch (Throwable e) {
                  continue;
               }

               JSONObject target;
               // Launch reports were wrapped by buildReport, so per-crash fields go into element 0
               // of the array rather than the outer object.
               if (type == CrashType.LAUNCH) {
                  target = ((JSONArray) body.opt(decode("", ""))).optJSONObject(0);
               } else {
                  target = body;
               }

               // && binds tighter than ||, so a record is tagged when (upload is false and it is
               // not the selected crash) or its name contains the marker. Tagged records bypass
               // the gate entirely.
               if (!upload && session.selectedCrash != record || record.fileName.contains(decode("", ""))) {
                  try {
                     CrashData.putEntry(target, decode("", ""), decode("", ""), String.valueOf(header.opt(decode("", ""))));
                     CrashData.putEntry(target, decode("", ""), decode("", ""), String.valueOf(record.fileName.contains(decode("", ""))));
                     header.put(decode("", ""), 2010);
                  } catch (Throwable e) {
                     ErrorReporter.getInstance().report(decode("", ""), e);
                  }
               } else if (gate != null && !gate.allow(target.optString(decode("", ""), decode("", "")))) {
                  com.ralnevan.insight.util.FileUtils.deleteRecursively(record.file);
                  continue;
               }

               CrashData.putEntry(target, decode("", ""), decode("", ""), session.name);
               CrashData.putEntry(target, decode("", ""), decode("", ""), String.valueOf(session.nativeCount));
               CrashData.putEntry(target, decode("", ""), decode("", ""), target.optString(decode("", ""), decode("", "")));
               CrashFilter.filter(body);
               // pack hands the finished parameters to onPacked, which uploads them with a file
               // inside the crash directory and the session's data directory.
               com.ralnevan.insight.entity.CrashEntityBuilder.pack(body, dataArray, new com.ralnevan.insight.entity.CrashEntityBuilder.PackCallback() {
                  @Override
                  public void onPacked(JSONObject params) {
                     com.ralnevan.insight.net.ConnectionInfo.uploadWithFiles(report.getUrl(), params.toString(), new File(file, decode("", "")), com.ralnevan.insight.util.AppFiles.getDataChild(CrashUploader.getContext(CrashUploader.this), session.name));
                  }
               });
               // If deletion fails, the path is recorded in EventDispatcher; loadJavaCrashes then
               // deletes that path on the next scan instead of sending it again.
               if (!com.ralnevan.insight.util.FileUtils.deleteRecursively(file)) {
                  EventDispatcher.getInstance().add(com.ralnevan.insight.database.event.EventFactory.create(file.getAbsolutePath()));
               }

               // Dispatched after the upload attempt, whatever its outcome.
               CrashDispatcher.dispatch(type, body);
            } catch (Throwable e) {
               // Any failure reports the error and deletes the record's directory, so a failing
               // record is not retried.
               ErrorReporter.getInstance().report(decode("", ""), e);
               com.ralnevan.insight.util.FileUtils.deleteRecursively(record.file);
            }
         }
      }
   }

   /**
    * Static entry point used by deferredSendTask.
    */
   public static void flushDeferred(CrashUploader uploader) {
      uploader.scheduleUpload();
   }

   private void attachFile(File file, CrashUploader.CrashSession session) {
   }

   /**
    * Scans the temp directory, looking at no more than the first five entries in listing order;
    * deleted entries count toward the five. Each directory with the expected suffix gets a session
    * named after it. Its native dumps are parsed, their count is stored in nativeCount, and when
    * the count is positive the parsed array is written to the pending file. A parse failure
    * deletes the directory; a write failure is ignored.
    */
   private void loadNativeSessions(HashMap<String, CrashUploader.CrashSession> sessionMap) {
      File[] files = com.ralnevan.insight.util.AppFiles.getTempFile(this.context).listFiles();
      if (files != null && files.length != 0) {
         for(int i = 0; i < files.length && i < 5; ++i) {
            File launch = files[i];
            JSONArray info;
            try {
               if (!launch.isDirectory() || !launch.getName().endsWith(decode("", ""))) {
                  com.ralnevan.insight.util.FileUtils.deleteRecursively(launch);
                  continue;
               }

               String launchName = launch.getName();
               CrashSession crashSession = sessionMap.get(launchName);
               if (crashSession == null) {
                  crashSession = new CrashSession(launchName);
                  sessionMap.put(launchName, crashSession);
               }

               info = com.ralnevan.insight.nativecrash.NativeDumpParser.parse(com.ralnevan.insight.util.AppFiles.getNamedLaunch(launch), com.ralnevan.insight.util.AppFiles.getNamedSession(launch));
               crashSession.nativeCount = info.length();
               if (crashSession.nativeCount <= 0) {
                  continue;
               }
            } catch (Throwable e) {
               ErrorReporter.getInstance().report(decode("", ""), e);
               com.ralnevan.insight.util.FileUtils.deleteRecursively(launch);
               continue;
            }

            try {
               com.ralnevan.insight.util.FileUtils.writeJsonArray(com.ralnevan.insight.util.AppFiles.getNamedPending(launch), info, false);
            } catch (Throwable e) {
            }
         }
      }
   }

   /**
    * Scans the cache directory, again capped at the first five entries. Each directory with the
    * expected suffix becomes a NATIVE record in the session named after it; other entries, and
    * entries that throw, are deleted.
    */
   private void loadNativeCrashes(HashMap<String, CrashUploader.CrashSession> sessionMap, CrashUploader.CrashSession fallbackSession) {
      File[] files = com.ralnevan.insight.util.AppFiles.getCacheDirFor(this.context).listFiles();
      if (files != null && files.length != 0) {
         for(int i = 0; i < files.length && i < 5; ++i) {
            File file = files[i];

            try {
               if (!file.isDirectory() || !file.getName().endsWith(decode("", ""))) {
                  com.ralnevan.insight.util.FileUtils.deleteRecursively(file);
                  continue;
               }

               String name = file.getName();
               CrashUploader.CrashSession crashSession = sessionMap.get(name);
               if (crashSession == null) {
                  crashSession = new CrashUploader.CrashSession(name);
                  sessionMap.put(name, crashSession);
               }

               crashSession.nativeCrashes.add(new CrashUploader.CrashRecord(file, CrashType.NATIVE));
            } catch (Throwable e) {
               ErrorReporter.getInstance().report(decode("", ""), e);
               com.ralnevan.insight.util.FileUtils.deleteRecursively(file);
            }
         }
      }
   }

   /**
    * Returns false when the directory cannot be listed (list returns null), and true on the first
    * non-empty name that passes the suffix check.
    */
   private boolean hasEntries(File dir) {
      String[] names = dir.list();
      if (names == null) {
         return false;
      } else {
         String[] entries = names;
         int count = names.length;

         for(int i = 0; i < count; ++i) {
            String entry = entries[i];
            if (!TextUtils.isEmpty(entry) && entry.endsWith("")) {
               return true;
            }
         }

         return false;
      }
   }

   /**
    * Sends the native records of a session through one NativeCrashSession, loading it with each
    * record's directory in turn. When upload is false, one record is chosen as the selected crash
    * and the rest are tagged as in sendJavaReports. Reports are packed with KeyValueStore entries
    * and sent through LogWriter only when the network was connected. Each report is then
    * dispatched.
    */
   private void sendNativeReports(final CrashUploader.CrashSession session, boolean upload, @Nullable com.ralnevan.insight.runtime.UploadGate gate) {
      if (session.nativeCrashes.size() <= 1 && session.nativeCrashes.isEmpty()) {
         session.selectedCrash = session.firstCrash;
      } else {
         // Connectivity is checked once before the loop. When offline, reports are still
         // dispatched but neither sent nor deleted, so they remain for a later run.
         boolean networkConnected = com.ralnevan.insight.util.NetworkUtils.isNetworkConnected(this.context);
         session.selectedCrash = session.firstCrash;
         com.ralnevan.insight.nativecrash.NativeCrashSession nativeSession = new com.ralnevan.insight.nativecrash.NativeCrashSession(this.context);
         Iterator<CrashUploader.CrashRecord> iterator = session.nativeCrashes.iterator();

         while(iterator.hasNext()) {
            final CrashUploader.CrashRecord record = iterator.next();
            final File file = record.file;

            try {
               nativeSession.load(file);
               JSONObject report = this.loadNativeReport(nativeSession);
               // A report that cannot be loaded or built is deleted and skipped.
               if (report == null || report.length() == 0) {
                  nativeSession.delete();
                  continue;
               }

               if (report.length() == 0) {
                  continue;
               }

               // The first native record becomes the selected crash if none exists yet. Otherwise
               // a record replaces it only if its crash time is earlier and no native record has
               // been picked before; processed then blocks further replacement. For example, with
               // a Java firstCrash at 5000, a native crash at 3000 is selected, and a later native
               // one at 2000 is tagged.
               if (!upload) {
                  long crashTime = report.optLong(decode("", ""));
                  if (session.selectedCrash == null) {
                     session.selectedCrash = record;
                     session.processed = true;
                     if (gate != null && !gate.allow(decode("", ""))) {
                        nativeSession.delete();
                        continue;
                     }
                  } else if (!session.processed && crashTime < session.selectedCrash.timestamp) {
                     session.selectedCrash = record;
                     if (gate != null && !gate.allow(decode("", ""))) {
                        nativeSession.delete();
                        continue;
                     }

                     if (!this.hasEntries(file)) {
                        this.attachFile(file, session);
                     }

                     session.processed = true;
                  } else {
                     // A record that is not selected gets a header value copied in and the header
                     // field set to 2010; like tagged Java records, it skips the gate.
                     CrashData.putEntry(report, decode("", ""), decode("", ""), String.valueOf(report.optJSONObject(decode("", "")).opt(decode("", ""))));
                     report.optJSONObject(decode("", "")).put(decode("", ""), 2010);
                  }
               } else if (gate != null && !gate.allow(decode("", ""))) {
                  nativeSession.delete();
                  continue;
               }

               CrashData.putEntry(report, decode("", ""), decode("", ""), session.name);
               CrashData.putEntry(report, decode("", ""), decode("", ""), report.optString(decode("", ""), decode("", "")));
               if (networkConnected) {
                  CrashDispatcher.CrashMeta meta = new CrashDispatcher.CrashMeta(report, CrashType.NATIVE);
                  // A missing crash time (-1) falls back to the current time when looking up
                  // stored entries.
                  JSONArray entries = KeyValueStore.getInstance().getEntriesAt(meta.getCrashTime() == -1L ? System.currentTimeMillis() : meta.getCrashTime());
                  com.ralnevan.insight.entity.CrashEntityBuilder.pack(report, com.ralnevan.insight.entity.CrashEntityBuilder.buildArray(meta.getStartTime(), meta.getEndTime(), entries), new com.ralnevan.insight.entity.CrashEntityBuilder.PackCallback() {
                     @Override
                     public void onPacked(JSONObject params) {
                        LogWriter.getInstance().sendWithFiles(params, file, com.ralnevan.insight.util.AppFiles.getDataChild(CrashUploader.getContext(CrashUploader.this), session.name));
                     }
                  });
                  // If the session files cannot be deleted, they are marked instead.
                  if (!nativeSession.delete()) {
                     nativeSession.markDeleted();
                  }
               }

               // Dispatched even when nothing was sent because the network was down.
               CrashDispatcher.dispatch(CrashType.NATIVE, report);
            } catch (Throwable e) {
               ErrorReporter.getInstance().report(decode("", ""), e);
               com.ralnevan.insight.util.FileUtils.deleteRecursively(file);
            }
         }

      }
   }

   /**
    * Static entry point used by sendTask.
    */
   public static void triggerUpload(CrashUploader uploader) {
      uploader.uploadAll();
   }

   /**
    * Lists the Java crash data directory and parses each directory entry into sessions via
    * parseFile. Reverse File ordering compares paths lexicographically, so names beginning with
    * equal-length timestamps are visited newest first. Paths already recorded in EventDispatcher
    * and plain files are deleted. Entries with a native marker, or one known to CrashHandler, are
    * left untouched.
    */
   private void loadJavaCrashes(HashMap<String, CrashUploader.CrashSession> sessionMap, CrashUploader.CrashSession fallbackSession) {
      File[] files = com.ralnevan.insight.util.AppFiles.getDataFile(this.context).listFiles();
      if (files != null) {
         Arrays.sort(files, Collections.reverseOrder());

         for(int i = 0; i < files.length; ++i) {
            File file = files[i];
            String name = file.getName();

            try {
               // A recorded path is one whose deletion failed after an earlier upload, so it is
               // removed now instead of being sent again.
               if (!EventDispatcher.getInstance().contains(file.getAbsolutePath())) {
                  if (com.ralnevan.insight.util.FileUtils.checkNativeMarker(file) || CrashHandler.getInstance().hasMarker(name)) {
                     continue;
                  }

                  if (!file.isFile()) {
                     this.parseFile(sessionMap, fallbackSession, file, name);
                     continue;
                  }
               }

               com.ralnevan.insight.util.FileUtils.deleteRecursively(file);
            } catch (Throwable e) {
               ErrorReporter.getInstance().report(decode("", ""), e);
            }
         }

      }
   }

   /**
    * Static accessor the anonymous pack callbacks use to reach the context.
    */
   public static Context getContext(CrashUploader uploader) {
      return uploader.context;
   }

   /**
    * Deletes the whole base directory. processSession calls it after Java crashes are loaded and
    * before native crashes are read from the cache directory.
    */
   private void cleanTempDir(HashMap<String, CrashUploader.CrashSession> sessionMap, CrashUploader.CrashSession fallbackSession) {
      File baseFile = com.ralnevan.insight.util.AppFiles.getBaseFile(this.context);
      com.ralnevan.insight.util.FileUtils.deleteRecursively(baseFile);
   }

   /**
    * Builds the sessions map in a fixed order. Native sessions come first, so nativeCount is set
    * before Java reports copy it; then Java crashes, the base-directory cleanup and native crash
    * directories. Records in the fallback session are sent at once, with upload true and no gate,
    * and are never part of the map. An empty map finishes immediately; otherwise uploading is
    * scheduled.
    */
   private void processSession() {
      if (this.currentSession == null) {
         this.currentSession = new CrashUploader.CrashSession(decode("", ""));
         this.sessions = new HashMap<>();
         this.loadNativeSessions(this.sessions);
         this.loadJavaCrashes(this.sessions, this.currentSession);
         this.cleanTempDir(this.sessions, this.currentSession);
         this.loadNativeCrashes(this.sessions, this.currentSession);
         this.sendNativeReports(this.currentSession, true, null);
         this.sendJavaReports(this.currentSession, true, null);
         this.currentSession = null;
         if (this.sessions.isEmpty()) {
            this.finish();
         } else {
            this.scheduleUpload();
         }
      }
   }

   /**
    * Offline, it finishes without sending, leaving files on disk for a later run. Otherwise it
    * makes three passes over all sessions: native sends, then Java sends, which see the
    * selectedCrash and processed values the native pass left, then directory deletion. The gate
    * state is saved once after all sends, followed by cleanup and finish.
    */
   private void uploadAll() {
      if (!this.finished && this.sessions != null) {
         if (!com.ralnevan.insight.util.NetworkUtils.isNetworkConnected(this.context)) {
            this.finish();
            return;
         }

         // The cached send permission becomes the upload flag for both passes; when it is false,
         // records other than each session's selected crash are tagged.
         boolean sendAllowed = this.isSendAllowed();
         com.ralnevan.insight.runtime.UploadGate gate = new com.ralnevan.insight.runtime.UploadGate(this.context);

         Iterator<CrashUploader.CrashSession> iterator;
         CrashUploader.CrashSession crashSession;
         for(iterator = this.sessions.values().iterator(); iterator.hasNext(); this.sendNativeReports(crashSession, sendAllowed, gate)) {
            crashSession = iterator.next();
         }

         for(iterator = this.sessions.values().iterator(); iterator.hasNext(); this.sendJavaReports(crashSession, sendAllowed, gate)) {
            crashSession = iterator.next();
         }

         for(iterator = this.sessions.values().iterator(); iterator.hasNext(); this.deleteSessionDir(crashSession)) {
            crashSession = iterator.next();
         }

         gate.save();
         com.ralnevan.insight.runtime.RuntimeCleaner.cleanup();
         this.finish();
      }
   }

   /**
    * Nulling sessions makes uploadAll a no-op, and native code is told that uploading has ended.
    */
   private void finish() {
      this.finished = true;
      this.sessions = null;
      NativeImpl.notifyUploadFinished();
   }

   /**
    * Uploads now if online and any of these holds: more than 5000 ms have passed since init, no
    * APM is configured, or Npth reports a crash. Otherwise it retries in 5000 ms. For example,
    * with init at 0 and APM present, a call at 3000 reposts and the rerun at 8000 uploads. While
    * offline it keeps reposting.
    */
   private void scheduleUpload() {
      if (!this.finished) {
         if (com.ralnevan.insight.util.NetworkUtils.isNetworkConnected(this.context) && (System.currentTimeMillis() - InsightCore.getInitTime() > 5000L || !InsightCore.getConfig().isApmExists() || Npth.hasCrash())) {
            this.uploadAll();
         } else {
            com.ralnevan.insight.runtime.TaskExecutor.getInstance().postDelayed(this.deferredSendTask, 5000L);
         }
      }

   }

   /**
    * Reads RuntimeInfo once; later calls return the cached answer even if RuntimeInfo changes.
    */
   private boolean isSendAllowed() {
      if (this.uploadMode == -1) {
         if (com.ralnevan.insight.runtime.RuntimeInfo.isInitialized() && com.ralnevan.insight.runtime.RuntimeInfo.isUploadEnabled()) {
            this.uploadMode = 1;
         } else {
            this.uploadMode = 0;
         }
      }

      return this.uploadMode == 1;
   }

   /**
    * Handles up to the first five entries of the ANR directory. Names with the suffix are handed
    * to EventReporter. Others are parsed, marked and uploaded, and the folder and report path are
    * deleted only when the upload succeeds. A folder that parses to null is deleted; one that
    * throws is reported and kept.
    */
   private void processStoredReports() {
      File[] files = com.ralnevan.insight.util.AppFiles.getAnrFile(this.context).listFiles();
      if (files != null) {
         for(int i = 0; i < files.length && i < 5; ++i) {
            File anrFolder = files[i];
            if (anrFolder.getName().endsWith(decode("", ""))) {
               EventReporter.getInstance().upload(anrFolder.getAbsolutePath());
            } else {
               try {
                  CrashReport report = com.ralnevan.insight.util.FileUtils.parseReportWithStack(anrFolder.getAbsolutePath());
                  if (report != null) {
                     if (report.getJson() != null) {
                        report.getJson().put(decode("", ""), decode("", ""));
                     }

                     if (com.ralnevan.insight.net.ConnectionInfo.uploadStored(com.ralnevan.insight.net.ConnectionInfo.getUploadUrl(), report.getBody(), report.getHeaders(), report.getAttachment(), report.getExtraAttachment())) {
                        com.ralnevan.insight.util.FileUtils.deleteRecursively(anrFolder);
                        com.ralnevan.insight.util.FileUtils.deletePath(report.getPath());
                     }
                  } else {
                     com.ralnevan.insight.util.FileUtils.deleteRecursively(anrFolder);
                  }
               } catch (Throwable e) {
                  ErrorReporter.getInstance().report(decode("", ""), e);
               }
            }
         }

      }
   }

   /**
    * Does nothing when uploads are stopped or enabled is false. Otherwise it processes sessions
    * first, then stored ANR reports, then cleans stale files.
    */
   public void processCrashes(boolean enabled) {
      if (Npth.isStopUpload()) {
         return;
      }

      if (enabled) {
         this.processSession();
         this.processStoredReports();
         com.ralnevan.insight.io.StaleFileCleaner.cleanStaleFiles();
      }
   }

   /**
    * Queues sendTask without delay, but only from the main process and before finish; any
    * exception is swallowed.
    */
   public void scheduleDelayedSend() {
      try {
         if (!this.finished && com.ralnevan.insight.util.ProcessUtils.isMainProcess(InsightCore.getContext())) {
            TaskExecutor.getInstance().post(this.sendTask);
         }
      } catch (Throwable e) {
      }

   }

   public boolean isFinished() {
      return this.finished;
   }

   /**
    * One crash directory plus what its name yielded. The two-argument constructor leaves timestamp
    * and endTime at -1, and fileName is taken from the file when the record is built.
    */
   public static class CrashRecord {
      public long endTime = -1L;
      public File file;
      public String fileName;
      public long timestamp = -1L;
      @Nullable
      public CrashType type;

      public CrashRecord(File file, long timestamp, @Nullable CrashType type) {
         this.file = file;
         this.timestamp = timestamp;
         this.type = type;
         this.fileName = file.getName();
      }

      public CrashRecord(File file, @Nullable CrashType type) {
         this.file = file;
         this.type = type;
         this.fileName = file.getName();
      }
   }

   /**
    * Records grouped under one session name. firstCrash is the earliest eligible Java record.
    * selectedCrash is the record left untagged when upload is false. processed becomes true once
    * the native pass has picked a record. nativeCount comes from the parsed native dumps.
    */
   public static class CrashSession {
      public CrashUploader.CrashRecord firstCrash;
      public List<CrashUploader.CrashRecord> javaCrashes = new ArrayList<>();
      public List<CrashUploader.CrashRecord> nativeCrashes = new ArrayList<>();
      public String name;
      public int nativeCount = 0;
      public boolean processed = false;
      public CrashUploader.CrashRecord selectedCrash;

      public CrashSession(String name) {
         this.name = name;
      }
   }
}
