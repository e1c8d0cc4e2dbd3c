package app.media;

import android.support.v4.media.g_2;
import android.support.v4.media.j;
import android.text.TextUtils;

import hg.l;

import ig.h0_2;

import ih.f0_2;
import ih.x_2;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import og.f_2;
import og.p_2;

import org.json.JSONArray;
import org.json.JSONObject;

import pg.m_2;
import pg.r_2;

import xf.k;
import xf.n_2;
import xf.z_2;

import yf.q_2;

import app.model4.FileInfo;
import strings.StringDecoder;
import useragent.UserAgent;

/**
 * 从页面文本中提取链接与参数，并在解析 JSON 中的条目后回调条目列表。
 */
public final class ItemParser {
    public final n_2 client;
    public final l<List<FileInfo>, z_2> callback;

    public ItemParser(l<List<FileInfo>, z_2> callback) {
        StringDecoder.decode("", "");
        client = h0_2.g(HttpClientFactoryAlt.INSTANCE);
        this.callback = callback;
    }

    // ========== 辅助函数 ==========

    public static String buildRequestUrl(String param, String key) {
        try {
            if (!pg.n_2.w0(param) && !pg.n_2.w0(key)) {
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

    public static String encodeWrapped(String value) throws UnsupportedEncodingException {
        String encoded = URLEncoder.encode(j.l("", "", new StringBuilder(),
                value,
                "",
                ""), StringDecoder.decode("", ""));
        return g_2.f("", "", new StringBuilder(), encoded);
    }

    // 递归查找直接包含指定键的 JSON 对象
    public static Object findJsonNode(Object node, String key) {
        try {
            if (node instanceof JSONObject) {
                Iterator<String> keys = ((JSONObject) node).keys();
                while (keys.hasNext()) {
                    String name = keys.next();
                    if (TextUtils.equals(name, key)) {
                        return node;
                    }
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
        try {
            pg.e_2 regex = new pg.e_2(StringDecoder.decode("", ""));
            Object last = null;
            f_2 matches = pg.e_2.a(regex, text);
            StringDecoder.decode("", "");
            f_2.a iterator = new f_2.a(matches);
            if (iterator.hasNext()) {
                last = iterator.next();
                while (iterator.hasNext()) {
                    last = iterator.next();
                }
            }
            pg.c_2 match = (pg.c_2) last;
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
        try {
            f_2 matches = pg.e_2.a(new pg.e_2(StringDecoder.decode("",
                    "")), text);
            f_2.a iterator = new f_2.a(matches);
            while (iterator.hasNext()) {
                pg.c_2 match = (pg.c_2) iterator.next();
                List<String> groups = match.a();
                String first = (String) q_2.B0(1, groups);
                String second = (String) q_2.B0(2, match.a());
                if (first != null && !pg.n_2.w0(first)) {
                    if (second != null && !pg.n_2.w0(second)
                            && ig.l.a(second, StringDecoder.decode("", ""))) {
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

    public static String selectText(String html) {
        String res = "";
        try {
            pg.c_2 m = (pg.c_2) p_2.N0(pg.e_2.a(new pg.e_2(StringDecoder.decode("",
                    "")), html));
            List<String> groups = m != null ? m.a() : null;
            String first = groups != null ? (String) q_2.B0(1, groups) : null;
            if (first == null) first = "";
            if (!pg.n_2.w0(first)) {
                return first;
            }
            // 第一个表达式没有结果时改用第二个表达式
            res = first;
            m = (pg.c_2) p_2.N0(pg.e_2.a(new pg.e_2(StringDecoder.decode("",
                    "")), html));
            if (m != null) {
                groups = m.a();
                if (groups != null) {
                    String v = (String) q_2.B0(1, groups);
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

    public static int parseCount(String text) {
        try {
            pg.c_2 m = (pg.c_2) p_2.N0(pg.e_2.a(new pg.e_2(StringDecoder.decode("",
                    "")), text));
            List<String> groups;
            String value;
            if (m == null || (groups = m.a()) == null || (value = (String) q_2.B0(2, groups)) == null) {
                value = StringDecoder.decode("", "");
            }
            Integer number = m_2.s0(value);
            if (number != null) {
                return number;
            }
        } catch (Exception e) {}
        return 0;
    }

    public final String fetchPageText(String html) {
        String text = "";
        try {
            pg.c_2 m = (pg.c_2) p_2.N0(pg.e_2.a(new pg.e_2(StringDecoder.decode("",
                    "")), html));
            String url;
            if (m == null || (url = m.getValue()) == null) {
                url = "";
            }
            if (pg.n_2.w0(url)) {
                pg.c_2 m2 = (pg.c_2) p_2.N0(pg.e_2.a(new pg.e_2(StringDecoder.decode("",
                        "")), html));
                if (m2 != null) {
                    url = m2.getValue();
                    if (url == null) {
                        url = "";
                    }
                } else {
                    url = "";
                }
            }
            if (!pg.n_2.w0(url)) {
                ih.z_2.a_2 b = new ih.z_2.a_2();
                b.i(url);
                ih.z_2 request = b.b();
                f0_2 body = ((x_2) client.getValue()).b(request).execute().y;
                if (body != null) {
                    String body2 = body.string();
                    if (body2 != null) {
                        text = body2;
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

    public final k<String, Boolean> resolveToken(String shareUrl, String cookieText) {
        String result = "";
        boolean z = true;
        try {
            if (pg.n_2.w0("")) {
                for (String obj : (List<String>) r_2.W0(cookieText,
                        new String[]{StringDecoder.decode("", "")}, 0, 6)) {
                    String parsedValue = r_2.b1(obj).toString();
                    if (pg.n_2.B0(parsedValue, StringDecoder.decode("", ""), false)) {
                        String value = r_2.R0(parsedValue, StringDecoder.decode("", ""));
                        if (!pg.n_2.w0(value)) {
                            result = URLDecoder.decode(value, StringDecoder.decode("", ""));
                            z = false;
                            break;
                        }
                    }
                }
            }
            if (pg.n_2.w0(result)) {
                for (String obj : (List<String>) r_2.W0(cookieText,
                        new String[]{StringDecoder.decode("", "")}, 0, 6)) {
                    String parsedValue = r_2.b1(obj).toString();
                    if (pg.n_2.B0(parsedValue, StringDecoder.decode("", ""), false)) {
                        String value = r_2.R0(parsedValue, StringDecoder.decode("", ""));
                        if (!pg.n_2.w0(value)) {
                            result = URLDecoder.decode(value, StringDecoder.decode("", ""));
                            z = true;
                            break;
                        }
                    }
                }
            }
            if (pg.n_2.w0(result)) {
                // 未能从文本中解析出结果时，发起请求并从返回的 JSON 中读取
                ih.z_2.a_2 builder = new ih.z_2.a_2();
                builder.i(StringDecoder.decode("", ""));
                builder.a(StringDecoder.decode("", ""), cookieText);
                builder.a(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                builder.a(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                builder.a(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                builder.a(StringDecoder.decode("", ""), UserAgent.buildUserAgent());
                builder.a(StringDecoder.decode("", ""), StringDecoder.decode("", "") + shareUrl);
                ih.z_2 request = builder.b();
                f0_2 responseBody = ((x_2) client.getValue()).b(request).execute().y;
                String text2;
                if (responseBody == null || (text2 = responseBody.string()) == null) {
                    text2 = "";
                }
                if (!pg.n_2.w0(text2)) {
                    String text3 = "";
                    try {
                        text3 = new JSONObject(text2).optString(StringDecoder.decode("", ""), "");
                    } catch (Exception e) {
                    }
                    result = text3;
                    z = true;
                }
            }
        } catch (Exception e) {
            StringDecoder.decode("", "");
            e.toString();
        }
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        return new k<>(result, z);
    }

    public final void parseItemsAndNotify(String countStr, String title) {
        ArrayList<FileInfo> items = new ArrayList<>();
        try {
            Object listNode = findJsonNode(new JSONObject(countStr), StringDecoder.decode("", ""));
            if (listNode instanceof JSONObject) {
                JSONObject listObj = ((JSONObject) listNode).getJSONObject(StringDecoder.decode("", ""));
                JSONArray jArr = listObj.getJSONArray(StringDecoder.decode("", ""));
                int i = 0;
                int n = jArr.length();
                while (i < n) {
                    Object obj = jArr.get(i);
                    ig.l.d(obj, StringDecoder.decode("", ""));
                    JSONObject itemObj = (JSONObject) obj;
                    if (ig.l.a(itemObj.optString(StringDecoder.decode("", ""), ""), StringDecoder.decode("", ""))) {
                        String url = itemObj.optString(StringDecoder.decode("", ""), "");
                        if (!pg.n_2.w0(url)) {
                            int key = parseCount(url);
                            String keyText = key + "";
                            FileInfo fileInfo = new FileInfo();
                            fileInfo.hidden = false;
                            fileInfo.name = title;
                            fileInfo.path = url;
                            fileInfo.url = url;
                            fileInfo.size = 0L;
                            fileInfo.lastModified = 0L;
                            fileInfo.title = StringDecoder.decode("", "") + System.currentTimeMillis() + "" + keyText + StringDecoder.decode("", "");
                            fileInfo.type = key;
                            fileInfo.thumbnail = keyText;
                            fileInfo.setExtra("");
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
        this.callback.invoke(items);
    }
}
