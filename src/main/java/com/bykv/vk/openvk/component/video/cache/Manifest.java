/*
 * Turns a raw local-proxy request read from a stream into its request line, its header list and a
 * ManifestInfo, and builds the query URL that carries a host, a token and numbered url parameters.
 * parse reads lines up to the first blank one, feeds the first to StatusLine.parse and the rest to
 * Header2.parse, then hands both to ManifestInfo.parse. That method takes the parameters from the
 * target and a range from one kind of header. Every malformed piece surfaces as the checked
 * ParseException2.
 */
package com.bykv.vk.openvk.component.video.cache;

import android.net.Uri;
import android.text.TextUtils;

import com.bykv.vk.openvk.component.video.proxy.util.ProxyUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import strings.Strings;

/**
 * 描述一个本地代理请求。
 * 可以从原始请求解析({@link #parse})，或者由urls列表构造对应的url({@link #buildUrl})。
 *
 * @see StatusLine#parse
 * @see #buildUrl
 */
public class Manifest {
    public final StatusLine statusLine;
    public final List<Header2> headers;
    public final ManifestInfo info;

    public Manifest(StatusLine statusLine, List<Header2> headers, ManifestInfo info) {
        this.statusLine = statusLine;
        this.headers = headers;
        this.info = info;
    }

    /**
     * 解析原始请求：第一行为状态行，其后每行为一个请求头，读到空行为止。
     */
    public static Manifest parse(InputStream input) throws IOException, ParseException2 {
        // The buffered reader may read past the blank line, so bytes after the header block may no
        // longer be available from input itself.
        BufferedReader reader = new BufferedReader(new InputStreamReader(input, ProxyUtils.charset));
        StatusLine line = null;
        List<Header2> headers = new ArrayList<>();
        String ln;
        // readLine returns null at end of stream, and isEmpty treats null like an empty line, so
        // either one ends the header block. Trimming comes after the test, so a whitespace-only
        // first line reaches StatusLine.parse as an empty string and is rejected.
        while (!TextUtils.isEmpty(ln = reader.readLine())) {
            ln = ln.trim();
            if (line == null) {
                line = StatusLine.parse(ln);
            } else {
                headers.add(Header2.parse(ln));
            }
        }
        // An empty stream, or one that starts with a blank line, yields no request line.
        if (line == null) {
            throw new ParseException2(Strings.decode("", ""));
        }
        return new Manifest(line, headers, ManifestInfo.parse(line, headers));
    }

    /**
     * 构造url；长度超过3072时逐个去掉urls末尾的条目(会修改传入的列表)。
     *
     * @return 构造的url字符串或者null(只剩一条仍然过长)
     */
    public static String buildUrl(String hph, String hpt, List<String> urls) {
        StringBuilder sb = new StringBuilder(512);
        String str = null;
        // The first pass uses the full list; each further pass drops the last url and rebuilds
        // until the result fits within 3072 characters. Example: if five urls give 4000 characters
        // and four give 3000, the fifth is removed from the caller's list and the four-url string
        // is returned. If even a single url is too long, null is returned and one url is left in
        // the list.
        do {
            if (str != null) {
                if (urls.size() == 1) {
                    return null;
                }
                urls.remove(urls.size() - 1);
            }
            str = appendUrl(sb, hph, hpt, urls);
        } while (str.length() > 3072);
        return str;
    }

    private static String appendUrl(StringBuilder sb, String hph, String hpt, List<String> urls) {
        sb.delete(0, sb.length());
        sb.append(Strings.decode("", ""));
        sb.append(Strings.decode("", ""));
        sb.append(Uri.encode(hph));
        sb.append(Strings.decode("", ""));
        sb.append(Strings.decode("", ""));
        sb.append(Strings.decode("", ""));
        sb.append(Uri.encode(hpt));
        // Parameter names carry the 0-based position, so trimming from the tail keeps the
        // numbering without gaps; every value goes through Uri.encode.
        for (int i = 0, size = urls.size(); i < size; ++i) {
            sb.append(Strings.decode("", ""));
            sb.append(Strings.decode("", ""));
            sb.append(i);
            sb.append(Strings.decode("", ""));
            sb.append(Uri.encode(urls.get(i)));
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return Strings.decode("", "") + statusLine
                + Strings.decode("", "") + headers
                + Strings.decode("", "") + info + "}";
    }

    /**
     * A single checked exception covers every rejected request line, header, query or range; most
     * messages end with the offending text.
     */
    public static final class ParseException2 extends Exception {

        public ParseException2(String detailMessage) {
            super(detailMessage);
        }
    }

    public static final class ManifestInfo {
        public final String host;
        public final String token;
        /**
         * range keeps the raw value of the last accepted range header, or null when no header
         * matched.
         */
        public final String range;
        public final List<String> urls;
        /**
         * start and end stay 0 when the header is absent or leaves that side blank.
         */
        public final int start;
        public final int end;
        public final int flag;

        private ManifestInfo(int flag, String host, String token, int start, int end, String range, List<String> urls) {
            this.flag = flag;
            this.host = host;
            this.token = token;
            this.start = start;
            this.end = end;
            this.range = range;
            this.urls = urls;
        }

        public static ManifestInfo parse(StatusLine line, List<Header2> headers) throws ParseException2 {
            String host = null;
            String token = null;
            int flag = 0;
            // Parameters start after the first occurrence of the separator in the target; a target
            // without it is rejected.
            int i = line.target.indexOf(Strings.decode("", ""));
            if (i == -1) {
                throw new ParseException2(Strings.decode("", "") + line.target);
            }
            List<String> params = new ArrayList<>();
            for (String p : line.target.substring(i + 1).split(Strings.decode("", ""))) {
                String[] pv = p.split(Strings.decode("", ""));
                // Pieces that do not split into exactly one key and one value, such as a bare key,
                // are skipped without error.
                if (pv.length != 2) {
                    continue;
                }
                // The host and token keys are tested before the url prefix, so they are never
                // collected as urls. Repeated keys keep their last value, and urls keep query
                // order.
                if (Strings.decode("", "").equals(pv[0])) {
                    host = Uri.decode(pv[1]);
                } else if (Strings.decode("", "").equals(pv[0])) {
                    token = Uri.decode(pv[1]);
                } else {
                    if (pv[0].startsWith(Strings.decode("", ""))) {
                        params.add(Uri.decode(pv[1]));
                    } else if (Strings.decode("", "").equals(pv[0]) && ProxyUtils.parseInt(pv[1]) == 1) {
                        flag = 1;
                    }
                }
            }
            // A missing or empty host or token fails before any header is examined.
            if (TextUtils.isEmpty(host) || TextUtils.isEmpty(token)) {
                throw new ParseException2(Strings.decode("", "") + line.target);
            }
            int start = 0, end = 0;
            String range = null;
            if (headers != null) {
                for (Header2 h : headers) {
                    if (h == null) {
                        continue;
                    }
                    // Only headers whose key matches case-insensitively count; null entries and
                    // all other headers are passed over.
                    if (!Strings.decode("", "").equalsIgnoreCase(h.key)) {
                        continue;
                    }
                    i = h.value.indexOf(Strings.decode("", ""));
                    if (i == -1) {
                        throw new ParseException2(Strings.decode("", "") + h.value);
                    }
                    // The text before the separator must match the expected unit, and the part
                    // after it must not contain the disallowed marker; either failure rejects the
                    // whole request.
                    if (!Strings.decode("", "").equalsIgnoreCase(h.value.substring(0, i).trim())) {
                        throw new ParseException2(Strings.decode("", "") + h.value);
                    }
                    String v = h.value.substring(i + 1);
                    if (v.contains(Strings.decode("", ""))) {
                        throw new ParseException2(Strings.decode("", "") + h.value);
                    }
                    i = v.indexOf(Strings.decode("", ""));
                    if (i == -1) {
                        throw new ParseException2(Strings.decode("", "") + h.value);
                    }
                    // Both sides of the range are trimmed, and an empty side leaves its bound
                    // unchanged. Example: sides 100 and 199 give start 100 and end 199; an empty
                    // start with 500 gives start 0 and end 500; 200 and 100 fail because start
                    // exceeds end.
                    String rs = v.substring(0, i).trim();
                    String re = v.substring(i + 1).trim();
                    try {
                        if (rs.length() > 0) {
                            start = Integer.parseInt(rs);
                        }
                        if (re.length() > 0) {
                            end = Integer.parseInt(re);
                            if (start > end) {
                                throw new ParseException2(Strings.decode("", "") + h.value);
                            }
                        }
                    } catch (NumberFormatException e) {
                        throw new ParseException2(Strings.decode("", "") + h.value);
                    }
                    range = h.value;
                }
            }
            // Having no url parameter is an error, checked only after the range, so a bad header
            // is reported first.
            if (params.isEmpty()) {
                throw new ParseException2(Strings.decode("", "") + line.target);
            }
            return new ManifestInfo(flag, host, token, start, end, range, params);
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder();
            sb.append(Strings.decode("", ""));
            android.support.v4.media.AppendHelper.appendWithSuffix(sb, flag, "", "");
            android.support.v4.media.BuildAndLogHelper.appendWithCharAndSuffix(sb, host, '\'', "", "");
            android.support.v4.media.BuildAndLogHelper.appendWithCharAndSuffix(sb, token, '\'', "", "");
            android.support.v4.media.AppendHelper.appendWithSuffix(sb, start, "", "");
            android.support.v4.media.AppendHelper.appendWithSuffix(sb, end, "", "");
            return sb.append(urls).append('}').toString();
        }
    }

    public static final class Header2 {
        public final String key;
        public final String value;

        public Header2(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public static Header2 parse(String str) throws ParseException2 {
            // Splitting at the first separator lets the value itself contain further separators;
            // name and value are both trimmed and must be non-empty.
            int i = str.indexOf(Strings.decode("", ""));
            if (i == -1) {
                throw new ParseException2(android.support.v4.media.PrefixSuffixHelper.buildWithPrefix("", "", new StringBuilder(), str));
            }
            String n = str.substring(0, i).trim(), v = str.substring(i + 1).trim();
            if (n.length() == 0 || v.length() == 0) {
                throw new ParseException2(android.support.v4.media.PrefixSuffixHelper.buildWithPrefix("", "", new StringBuilder(), str));
            }
            return new Header2(n, v);
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder();
            sb.append(Strings.decode("", ""));
            android.support.v4.media.BuildAndLogHelper.appendWithCharAndSuffix(sb, key, '\'', "", "");
            return android.support.v4.media.AppendHelper.buildWithChars(sb, value, '\'', '}');
        }
    }

    public static final class StatusLine {
        public final String method;
        public final String target;
        public final String version;

        private StatusLine(String method, String target, String version) {
            this.method = method;
            this.target = target;
            this.version = version;
        }

        public static StatusLine parse(String str) throws ParseException2 {
            // The method ends at the first space and the version starts after the last, so the
            // target keeps any inner spaces: A B C D gives method A, target B C and version D. A
            // line with only one space fails because both indexes are the same.
            int i = str.indexOf(' ');
            if (i == -1) {
                throw new ParseException2(android.support.v4.media.PrefixSuffixHelper.buildWithPrefix("", "", new StringBuilder(), str));
            }
            int ri = str.lastIndexOf(' ');
            if (ri <= i) {
                throw new ParseException2(android.support.v4.media.PrefixSuffixHelper.buildWithPrefix("", "", new StringBuilder(), str));
            }
            String m = str.substring(0, i).trim(), t = str.substring(i + 1, ri).trim(), v = str.substring(ri + 1).trim();
            if (m.length() == 0 || t.length() == 0 || v.length() == 0) {
                throw new ParseException2(android.support.v4.media.PrefixSuffixHelper.buildWithPrefix("", "", new StringBuilder(), str));
            }
            return new StatusLine(m, t, v);
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder();
            sb.append(Strings.decode("", ""));
            android.support.v4.media.BuildAndLogHelper.appendWithCharAndSuffix(sb, method, '\'', "", "");
            android.support.v4.media.BuildAndLogHelper.appendWithCharAndSuffix(sb, target, '\'', "XVKsnaimodGinlc=", "");
            return android.support.v4.media.AppendHelper.buildWithChars(sb, version, '\'', '}');
        }
    }
}
