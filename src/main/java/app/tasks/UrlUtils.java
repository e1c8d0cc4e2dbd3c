package app.tasks;

import android.app.Application;
import android.net.Uri;
import android.support.v4.media.ResourceHelper;

import app.ads.CoroutineIntrinsics;
import strings.StringDecoder;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.SequencesKt;
import kotlin.text.CharsKt;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.List;

import network.ParseResultCallback;

import outline.StringBuilderOutline;

import parser.DownloadJsHelper;

import com.google.gson.internal.ObjectConstructor;

public final class UrlUtils implements ObjectConstructor, ParseResultCallback {
    public static final UrlUtils instance = new UrlUtils();

    public static Application application;

    public static CoroutineIntrinsics config;

    @Override
    public Object construct() {
        return new LinkedHashMap();
    }

    @Override
    public void onFailed(String str) {
        DownloadJsHelper.handleResult(DownloadJsHelper.instance, false, "");
    }

    @Override
    public void onCanceled() {
        DownloadJsHelper downloadJsHelper = DownloadJsHelper.instance;
        StringDecoder.k("", "");
        DownloadJsHelper.handleResult(downloadJsHelper, false, "");
    }

    @Override
    public void onSuccess(String result, String extra) {
        DownloadJsHelper downloadJsHelper = DownloadJsHelper.instance;
        StringDecoder.k("", "");
        DownloadJsHelper.handleResult(downloadJsHelper, true, result);
    }

    public static String extractId(String str) {
        String result;
        return (str == null || str.length() == 0 || (result = android.webkit.URLUtil.guessUrl(str)) == null) ? "" : result;
    }

    // Undoes the escapes that an address picks up inside a page's script or JSON text
    public static String normalize(String str) {
        if (str == null) {
            return "";
        }
        return str.replace("\\/", "/").replace("\\u0026", "&").replace("&amp;", "&");
    }

    // The folder of an address: its query and its last path segment dropped
    public static String cleanUrl(String str) {
        return stripLastSegment(stripQuery(str));
    }

    public static String formatCount(int i) {
        return i > 0 ? i + "" : StringDecoder.k("", "");
    }

    public static String wrapValue(String str) {
        return (str == null || StringsKt.isBlank(str)) ? ""
                : ResourceHelper.buildBetween("", "", new StringBuilder(), str, "", "");
    }

    public static int parseDuration(String str) {
        int i = 0;
        if (StringsKt.isBlank(str)) {
            return 0;
        }
        if (StringsKt.endsWith(str, StringDecoder.k("", ""), true)) {
            Integer number = StringsKt.toIntOrNull(formatName(str, StringDecoder.k("", ""), true));
            if (number != null) {
                i = number.intValue();
            }
            return i;
        } else if (!StringsKt.endsWith(str, StringDecoder.k("", ""), true)) {
            return 0;
        } else {
            Integer seconds = StringsKt.toIntOrNull(formatName(str, StringDecoder.k("", ""), true));
            if (seconds != null) {
                i = seconds.intValue();
            }
            return i * 1000;
        }
    }

    public static boolean isRootPath(String str) {
        boolean z = false;
        if (str == null || StringsKt.isBlank(str)) {
            return false;
        }
        try {
            String path = new URL(str).getPath();
            if (path == null || StringsKt.isBlank(path) || Intrinsics.areEqual(path, StringDecoder.k("", ""))) {
                z = true;
            }
            return z;
        } catch (Exception unused) {
            return true;
        }
    }

    public static String stripLastSegment(String str) {
        if (str == null || str.length() == 0) {
            return "";
        }
        String lastPathSegment = Uri.parse(str).getLastPathSegment();
        if (lastPathSegment == null) {
            lastPathSegment = "";
        }
        return formatName(str, lastPathSegment, false);
    }


    public static String stripQuery(String str) {
        if (str == null || str.length() == 0) {
            return "";
        }
        try {
            URL url = new URL(str);
            return url.getProtocol() + StringDecoder.k("", "") + url.getHost() + url.getPath();
        } catch (Exception unused) {
            return str;
        }
    }

    public static String formatName(String str, String suffix, boolean ignoreCase) {
        if (StringsKt.endsWith(str, suffix, ignoreCase)) {
            str = str.substring(0, str.length() - suffix.length());
            Intrinsics.checkNotNullExpressionValue(str, StringDecoder.k("", ""));
        }
        return str;
    }

    public static String sanitizeName(String str) {
        boolean z = true;
        if (str == null || str.length() == 0) {
            return "";
        }
        boolean allowed = false;
        if (str == null || str.length() == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char charAt = str.charAt(i);
            if (Character.isLetterOrDigit(charAt) || CharsKt.isWhitespace(charAt) || charAt == '-' || charAt == '_') {
                allowed = true;
            } else {
                allowed = false;
            }
            if (allowed) {
                sb.append(charAt);
            }
        }
        String filtered = sb.toString();
        Intrinsics.checkNotNullExpressionValue(filtered, StringDecoder.k("", ""));
        if (filtered.length() != 0) {
            z = false;
        }
        if (z) {
            return "";
        }
        String substring = filtered.substring(0, Math.min(25, filtered.length()));
        Intrinsics.checkNotNullExpressionValue(substring, StringDecoder.k("", ""));
        return substring;
    }


    // Returns a name that does not exist yet in dir, adding or raising a numeric suffix
    public static String uniqueFileName(String name, String dir) {

        if (name == null || StringsKt.isBlank(name)) {

            return "";
        }

        try {
            if (!new File(dir, name).exists()) {
                return name;
            }

            String extension = "";
            String baseName;
            if (name == null || name.length() == 0) {
                baseName = "";
            } else {
                int index = StringsKt.lastIndexOf(name, StringDecoder.k("", ""), StringsKt.getLastIndex(name), false);
                String prefix = name;
                if (index > 0) {
                    String substring = name.substring(0, index);
                    Intrinsics.checkNotNullExpressionValue(substring, StringDecoder.k("", ""));
                    prefix = substring;
                }
                baseName = prefix;
            }
            if (name != null && !StringsKt.isBlank(name)) {
                int suffixIndex = StringsKt.lastIndexOf(name, StringDecoder.k("", ""), StringsKt.getLastIndex(name), false);

                if (suffixIndex > 0) {
                    String substring2 = name.substring(suffixIndex);
                    Intrinsics.checkNotNullExpressionValue(substring2, StringDecoder.k("", ""));
                    extension = substring2;
                }
            }
            MatchResult match = SequencesKt.firstOrNull(new Regex(StringDecoder.k("", "") + extension).findAll(name, 0));
            if (match != null) {
                String group = CollectionsKt.getOrNull(match.getGroupValues(), 1);
                Integer parsed;
                int number;
                if (group != null && (parsed = StringsKt.toIntOrNull(group)) != null) {
                    number = parsed;
                } else {
                    number = 0;
                }
                return uniqueFileName(formatName(baseName, "" + number + "", false) + "" + (number + 1) + "" + extension, dir);
            }
            return uniqueFileName(baseName + StringDecoder.k("", "") + extension, dir);
        } catch (Exception unused) {
            return name;
        }
    }

    public static String getDomain(String str) {
        try {
            List<String> parts = StringsKt.split(new URL(str).getHost(), new String[]{StringDecoder.k("", "")}, false, 0);
            if (parts.size() < 2) {
                return "";
            }
            return CollectionsKt.joinToString(CollectionsKt.takeLast(parts, 2), StringDecoder.k("", ""), "", "", -1, "...", null);
        } catch (Exception unused) {
            return "";
        }
    }

    public static final boolean rangeEquals(byte[] first, int firstOffset, byte[] second, int secondOffset, int count) {
        Intrinsics.checkNotNullParameter(first, StringDecoder.k("", ""));
        Intrinsics.checkNotNullParameter(second, StringDecoder.k("", ""));
        if (count <= 0) {
            return true;
        }
        int i = 0;
        while (true) {
            int next = i + 1;
            if (first[i + firstOffset] != second[i + secondOffset]) {
                return false;
            }
            if (next >= count) {
                return true;
            }
            i = next;
        }
    }

    public static final void checkRange(long size, long offset, long count) {
        if ((offset | count) < 0L || offset > size || size - offset < count) {
            StringBuilder builder = new StringBuilder();
            StringBuilderOutline.appendLongs("", "", builder, size, "", "", offset);
            String message = android.support.v4.media.AppendHelper.buildWithPrefix("", "", builder, count);
            throw new ArrayIndexOutOfBoundsException(message);
        }
    }

    public static final long reverseBytes(long value) {
        return (value & 0xffL) << 56 | ((~0xffffffffffffffL & value) >>> 56 | (0xff000000000000L & value) >>> 40
                | (0xff0000000000L & value) >>> 24 | (0xff00000000L & value) >>> 8 | (0xff000000L & value) << 8
                | (0xff0000L & value) << 24 | (0xff00L & value) << 40);
    }
}
