/*
 * These are static helpers for addresses, file names, numeric labels and byte ranges. A shared
 * instance also serves as a Gson object constructor and a parse-result callback. Each callback
 * forwards its outcome to DownloadJsHelper.handleResult: a success passes the result text, and a
 * failure or cancel passes an empty string. Other tasks read the static config field, and a
 * non-null value there enables ad and pattern loading. cleanUrl chains stripQuery and then
 * stripLastSegment, and stripLastSegment relies on removeSuffix.
 */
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

    /**
     * Gson asks for a fresh map here; LinkedHashMap keeps entries in insertion order.
     */
    @Override
    public Object construct() {
        return new LinkedHashMap();
    }

    @Override
    public void onFailed(String message) {
        // The message is dropped; only a failed flag with empty text reaches the handler.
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

    public static String extractId(String url) {
        String result;
        // Null, empty, or an address URLUtil.guessUrl cannot complete all give an empty string;
        // otherwise guessUrl fills in a likely form, such as a bare host gaining an http scheme.
        return (url == null || url.length() == 0 || (result = android.webkit.URLUtil.guessUrl(url)) == null) ? "" : result;
    }

    // Undoes the escapes that an address picks up inside a page's script or JSON text
    public static String normalize(String url) {
        if (url == null) {
            return "";
        }
        return url.replace("\\/", "/").replace("\\u0026", "&").replace("&amp;", "&");
    }

    // The folder of an address: its query and its last path segment dropped
    public static String cleanUrl(String url) {
        return stripLastSegment(stripQuery(url));
    }

    public static String formatCount(int count) {
        // Zero or negative counts give a fixed decoded label instead of the number.
        return count > 0 ? count + "" : StringDecoder.k("", "");
    }

    public static String wrapValue(String script) {
        // Null or blank scripts give an empty string; otherwise the script is placed between fixed
        // pieces.
        return (script == null || StringsKt.isBlank(script)) ? ""
                : ResourceHelper.buildBetween("", "", new StringBuilder(), script, "", "");
    }

    public static int parseDuration(String label) {
        int value = 0;
        if (StringsKt.isBlank(label)) {
            return 0;
        }
        // Suffix matching ignores case; with the first suffix the number before it is returned as
        // is, and a non-numeric body gives 0.
        if (StringsKt.endsWith(label, StringDecoder.k("", ""), true)) {
            Integer number = StringsKt.toIntOrNull(removeSuffix(label, StringDecoder.k("", ""), true));
            if (number != null) {
                value = number.intValue();
            }
            return value;
        } else if (!StringsKt.endsWith(label, StringDecoder.k("", ""), true)) {
            return 0;
        } else {
            Integer seconds = StringsKt.toIntOrNull(removeSuffix(label, StringDecoder.k("", ""), true));
            if (seconds != null) {
                value = seconds.intValue();
            }
            // With the second suffix the number is scaled by 1000, so a body of 3 gives 3000;
            // bodies above 2,147,483 overflow int.
            return value * 1000;
        }
    }

    public static boolean isRootPath(String url) {
        boolean rootPath = false;
        if (url == null || StringsKt.isBlank(url)) {
            return false;
        }
        try {
            String path = new URL(url).getPath();
            // A blank path, or one equal to a fixed decoded string, counts as root.
            if (path == null || StringsKt.isBlank(path) || Intrinsics.areEqual(path, StringDecoder.k("", ""))) {
                rootPath = true;
            }
            return rootPath;
        } catch (Exception unused) {
            // Text that URL cannot parse is reported as root, not as false.
            return true;
        }
    }

    public static String stripLastSegment(String url) {
        if (url == null || url.length() == 0) {
            return "";
        }
        String lastPathSegment = Uri.parse(url).getLastPathSegment();
        if (lastPathSegment == null) {
            lastPathSegment = "";
        }
        return removeSuffix(url, lastPathSegment, false);
    }


    public static String stripQuery(String url) {
        if (url == null || url.length() == 0) {
            return "";
        }
        try {
            URL parsed = new URL(url);
            // Rebuilding from protocol, host and path drops query, fragment, port and user info; a
            // :8080 port is lost too.
            return parsed.getProtocol() + StringDecoder.k("", "") + parsed.getHost() + parsed.getPath();
        } catch (Exception unused) {
            // Unparseable input comes back unchanged.
            return url;
        }
    }

    /**
     * Cuts the suffix only when the text ends with it; an empty suffix matches and removes
     * nothing.
     */
    public static String removeSuffix(String text, String suffix, boolean ignoreCase) {
        if (StringsKt.endsWith(text, suffix, ignoreCase)) {
            text = text.substring(0, text.length() - suffix.length());
            Intrinsics.checkNotNullExpressionValue(text, StringDecoder.k("", ""));
        }
        return text;
    }

    public static String sanitizeName(String name) {
        boolean empty = true;
        if (name == null || name.length() == 0) {
            return "";
        }
        boolean allowed = false;
        if (name == null || name.length() == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        int length = name.length();
        for (int i = 0; i < length; i++) {
            char charAt = name.charAt(i);
            // Only letters, digits, whitespace, hyphens and underscores survive, so
            // "my:file/name?" becomes "myfilename".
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
            empty = false;
        }
        if (empty) {
            return "";
        }
        // The 25-character cap applies after filtering, so a 40-character valid name keeps its
        // first 25.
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
            // A free name is returned as is, which also ends the recursion.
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
                // index > 0 keeps a name whose separator is its first character whole, so such a
                // name gets no extension split off.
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
                    String substring = name.substring(suffixIndex);
                    Intrinsics.checkNotNullExpressionValue(substring, StringDecoder.k("", ""));
                    extension = substring;
                }
            }
            // The regex is the decoded pattern followed by the extension, so it only matches a
            // numbered name with that same ending.
            MatchResult match = SequencesKt.firstOrNull(new Regex(StringDecoder.k("", "") + extension).findAll(name, 0));
            if (match != null) {
                String group = CollectionsKt.getOrNull(match.getGroupValues(), 1);
                Integer parsed;
                int number;
                // A missing group or a non-numeric capture counts as 0, so the next attempt
                // carries 1.
                if (group != null && (parsed = StringsKt.toIntOrNull(group)) != null) {
                    number = parsed;
                } else {
                    number = 0;
                }
                // Each call checks the new name on disk again, so the number climbs until a free
                // name turns up.
                return uniqueFileName(removeSuffix(baseName, "" + number + "", false) + "" + (number + 1) + "" + extension, dir);
            }
            return uniqueFileName(baseName + StringDecoder.k("", "") + extension, dir);
        } catch (Exception unused) {
            return name;
        }
    }

    public static String getDomain(String url) {
        try {
            // The host is split on a decoded separator and its last two parts are rejoined; fewer
            // than two parts, or a parse failure, gives an empty string.
            List<String> parts = StringsKt.split(new URL(url).getHost(), new String[]{StringDecoder.k("", "")}, false, 0);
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
        // A count of 0 or less is equal without reading either array; otherwise both offset plus
        // count must stay within their arrays or indexing throws.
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
        // ORing offset and count is negative when either is; size - offset < count avoids
        // computing offset + count, which could overflow. With size 10, offset 8 and count 3, 10 -
        // 8 = 2 < 3, so it throws.
        if ((offset | count) < 0L || offset > size || size - offset < count) {
            StringBuilder builder = new StringBuilder();
            StringBuilderOutline.appendLongs("", "", builder, size, "", "", offset);
            String message = android.support.v4.media.AppendHelper.buildWithPrefix("", "", builder, count);
            throw new ArrayIndexOutOfBoundsException(message);
        }
    }

    /**
     * Reverses the byte order of a 64-bit value, so 0x0102030405060708 becomes 0x0807060504030201;
     * each byte is masked before its shift so no other bits leak in.
     */
    public static final long reverseBytes(long value) {
        return (value & 0xffL) << 56 | ((~0xffffffffffffffL & value) >>> 56 | (0xff000000000000L & value) >>> 40
                | (0xff0000000000L & value) >>> 24 | (0xff00000000L & value) >>> 8 | (0xff000000L & value) << 8
                | (0xff0000L & value) << 24 | (0xff00L & value) << 40);
    }
}
