/*
 * Implements the INetWork transport over OkHttp, using two clients that share a 10-second connect
 * timeout. The short client (10 s read/write) serves the GET and both POST forms, and the long
 * client (30 s read/write) streams downloads. Each request runs synchronously on the calling
 * thread, reads the body text only when the status is 200, and wraps headers, body, status and
 * message into a Response. downloadFile instead copies the raw body into the caller's
 * BufferOutputStream and rethrows any failure as a RuntimeException carrying the status and URL.
 */
package com.bytedance.sdk.openadsdk.preload;

import android.util.Pair;

import com.bykv.vk.openvk.preload.geckox.buffer.stream.BufferOutputStream;
import com.bykv.vk.openvk.preload.geckox.net.INetWork;
import com.bykv.vk.openvk.preload.geckox.net.Response;
import com.bykv.vk.openvk.preload.geckox.utils.CloseableUtils;
import okhttp3.OkHttpClient;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.io.BufferedInputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Gecko network implementation backed by the SDK HTTP client.
 */
public class GeckoNetWork implements INetWork {

    /**
     * Shared by doGet and both doPost overloads; it is built once in the constructor, so those
     * calls reuse one client and its connection pool.
     */
    public OkHttpClient shortTimeoutClient;
    /**
     * Only downloadFile uses this client.
     */
    public OkHttpClient longTimeoutClient;


    public GeckoNetWork() {
        shortTimeoutClient  = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
        // Downloads use longer read and write timeouts
        longTimeoutClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();

    }

    /**
     * Blocking GET through the short-timeout client. On any status other than 200 the body stays
     * null, but headers, code and message are still returned, so callers must check the status
     * before using the body.
     */
    @Override
    public Response doGet(String geckoApi) throws Exception {
        final Request geckoXRequest = new Request.Builder().get().
                url(geckoApi)
                .build();

        okhttp3.Response res = shortTimeoutClient.newCall(geckoXRequest)
                .execute();


        int httpStatus = res.code();
        String body = null;
        if (httpStatus == 200) {
            // string() reads the whole body and closes it; bodies of non-200 responses are never
            // read here.
            body = res.body().string();
        }
        return new Response(headersToMap(res.headers()), body, httpStatus, res.message());
    }

    /**
     * Copies headers into a map keyed by name. When a name repeats, as with several Set-Cookie
     * lines, each later value overwrites the earlier one, so only the last survives. Returns null
     * only for a null Headers.
     */
    private Map<String, String> headersToMap(Headers headers) {
        if (headers == null) {
            return null;
        }
        Map<String, String> map = new HashMap<>();
        for (int index = 0; index < headers.size(); index++) {
            map.put(headers.name(index), headers.value(index));
        }
        return map;
    }

    /**
     * Sends params as a form-encoded body, added in list order with duplicate names kept; a null
     * list posts an empty form.
     */
    @Override
    public Response doPost(String s, List<Pair<String, String>> params) throws Exception {
        final FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Pair<String, String> pair : params) {
                builder.add(pair.first, pair.second);
            }
        }
        final Request req = new Request.Builder()
                .url(s)
                .post(builder.build()).
                        build();
        okhttp3.Response response = shortTimeoutClient.newCall(req).execute();

        int httpStatus = response.code();
        String body = null;
        if (httpStatus == 200) {
            body = response.body().string();
        }
        return new Response(headersToMap(response.headers()), body, httpStatus, response.message());
    }


    /**
     * Streams the GET response into bos in chunks of up to 2048 bytes through the long-timeout
     * client; the status code is only recorded for the error message.
     */
    @Override
    public void downloadFile(String geckoApi, long fileSize, BufferOutputStream bos) throws Exception {
        BufferedInputStream bis = null;
        // Stays 0 if execute() throws before any response arrives, so the error message then shows
        // status 0.
        int status = 0;
        try {
            final Request geckoXRequest = new Request.Builder().get().
                    url(geckoApi)
                    .build();

            okhttp3.Response res = longTimeoutClient.newCall(geckoXRequest).execute();
            status = res.code();
            bis = new BufferedInputStream(res.body().byteStream());
            byte[] buffer = new byte[2048];
            int len;
            // read returns -1 at end of stream; each chunk is written with its actual length,
            // which may be under 2048.
            while ((len = bis.read(buffer, 0, buffer.length)) != -1) {
                bos.write(buffer, 0, len);
            }
        } catch (Exception e) {
            // Any failure, including a write error from bos, becomes an unchecked exception whose
            // message joins the status, the URL and the cause's message, with the cause attached.
            throw new RuntimeException(a2.a_2.k("", "") + status
                    + a2.a_2.k("", "") + geckoApi
                    + a2.a_2.k("", "") + e.getMessage(), e);
        } finally {
            // Runs on both paths; bis is still null when the request failed before the stream was
            // opened.
            CloseableUtils.close(bis);
        }
    }

    /**
     * Posts param as a raw string body under the media type parsed here; status and body handling
     * match doGet.
     */
    @Override
    public Response doPost(String geckoApi, String param) throws Exception {
        RequestBody body = RequestBody.create(MediaType.parse(a2.a_2.k("", "")), param);
        final Request geckoXRequest = new Request.Builder().url(geckoApi).
                post(body)
                .build();
        okhttp3.Response response = shortTimeoutClient.newCall(geckoXRequest).execute();
        int httpStatus = response.code();
        String resBody = null;
        if (httpStatus == 200) {
            resBody = response.body().string();
        }
        return new Response(headersToMap(response.headers()), resBody, httpStatus, response.message());
    }
}
