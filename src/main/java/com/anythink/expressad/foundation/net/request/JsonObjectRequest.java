/*
 * Sends a string body through PostBodyRequest and parses the reply as a JSONObject. The reply is
 * decoded with the charset named by HeaderUtils.getCookieValue, and an unsupported charset or
 * malformed JSON both become error code 8. A 204 reply is turned into an empty object instead of
 * being parsed.
 */
package com.anythink.expressad.foundation.net.request;

import com.anythink.expressad.foundation.net.NetCallback;
import com.anythink.expressad.foundation.net.NetResponse;
import com.anythink.expressad.foundation.core.net.error.ErrorInfo;
import com.anythink.expressad.foundation.request.executor.NetRawResponse;
import com.anythink.expressad.foundation.net.util.HeaderUtils;
import strings.StringDecoder;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 使用JSON格式与服务器进行交互的网络请求类
 */

public class JsonObjectRequest extends PostBodyRequest<JSONObject> {
    private static String tag;

    static {
        tag = StringDecoder.decode("", "");
        tag = "";
    }

    /**
     * 构造实例
     */
    public JsonObjectRequest(int method, String url, String body, NetCallback<JSONObject> listener) {
        super(method, url, body, listener);
    }

    /**
     * Also forwards shouldCache to the five-argument PostBodyRequest constructor, which names that
     * parameter useSecCookie.
     */
    private JsonObjectRequest(int method, String url, String jsonString, NetCallback<JSONObject> listener, boolean shouldCache) {
        super(method, url, jsonString, listener, shouldCache);
    }

    @Override
    public final NetResponse<JSONObject> parseNetworkResponse(NetRawResponse response) {
        String cookieValue;
        try {
            cookieValue = HeaderUtils.getCookieValue(response.headers);
            String str = new String(response.data, cookieValue);
            // A 204 reply has no body to parse, so an empty JSONObject is returned. The charset
            // check on the line above still runs first, so an unsupported charset gives code 8
            // even for a 204.
            if (response.statusCode == 204) {
                return NetResponse.success(new JSONObject(), response);
            }
            return NetResponse.success(new JSONObject(str), response);
        } catch (UnsupportedEncodingException e) {
            e.getMessage();
            return NetResponse.error(new ErrorInfo(8, response));
        } catch (JSONException e2) {
            e2.getMessage();
            return NetResponse.error(new ErrorInfo(8, response));
        }
    }

}
