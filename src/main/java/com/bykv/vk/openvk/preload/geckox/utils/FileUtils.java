/*
 * Static helpers for deleting file trees, copying one stream into another, and reading a stream as
 * text. deleteFile logs the process id, the current thread and the file's absolute path, then
 * hands off to deleteAll, which removes children before their parent. deleteRecursively is a
 * separate recursive delete that stops at the first failure. The class keeps no state, so its
 * methods can be called in any order.
 */
package com.bykv.vk.openvk.preload.geckox.utils;

import com.bykv.vk.openvk.preload.geckox.logger.GeckoLogger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public final class FileUtils {

  public static boolean deleteFile(File file) {
    if (file != null && file.exists()) {
      GeckoLogger.log(
          a2.a_2.k("", ""),
          a2.a_2.k("", ""),
          Integer.valueOf(android.os.Process.myPid()),
          a2.a_2.k("", ""),
          Thread.currentThread().toString(),
          new StringBuilder(a2.a_2.k("", ""))
              .append(file.getAbsolutePath())
              .toString());
      // deleteAll also returns true when the file disappeared after the exists check, so false
      // means some entry really could not be removed.
      return deleteAll(file);
    }
    return true;
  }

  public static boolean deleteRecursively(File file) {
    if (file.isDirectory()) {
      String[] children = file.list();
      for (int i = 0; i < children.length; i++) {
        // Stops at the first child that fails, so later siblings and this directory are left in
        // place.
        boolean success = deleteRecursively(new File(file, children[i]));
        if (!success) {
          return false;
        }
      }
    }
    // The directory is now empty so delete it
    return file.delete();
  }

  private static boolean deleteAll(final File file) {
    if (file != null && file.exists()) {
      boolean ret = true;
      if (file.isDirectory()) {
        File[] files = file.listFiles();
        if (files != null) {
          for (File f : files) {
            // Because && short-circuits, once one child fails the remaining siblings are not
            // visited at all.
            ret = ret && deleteAll(f);
          }
        }
      }
      // File.delete refuses a non-empty directory, so the parent is only attempted when every
      // child succeeded.
      return ret && file.delete();
    }
    return true;
  }

  /**
   * Copies in 1024-byte chunks until read returns -1. Neither stream is closed here; the caller
   * owns both.
   */
  public static void copyStream(InputStream in, OutputStream os) throws IOException {
    in = new BufferedInputStream(in);
    os = new BufferedOutputStream(os);
    byte[] buffer = new byte[1024];
    int length = -1;
    while ((length = in.read(buffer)) != -1) {
      os.write(buffer, 0, length);
    }
    // Without this flush, bytes still held in the BufferedOutputStream would never reach os, since
    // the wrapper is not closed.
    os.flush();
  }

  /**
   * readLine drops line terminators, so input "a\nb" yields "ab". Returns null if any read fails.
   * Both the reader and the original stream are closed either way.
   */
  public static String readToString(InputStream inputStream) {
    BufferedReader reader = null;
    try {
      StringBuilder builder = new StringBuilder();
      reader = new BufferedReader(new InputStreamReader(inputStream));
      String line = null;
      while ((line = reader.readLine()) != null) {
        builder.append(line);
      }
      return builder.toString();
    } catch (Throwable ignored) {
    } finally {
      try {
        if (reader != null) {
          reader.close();
        }
      } catch (Throwable ignore) {
      }
      try {
        if (inputStream != null) {
          inputStream.close();
        }
      } catch (Throwable ignore) {
      }
    }
    return null;
  }
}
