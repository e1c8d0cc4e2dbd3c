/*
 * Extracts links, counts and tokens from page text and cookie text with regular expressions, and
 * turns a JSON item list into FileInfo entries that go to a callback. The static helpers work only
 * on their arguments. fetchPageText and resolveToken share the lazily created OkHttp client and
 * make blocking requests. parseItemsAndNotify uses findJsonNode to locate the list and parseCount
 * to derive each entry's number, then always invokes the callback given to the constructor. Most
 * methods catch exceptions and fall back to an empty string, zero, null or a partial list instead
 * of throwing.
 */
package app.media;

import kotlin.sequences.SequencesKt;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import okhttp3.Request;
import kotlin.jvm.internal.Intrinsics;
import android.support.v4.media.PrefixSuffixHelper;
import android.support.v4.media.ResourceHelper;
import android.text.TextUtils;

import kotlin.jvm.functions.Function1;

import kotlin.LazyKt;

import okhttp3.ResponseBody;
import okhttp3.OkHttpClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.sequences.Sequence;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.text.StringsKt;

import kotlin.Pair;
import kotlin.Lazy;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import app.model4.FileInfo;
import strings.StringDecoder;
import useragent.UserAgent;

/**
 * 从页面文本中提取链接与参数，并在解析 JSON 中的条目后回调条目列表。
 */
public final class ItemParser {
    /**
     * The initializer runs on first getValue, so constructing a parser creates no client; both
     * network methods cast the value to OkHttpClient.
     */
    public final Lazy client;
    /**
     * Receives the list built by parseItemsAndNotify once per call, including an empty or partial
     * list after a failure.
     */
    public final Function1<List<FileInfo>, Unit> callback;

    public ItemParser(Function1<List<FileInfo>, Unit> callback) {
        StringDecoder.decode("", "");
        client = LazyKt.lazy(HttpClientFactoryAlt.INSTANCE);
        this.callback = callback;
    }

    // ========== 辅助函数 ==========

    public static String buildRequestUrl(String param, String key) {
        // Returns an empty string when either argument is blank or any step throws. Otherwise it
        // joins a decoded prefix, the key, a separator, the wrapped and encoded param, and two
        // parts that are each a decoded literal followed by a URL-encoded literal; the
        // empty-string pieces add nothing.
        try {
            if (!StringsKt.isBlank(param) && !StringsKt.isBlank(key)) {
                String encoded = encodeWrapped(param);
                String encodedFirst = URLEncoder.encode(StringDecoder.decode("",
                        ""), StringDecoder.decode("", ""));
                String firstPart = StringDecoder.decode("", "") + encodedFirst;
                String encodedSecond = URLEncoder.encode(StringDecoder.decode("",
                        ""), StringDecoder.decode("", ""));
                String secondPart = StringDecoder.decode("", "") + encodedSecond;
                return StringDecoder.decode("", "") + key
                        + StringDecoder.decode("", "") + encoded + "" + firstPart
                        + "" + secondPart;
            }
        } catch (Exception e) {
            StringDecoder.decode("", "");
            e.toString();
        }
        return "";
    }

    /**
     * Passes the value through ResourceHelper.buildBetween, URL-encodes that result with a decoded
     * charset name, then hands it to PrefixSuffixHelper.buildWithPrefix. An unsupported charset
     * name throws UnsupportedEncodingException, which buildRequestUrl catches.
     */
    public static String encodeWrapped(String value) throws UnsupportedEncodingException {
        String encoded = URLEncoder.encode(ResourceHelper.buildBetween("", "", new StringBuilder(),
                value,
                "",
                ""), StringDecoder.decode("", ""));
        return PrefixSuffixHelper.buildWithPrefix("", "", new StringBuilder(), encoded);
    }

    // 递归查找直接包含指定键的 JSON 对象
    public static Object findJsonNode(Object node, String key) {
        // Depth-first search that returns the object holding the key, not the key's value. For
        // {"a":{"b":[{"k":1}]}} and key "k", it descends through "a", then the array, and returns
        // {"k":1}. Primitives, no match and any exception all give null.
        try {
            if (node instanceof JSONObject) {
                Iterator<String> keys = ((JSONObject) node).keys();
                while (keys.hasNext()) {
                    String name = keys.next();
                    if (TextUtils.equals(name, key)) {
                        return node;
                    }
                    // Recursion happens before the remaining keys are checked, so in
                    // {"x":{"k":1},"k":2}, if "x" is iterated first, the nested {"k":1} wins over
                    // the outer object.
                    Object found = findJsonNode(((JSONObject) node).get(name), key);
                    if (found != null) {
                        return found;
                    }
                }
                return null;
            }
            if (node instanceof JSONArray) {
                int length = ((JSONArray) node).length();
                for (int i = 0; i < length; i++) {
                    Object found = findJsonNode(((JSONArray) node).get(i), key);
                    if (found != null) {
                        return found;
                    }
                }
            }
        } catch (Exception e) {}
        return null;
    }

    // 返回最后一个匹配项的内容
    public static String findLastMatchValue(String text) {
        // Walks every match and keeps only the last one. No match, or an exception such as a bad
        // pattern, yields "".
        try {
            Regex regex = new Regex(StringDecoder.decode("", ""));
            Object last = null;
            Sequence matches = regex.findAll(text, 0);
            StringDecoder.decode("", "");
            Iterator iterator = matches.iterator();
            // Only the final match survives the loop; earlier ones are overwritten.
            if (iterator.hasNext()) {
                last = iterator.next();
                while (iterator.hasNext()) {
                    last = iterator.next();
                }
            }
            MatchResult match = (MatchResult) last;
            if (match != null) {
                String value = match.getValue();
                if (value != null) {
                    return value;
                }
            }
        } catch (Exception e) {
            StringDecoder.decode("", "");
            e.toString();
        }
        return "";
    }

    // 返回第二分组等于指定值的匹配项的第一分组
    public static String findTaggedGroup(String text) {
        // Matches are scanned in order, so the first match whose group 1 is non-blank and whose
        // group 2 equals the decoded literal wins. getOrNull guards against patterns with fewer
        // groups.
        try {
            Sequence matches = new Regex(StringDecoder.decode("",
                    "")).findAll(text, 0);
            Iterator iterator = matches.iterator();
            while (iterator.hasNext()) {
                MatchResult match = (MatchResult) iterator.next();
                List<String> groups = match.getGroupValues();
                String first = CollectionsKt.getOrNull(groups, 1);
                String second = CollectionsKt.getOrNull(match.getGroupValues(), 2);
                if (first != null && !StringsKt.isBlank(first)) {
                    if (second != null && !StringsKt.isBlank(second)
                            && Intrinsics.areEqual(second, StringDecoder.decode("", ""))) {
                        return first;
                    }
                }
            }
        } catch (Exception e) {
            StringDecoder.decode("", "");
            e.toString();
        }
        return "";
    }

    /**
     * The first pattern's group 1 is returned only if it is non-blank. Otherwise the second
     * pattern's group 1 is returned as is, even when blank. If neither pattern matches, the result
     * is "".
     */
    public static String selectText(String html) {
        String res = "";
        try {
            MatchResult m = SequencesKt.firstOrNull(new Regex(StringDecoder.decode("",
                    "")).findAll(html, 0));
            List<String> groups = m != null ? m.getGroupValues() : null;
            String first = groups != null ? CollectionsKt.getOrNull(groups, 1) : null;
            if (first == null) first = "";
            if (!StringsKt.isBlank(first)) {
                return first;
            }
            // 第一个表达式没有结果时改用第二个表达式
            res = first;
            m = SequencesKt.firstOrNull(new Regex(StringDecoder.decode("",
                    "")).findAll(html, 0));
            if (m != null) {
                groups = m.getGroupValues();
                if (groups != null) {
                    String v = CollectionsKt.getOrNull(groups, 1);
                    if (v != null) return v;
                }
            }
            return "";
        } catch (Exception e) {
            StringDecoder.decode("", "");
            e.toString();
        }
        return res;
    }

    /**
     * Reads group 2 of the first match, or a decoded default when there is no match or no such
     * group. toIntOrNull turns "12" into 12, but "abc" or "99999999999", which exceeds the Int
     * range, into null and so 0.
     */
    public static int parseCount(String text) {
        try {
            MatchResult m = SequencesKt.firstOrNull(new Regex(StringDecoder.decode("",
                    "")).findAll(text, 0));
            List<String> groups;
            String value;
            if (m == null || (groups = m.getGroupValues()) == null || (value = CollectionsKt.getOrNull(groups, 2)) == null) {
                value = StringDecoder.decode("", "");
            }
            Integer number = StringsKt.toIntOrNull(value);
            if (number != null) {
                return number;
            }
        } catch (Exception e) {}
        return 0;
    }

    /**
     * Takes the whole match of the first pattern as the URL and tries the second pattern only when
     * that is blank. A blank URL returns "" without a request.
     */
    public final String fetchPageText(String html) {
        String text = "";
        try {
            MatchResult m = SequencesKt.firstOrNull(new Regex(StringDecoder.decode("",
                    "")).findAll(html, 0));
            String url;
            if (m == null || (url = m.getValue()) == null) {
                url = "";
            }
            if (StringsKt.isBlank(url)) {
                MatchResult m2 = SequencesKt.firstOrNull(new Regex(StringDecoder.decode("",
                        "")).findAll(html, 0));
                if (m2 != null) {
                    url = m2.getValue();
                    if (url == null) {
                        url = "";
                    }
                } else {
                    url = "";
                }
            }
            if (!StringsKt.isBlank(url)) {
                Request.Builder b = new Request.Builder();
                // An invalid URL throws here and is caught, giving "".
                b.url(url);
                Request request = b.build();
                // execute blocks the calling thread until the response arrives; the whole body is
                // then read into memory as a string.
                ResponseBody body = ((OkHttpClient) client.getValue()).newCall(request).execute().body();
                if (body != null) {
                    String bodyText = body.string();
                    if (bodyText != null) {
                        text = bodyText;
                    }
                }
                return text;
            }
        } catch (Exception e) {
            StringDecoder.decode("", "");
            e.toString();
        }
        return "";
    }

    /**
     * Tries three sources in order and stops at the first non-blank token. The first prefix in the
     * cookie text sets the flag to false, the second prefix sets it to true, and the network
     * request also sets it to true. The flag stays true on every failure path, paired with an
     * empty result.
     */
    public final Pair<String, Boolean> resolveToken(String shareUrl, String cookieText) {
        String result = "";
        boolean isHtml = true;
        try {
            if (StringsKt.isBlank("")) {
                // Splits on the decoded separator, trims each part and matches the prefix
                // case-sensitively. Parts with a blank remainder are skipped, so the scan
                // continues to later parts.
                for (String part : StringsKt.split(cookieText,
                        new String[]{StringDecoder.decode("", "")}, false, 0)) {
                    String parsedValue = StringsKt.trim((CharSequence) part).toString();
                    if (StringsKt.startsWith(parsedValue, StringDecoder.decode("", ""), false)) {
                        String value = StringsKt.removePrefix(parsedValue, StringDecoder.decode("", ""));
                        if (!StringsKt.isBlank(value)) {
                            // URLDecoder also turns a plus sign in the value into a space.
                            result = URLDecoder.decode(value, StringDecoder.decode("", ""));
                            isHtml = false;
                            break;
                        }
                    }
                }
            }
            // Runs only when the first prefix produced nothing.
            if (StringsKt.isBlank(result)) {
                for (String part : StringsKt.split(cookieText,
                        new String[]{StringDecoder.decode("", "")}, false, 0)) {
                    String parsedValue = StringsKt.trim((CharSequence) part).toString();
                    if (StringsKt.startsWith(parsedValue, StringDecoder.decode("", ""), false)) {
                        String value = StringsKt.removePrefix(parsedValue, StringDecoder.decode("", ""));
                        if (!StringsKt.isBlank(value)) {
                            result = URLDecoder.decode(value, StringDecoder.decode("", ""));
                            isHtml = true;
                            break;
                        }
                    }
                }
            }
            if (StringsKt.isBlank(result)) {
                // 未能从文本中解析出结果时，发起请求并从返回的 JSON 中读取
                Request.Builder builder = new Request.Builder();
                builder.url(StringDecoder.decode("", ""));
                // The full cookie text is sent as one header value, and another header carries a
                // literal followed by shareUrl.
                builder.addHeader(StringDecoder.decode("", ""), cookieText);
                builder.addHeader(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                builder.addHeader(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                builder.addHeader(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                builder.addHeader(StringDecoder.decode("", ""), UserAgent.buildUserAgent());
                builder.addHeader(StringDecoder.decode("", ""), StringDecoder.decode("", "") + shareUrl);
                Request request = builder.build();
                ResponseBody responseBody = ((OkHttpClient) client.getValue()).newCall(request).execute().body();
                String responseText;
                // A missing body is treated like an empty one, so no JSON parse is attempted.
                if (responseBody == null || (responseText = responseBody.string()) == null) {
                    responseText = "";
                }
                if (!StringsKt.isBlank(responseText)) {
                    String parsedToken = "";
                    // Malformed JSON or a missing field yields "", leaving the result blank but
                    // the flag true.
                    try {
                        parsedToken = new JSONObject(responseText).optString(StringDecoder.decode("", ""), "");
                    } catch (Exception e) {
                    }
                    result = parsedToken;
                    isHtml = true;
                }
            }
        } catch (Exception e) {
            StringDecoder.decode("", "");
            e.toString();
        }
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        return new Pair<>(result, isHtml);
    }

    /**
     * If the JSON does not parse, or the located node lacks the expected object or array, the
     * exception is caught before the loop and the callback gets an empty list.
     */
    public final void parseItemsAndNotify(String json, String title) {
        ArrayList<FileInfo> items = new ArrayList<>();
        try {
            Object listNode = findJsonNode(new JSONObject(json), StringDecoder.decode("", ""));
            // findJsonNode returns the object that contains the key, and the nested object is then
            // read from it.
            if (listNode instanceof JSONObject) {
                JSONObject listObj = ((JSONObject) listNode).getJSONObject(StringDecoder.decode("", ""));
                JSONArray entries = listObj.getJSONArray(StringDecoder.decode("", ""));
                int i = 0;
                int n = entries.length();
                // An exception on any entry, such as one that is not a JSONObject, ends the loop
                // while keeping the items already added.
                while (i < n) {
                    Object entry = entries.get(i);
                    Intrinsics.checkNotNull(entry, StringDecoder.decode("", ""));
                    JSONObject itemObj = (JSONObject) entry;
                    // Only entries whose type field equals the decoded literal and whose url field
                    // is non-blank become items.
                    if (Intrinsics.areEqual(itemObj.optString(StringDecoder.decode("", ""), ""), StringDecoder.decode("", ""))) {
                        String url = itemObj.optString(StringDecoder.decode("", ""), "");
                        if (!StringsKt.isBlank(url)) {
                            // The number from the URL fills both type and thumbnail. A URL with no
                            // parsable number gives 0 and the thumbnail "0".
                            int key = parseCount(url);
                            String keyText = key + "";
                            FileInfo fileInfo = new FileInfo();
                            fileInfo.hidden = false;
                            fileInfo.name = title;
                            fileInfo.path = url;
                            fileInfo.url = url;
                            fileInfo.size = 0L;
                            fileInfo.lastModified = 0L;
                            // Includes the current time in milliseconds, so the same entry gets a
                            // different title on each call.
                            fileInfo.title = StringDecoder.decode("", "") + System.currentTimeMillis() + "" + keyText + StringDecoder.decode("", "");
                            fileInfo.type = key;
                            fileInfo.thumbnail = keyText;
                            fileInfo.setPath("");
                            items.add(fileInfo);
                        }
                    }
                    i++;
                }
            }
        } catch (Exception e) {
            StringDecoder.decode("", "");
            e.toString();
        }
        StringDecoder.decode("", "");
        items.size();
        StringDecoder.decode("", "");
        // Runs outside the try block, so the callback fires exactly once per call, on the calling
        // thread.
        this.callback.invoke(items);
    }
}
