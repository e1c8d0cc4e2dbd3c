/*
 * Sends a string body through PostBodyRequest and parses the reply as a JSONArray. The reply bytes
 * are decoded with the charset named by HeaderUtils.getCookieValue on the response headers. An
 * unsupported charset and malformed JSON both become error code 8, so the caller cannot tell these
 * two failures apart.
 */
package com.anythink.expressad.foundation.net.request;

import com.anythink.expressad.foundation.net.NetCallback;
import com.anythink.expressad.foundation.net.NetResponse;
import com.anythink.expressad.foundation.core.net.error.ErrorInfo;
import com.anythink.expressad.foundation.request.executor.NetRawResponse;
import com.anythink.expressad.foundation.net.util.HeaderUtils;
import strings.StringDecoder;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 定义了一个针对JSONArray解析处理的网络请求
 */
public class JsonArrayRequest extends PostBodyRequest<JSONArray> {
    private static String tag;

    static {
        tag = StringDecoder.decode("", "");
        tag = "";
    }

    /**
     * 构造
     */
    public JsonArrayRequest(int method, String url, String body, NetCallback<JSONArray> listener) {
        super(method, url, body, listener);
    }

    /**
     * 解析回复
     */
    @Override
    public final NetResponse<JSONArray> parseNetworkResponse(NetRawResponse response) {
        String cookieValue;
        try {
            cookieValue = HeaderUtils.getCookieValue(response.headers);
            // An empty body, or one holding a JSON object instead of an array, fails in the
            // JSONArray constructor and also maps to code 8.
            return NetResponse.success(new JSONArray(new String(response.data, cookieValue)), response);
        } catch (UnsupportedEncodingException e) {
            e.getMessage();
            return NetResponse.error(new ErrorInfo(8, response));
        } catch (JSONException e2) {
            e2.getMessage();
            return NetResponse.error(new ErrorInfo(8, response));
        }
    }
}
