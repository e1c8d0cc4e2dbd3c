/*
 * Static helpers that read lengths and headers from HTTP responses, store cache metadata, write
 * raw HTTP header blocks for cached or relayed data, check responses before use, and close files
 * and sockets without throwing. fetchAvFormatContext loads a stored entry or builds and saves one
 * from a response. getContentLength supplies lengths to fetchAvFormatContext, buildRequestHeader
 * and checkResponse. Header text is written as one name-separator-value line per header ending in
 * CRLF, and a blank line ends each block. Thread helpers move work off the main thread or onto it
 * through one shared main-looper Handler.
 */
package com.bykv.vk.openvk.component.video.proxy.util;

import app.util.LayoutHelper;
import strings.StringDecoder;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.ConcatHelper;
import android.support.v4.media.PrefixSuffixHelper;
import android.support.v4.media.BuildAndLogHelper;
import android.support.v4.media.ResourceHelper;
import android.text.TextUtils;

import com.bykv.vk.openvk.component.video.cache.CacheConfig;
import com.bykv.vk.openvk.component.video.cache.Manifest;
import com.bykv.vk.openvk.component.video.database.CacheDatabase;
import com.bykv.vk.openvk.component.video.database.CacheEntry;
import com.bykv.vk.openvk.component.video.net.response.AbstractResponse;
import com.bykv.vk.openvk.component.video.net.response.RequestMeta;
import com.bytedance.sdk.component.executor.NamedRunnable;
import com.bytedance.sdk.component.executor.ThreadPools;

import java.io.Closeable;
import java.io.RandomAccessFile;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public final class ProxyUtils {
    /**
     * Resolved once when the class loads; Charset.forName throws for an unsupported name, and that
     * would make class initialization fail.
     */
    public static final Charset charset = Charset.forName(StringDecoder.decode("", ""));
    /**
     * Bound to the main looper so postToMain can queue work onto the main thread from any thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Returns the stored entry for key str and integer i if there is one. Otherwise it builds one
     * only when the response has a positive content length and a non-empty value for a decoded
     * header, saves it and returns it. If neither holds it returns null, so callers must handle a
     * missing entry.
     */
    public static CacheEntry fetchAvFormatContext(AbstractResponse abstractResponse, CacheDatabase cacheDatabase, String str, int i) {
        CacheEntry cacheEntry = cacheDatabase.load(str, i);
        if (cacheEntry == null) {
            int contentLength = getContentLength(abstractResponse);
            String headerValue = abstractResponse.getHeader(StringDecoder.decode("", ""), null);
            if (contentLength > 0 && !TextUtils.isEmpty(headerValue)) {
                RequestMeta requestMeta = abstractResponse.getRequest();
                // These defaults keep the JSON fields filled with empty text when the response
                // carries no request.
                String str2 = "";
                String requestHeaders = "";
                if (requestMeta != null) {
                    str2 = requestMeta.url;
                    requestHeaders = mapToHeaderString(requestMeta.headers);
                }
                String mapToHeaderString = toHeaderString(abstractResponse.getHeaders());
                String extra = "";

                // The JSON holds the request URL, the request headers and the response headers as
                // text; any failure leaves extra empty instead of stopping the save.
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(StringDecoder.decode("", ""), str2);
                    jsonObject.put(StringDecoder.decode("", ""), requestHeaders);
                    jsonObject.put(StringDecoder.decode("", ""), mapToHeaderString);
                    extra = jsonObject.toString();
                } catch (Throwable unused) {
                }
                cacheEntry = new CacheEntry(str, headerValue, contentLength, i, extra);
                cacheDatabase.save(cacheEntry);
            }
        }
        return cacheEntry;
    }

    /**
     * Syncs the descriptor so written bytes reach storage before closing; if sync throws, close is
     * skipped and the error is swallowed.
     */
    public static void closeDoc(RandomAccessFile randomAccessFile) {
        if (randomAccessFile != null) {
            try {
                randomAccessFile.getFD().sync();
                randomAccessFile.close();
            } catch (Throwable unused) {

            }
        }
    }

    /**
     * Any Throwable from close, including runtime errors, is swallowed, and the same holds for the
     * socket variants below.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable unused) { }
        }
    }

    public static void closeServerSocket(ServerSocket serverSocket) {
        if (serverSocket != null) {
            try {
                serverSocket.close();
            } catch (Throwable unused) { }
        }
    }

    public static void closeSocket(Socket socket) {
        if (socket != null) {
            try {
                socket.close();
            } catch (Throwable unused) { }
        }
    }

    /**
     * Clamped so the result is always at least 1.
     */
    public static int cpuCount() {
        return Math.max(Runtime.getRuntime().availableProcessors(), 1);
    }

    /**
     * From the main thread the task goes to the fixed thread pool; from any other thread it runs
     * synchronously on the caller, so such callers block until it finishes. A null task is
     * ignored.
     */
    public static void executeTask(NamedRunnable namedRunnable) {
        if (namedRunnable != null) {
            if (isMainThread()) {
                ThreadPools.executeFixed(namedRunnable);
                if (CacheConfig.debug) {
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                }
            } else {
                namedRunnable.run();
                if (CacheConfig.debug) {
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                }
            }
        }
    }

    /**
     * Keeps the arguments isHttpUrl accepts, in their original order. Null input, empty input or
     * no match returns null, never an empty list; for example, three inputs with one match give a
     * one-element list.
     */
    public static List<String> filterHttpUrls(String... strArr) {
        ArrayList<String> arrayList = null;
        if (strArr != null) {
            if (strArr.length != 0) {
                ArrayList urls = new ArrayList(
                    strArr.length);
                for (String str : strArr) {
                    if (isHttpUrl(str)) {
                        urls.add(str);
                    }
                }
                if (!urls.isEmpty()) {
                    arrayList = urls;
                }
                return arrayList;
            }
        }
        return null;
    }

    /**
     * Changes and returns the same list by removing every header whose key exactly equals one of
     * four decoded names, case-sensitively. Null or empty input returns null.
     */
    public static List<Manifest.Header2> filterHeaders(List<Manifest.Header2> list) {
        if (list != null) {
            if (list.size() != 0) {
                if (CacheConfig.debug) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Manifest.Header2 header = list.get(i);
                        if (header != null) {
                            StringDecoder.decode("", "");
                            StringDecoder.decode("", "");
                        }
                    }

                }
                ArrayList arrayList = new ArrayList<>();
                // The continue skips headers that match none of the four names, so arrayList ends
                // up holding exactly the headers to drop.
                for (Manifest.Header2 Header : list) {
                    if (!StringDecoder.decode("", "").equals(Header.key) && !StringDecoder.decode("", "").equals(Header.key) && !StringDecoder.decode("", "").equals(Header.key)
                            && !StringDecoder.decode("", "").equals(Header.key)) {
                        continue;
                    }
                    arrayList.add(Header);
                }
                // Removing after the loop avoids changing the list while iterating it, which would
                // throw ConcurrentModificationException.
                list.removeAll(arrayList);

                if (CacheConfig.debug) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Manifest.Header2 header = list.get(i);
                        if (header != null) {
                            StringDecoder.decode("", "");
                            StringDecoder.decode("", "");
                        }
                    }

                }
                return list;
            }
        }
        return null;
    }

    /**
     * Builds a range spec from start i and end i2 in one of three shapes: both values (i >= 0 and
     * i2 > 0), start only (i > 0), or end only (i < 0 and i2 > 0). Any other pair returns null;
     * for example (0, 0) and (-1, 0) give null, while (-1, 5) takes the end-only form.
     */
    public static String formatRange(int i, int i2) {
        if (i >= 0 && i2 > 0) {
            return ConcatHelper.buildWithPrefix("", "", ConcatHelper.newBuilder(i), i2);
        }
        if (i > 0) {
            return ResourceHelper.buildWithSuffix("", "", ConcatHelper.newBuilder(i));
        }
        if (i >= 0 || i2 <= 0) {
            return null;
        }
        return ConcatHelper.buildWithPrefix("", "", new StringBuilder(), i2);
    }

    /**
     * Returns -1 for a null response or for any status other than 200 and 206. For 200 it parses
     * one decoded header directly. For 206 it parses the text after the last occurrence of a
     * decoded separator in another header; for example, a value ending in the separator followed
     * by 1000 gives 1000. Missing, non-numeric or out-of-int-range text gives -1.
     */
    public static int getContentLength(AbstractResponse abstractResponse) {
        String header;
        int lastIndexOf;
        if (abstractResponse == null) {
            return -1;
        }
        if (abstractResponse.getStatusCode() == 200) {
            return parseIntOr(abstractResponse.getHeader(StringDecoder.decode("", ""), null), -1);
        }
        // These guards reject a missing header, a missing separator, or a separator at the final
        // position, so the substring below is never empty.
        if (abstractResponse.getStatusCode() != 206 || TextUtils.isEmpty((header = abstractResponse.getHeader(StringDecoder.decode("", ""), null))) || (lastIndexOf = header.lastIndexOf(StringDecoder.decode("", ""))) < 0 || lastIndexOf >= header.length() - 1) {
            return -1;
        }
        return parseIntOr(header.substring(lastIndexOf + 1), -1);
    }

    /**
     * True only for non-null text that begins with one of two decoded prefixes; the comparison is
     * case-sensitive.
     */
    public static boolean isHttpUrl(String str) {
        return str != null && (str.startsWith(StringDecoder.decode("", "")) || str.startsWith(StringDecoder.decode("", "")));
    }

    public static boolean isMainThread() {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            return false;
        }
        return true;
    }

    /**
     * Accepts a value that starts with one decoded prefix or exactly equals one of two decoded
     * strings; null is rejected, and checkResponse reports that as a failure.
     */
    public static boolean isRangeSupported(String str) {
        return str != null && (str.startsWith(StringDecoder.decode("", "")) || StringDecoder.decode("", "").equals(str) || StringDecoder.decode("", "").equals(str));
    }

    /**
     * Writes one line per entry, in the map's iteration order; a null or empty map gives an empty
     * string, never null.
     */
    public static String mapToHeaderString(Map<String, String> map) {
        if (map != null) {
            if (map.size() != 0) {
                StringBuilder sb = new StringBuilder();
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    sb.append(entry.getKey());
                    sb.append(StringDecoder.decode("", ""));
                    sb.append(entry.getValue());
                    sb.append("\r\n");
                }
                return sb.toString();
            }
        }
        return "";
    }

    /**
     * Empty or unparseable input gives 0, so callers cannot tell it apart from a real zero.
     */
    public static int parseInt(String str) {
        return parseIntOr(str, 0);
    }

    /**
     * Null, empty, non-numeric or out-of-range text returns the fallback i; surrounding whitespace
     * also makes Integer.parseInt throw, so it returns the fallback too.
     */
    public static int parseIntOr(String str, int i) {
        if (TextUtils.isEmpty(str)) {
            return i;
        }
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException unused) {
            return i;
        }
    }

    /**
     * On the main thread the runnable runs at once, ahead of anything already queued on the
     * handler; otherwise it is posted to the shared handler. Null is ignored.
     */
    public static void postToMain(Runnable runnable) {
        if (runnable != null) {
            if (isMainThread()) {
                runnable.run();
            } else {
                mainHandler.post(runnable);
            }
        }
    }

    /**
     * Produces the same line shape as mapToHeaderString but from a header list, skipping null
     * elements; a helper appends each key and separator.
     */
    public static String toHeaderString(List<Manifest.Header2> list) {
        if (list != null) {
            if (list.size() != 0) {
                int size = list.size();
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < size; i++) {
                    Manifest.Header2 header = list.get(i);
                    if (header != null) {
                        LayoutHelper.appendPair(sb, header.key, "", "");
                        sb.append(header.value).append("\r\n");
                    }
                }
                return sb.toString();
            }
        }
        return "";
    }

    /**
     * Copies each entry into a Header2 in iteration order; a null or empty map, or any exception
     * while copying, returns null.
     */
    public static List<Manifest.Header2> toHeaderList(Map<String, String> map) {
        if (map != null) {
            if (!map.isEmpty()) {
                try {
                    Set<Map.Entry<String, String>> entrySet = map.entrySet();
                    List<Manifest.Header2> arrayList = new ArrayList<>();
                    for (Map.Entry<String, String> entry : entrySet) {
                        arrayList.add(new Manifest.Header2(entry.getKey(), entry.getValue()));
                    }
                    return arrayList;
                } catch (Throwable e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Builds a full header block for serving a cached entry, which must be non-null. If i <= 0 it
     * writes one status line and the whole size as the length. If i is positive it writes another
     * status line, a range line made from i, size - 1 and size, and a length of size - i. For
     * example, size 1000 and i 200 give range values 200, 999 and 1000 and a length of 800.
     */
    public static String buildCacheHeader(CacheEntry cacheEntry, int i) {
        StringBuilder sb = new StringBuilder();
        if (i <= 0) {
            sb.append(StringDecoder.decode("", "")).append("\r\n");
        } else {
            sb.append(StringDecoder.decode("", "")).append("\r\n");
        }
        PrefixSuffixHelper.appendBetween("", "", sb, "\r\n", "", "");
        sb.append(cacheEntry.type).append("\r\n");
        if (i <= 0) {
            sb.append(StringDecoder.decode("", "")).append(cacheEntry.size).append("\r\n");
        } else {
            BuildAndLogHelper.appendBetween("", "", sb, i, "", "");
            sb.append(cacheEntry.size - 1).append(StringDecoder.decode("", "")).append(cacheEntry.size).append("\r\n");
            sb.append(StringDecoder.decode("", "")).append(cacheEntry.size - i).append("\r\n");
        }
        // The extra CRLF adds the empty line that ends an HTTP header section.
        sb.append(StringDecoder.decode("", "")).append("\r\n").append("\r\n");
        String result = sb.toString();
        if (CacheConfig.debug) {
            StringDecoder.decode("", "");
        }
        return result;
    }

    /**
     * Adds a decoded prefix to formatRange's result and returns null whenever formatRange rejects
     * the arguments.
     */
    public static String buildRangeValue(int i, int i2) {
        String formatRange = formatRange(i, i2);
        if (formatRange == null) {
            return null;
        }
        return PrefixSuffixHelper.buildWithPrefix("", "", new StringBuilder(), formatRange);
    }

    /**
     * Rewrites a successful response's status line and every non-null header as raw text, with the
     * protocol in upper case. A null or unsuccessful response returns null.
     */
    public static String buildRequestHeader(AbstractResponse r,int offset) {
        if (r != null && r.isSuccessful()) {
            int cl;
            boolean needOverrideRange ;
            StringBuilder sb = new StringBuilder();
            sb.append(r.getProtocol().toUpperCase())
                    .append(' ')
                    .append(r.getStatusCode())
                    .append(' ')
                    .append(r.getReasonPhrase()).append("\r\n");
            if (CacheConfig.debug) {
                StringDecoder.decode("", "");
                r.getProtocol().toUpperCase();
                r.getStatusCode();
                r.getReasonPhrase();
            }
            List<Manifest.Header2> headerList = r.getHeaders();
            // Starts true and is cleared when a key matches one decoded name, or another decoded
            // name whose value matches a decoded value, all compared ignoring case; only while it
            // stays true is a range line added.
            needOverrideRange = true;
            if (headerList != null) {
                int size =  headerList.size();
                for (int i = 0; i < size; i++) {
                    Manifest.Header2 headerx = headerList.get(i);
                    if (headerx != null) {
                        String k = headerx.key;
                        String value = headerx.value;
                        sb.append(k).append(StringDecoder.decode("", "")).append(value).append("\r\n");
                        if (StringDecoder.decode("", "").equalsIgnoreCase(k) || (StringDecoder.decode("", "").equalsIgnoreCase(k) && StringDecoder.decode("", "").equalsIgnoreCase(value))) {
                            needOverrideRange = false;
                        }
                    }
                }
            }
            // The added range runs from offset, clamped to 0, to length - 1, followed by the
            // length; for example, offset -5 and length 1000 give 0, 999 and 1000. It is skipped
            // when getContentLength is not positive.
            if (needOverrideRange && (cl = getContentLength(r)) > 0) {
                sb.append(StringDecoder.decode("", "")).append(Math.max(offset, 0)).append(StringDecoder.decode("", "")).append(cl - 1).append(StringDecoder.decode("", "")).append(cl).append("\r\n");
            }
            // Ends with one more decoded header line and the empty line that closes the header
            // block.
            sb.append(StringDecoder.decode("", "")).append("\r\n").append("\r\n");
            String result = sb.toString();
            if (CacheConfig.debug) {
                StringDecoder.decode("", "");
            }
            return result;
        }
        return null;
    }

    /**
     * Returns null when the response passes, and otherwise a short reason string from the first
     * failed check. The checks run in this order: null response, unsuccessful status (the reason
     * includes the code), a range header that isRangeSupported rejects, a non-positive content
     * length, then a content-range header lacking a decoded marker if checkHeaders is set, then a
     * missing body if checkBody is set.
     */
    public static String checkResponse(AbstractResponse r, boolean checkHeaders, boolean checkBody) {
        String contentRange;
        if (r == null) {
            if (CacheConfig.debug) {
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
            }
            return StringDecoder.decode("", "");
        }
        if (!r.isSuccessful()) {
            if (CacheConfig.debug) {
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                r.getStatusCode();
            }
            return StringDecoder.decode("", "") + r.getStatusCode();
        }
        String headerValue = r.getHeader(StringDecoder.decode("", ""), null);
        if (!isRangeSupported(headerValue)) {
            if (CacheConfig.debug) {
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
            }
            return PrefixSuffixHelper.buildWithPrefix("", "", new StringBuilder(), headerValue);
        }
        int contentLength = getContentLength(r);
        if (contentLength <= 0) {
            if (CacheConfig.debug) {
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
            }
            return ConcatHelper.buildWithPrefix("", "", new StringBuilder(), contentLength);
        }
        // Because the assignment sits inside the condition, contentRange is read only when
        // checkHeaders is true, and the reason below uses that value even when it is null.
        if (checkHeaders && ((contentRange = r.getHeader(StringDecoder.decode("", ""), null)) == null || !contentRange.contains(StringDecoder.decode("", "")))) {
            if (CacheConfig.debug) {
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
            }
            return PrefixSuffixHelper.buildWithPrefix("", "", new StringBuilder(), contentRange);
        }
        // When checkBody is false the body is never inspected, and the response passes at this
        // point.
        if (!checkBody || r.getBody() != null) {
            return null;
        }
        if (CacheConfig.debug) {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
        }
        return StringDecoder.decode("", "");
    }

}
