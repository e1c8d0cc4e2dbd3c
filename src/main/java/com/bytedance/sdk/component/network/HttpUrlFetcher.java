/*
 * Downloads a URL's body through HttpURLConnection into a byte array and wraps the code, body,
 * error text and optional headers in an HttpResult, which execute returns as a NetworkResponse.
 * fetch sets the method and 5-second connect and read timeouts, then reads the stream to its end.
 * It reads headers only after the body, and only if the request asks for them. URL and I/O errors
 * are caught and reported through the error message rather than thrown, and both streams are
 * closed on every path.
 */
package com.bytedance.sdk.component.network;

import com.bytedance.sdk.component.loader.NetworkClient;
import com.bytedance.sdk.component.loader.NetworkResponse;
import com.bytedance.sdk.component.loader.Request;
import com.bytedance.sdk.component.d.c.hash.CloseUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import strings.StringDecoder;

public class HttpUrlFetcher implements NetworkClient {
    @Override // com.bytedance.sdk.component.loader.NetworkClient
    public NetworkResponse execute(Request request) {
        HttpResult<byte[]> response = fetch(request);
        return response;
    }

    public HttpResult<byte[]> fetch(Request request) {
        URL url;
        HttpURLConnection connection;
        // This is the default error text, replaced only when an exception is caught.
        String errorMsg = StringDecoder.decode("", "");
        InputStream inputStream = null;
        Map<String, String> headers = null;
        byte[] responseData = null;
        // Stays 0 when the fetch fails, which lets callers tell a failure from a success by the
        // code.
        int responseCode = 0;
        ByteArrayOutputStream outputStream = null;
        try {
            url = new URL(request.getUrl());
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod(StringDecoder.decode("", ""));
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.connect();
            inputStream = connection.getInputStream();
            byte[] buffer = new byte[1024];
            outputStream = new ByteArrayOutputStream();
            while (true) {
                int len = inputStream.read(buffer);
                if (len == -1) {
                    break;
                }
                outputStream.write(buffer, 0, len);
            }
            // The code is set to 200 once the body has been read; the server's own status is not
            // read. For many error statuses getInputStream throws IOException first, so the result
            // keeps code 0.
            responseCode = 200;
            responseData = outputStream.toByteArray();
            if (request.shouldReadHeaders()) {
                headers = readHeaders(connection);
            }
        } catch (MalformedURLException e) {
            // decoded values are not used
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            e.getMessage();
            // errorMsg can become null if the exception carries no message.
            errorMsg = e.getMessage();
        } catch (IOException e) {
            // decoded values are not used
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            e.getMessage();
            errorMsg = e.getMessage();
        } finally {
            // Runs after both success and failure, when either stream may still be null.
            CloseUtils.close(inputStream);
            CloseUtils.close(outputStream);
        }
        // On failure, responseData and headers stay null.
        return new HttpResult<>(responseCode, responseData, errorMsg, headers);
    }

    private Map<String, String> readHeaders(HttpURLConnection connection) {
        Map<String, String> headers = new HashMap<>();
        // HttpURLConnection lists the status line under a null key, and HashMap accepts it, so the
        // result can hold a null key.
        Map<String, List<String>> headerFields = connection.getHeaderFields();
        for (String key : headerFields.keySet()) {
            List<String> values = headerFields.get(key);
            if (null != values && values.size() > 0) {
                // Only the first value of each header is kept, so later values of repeated headers
                // such as Set-Cookie are lost.
                String value = values.get(0);
                headers.put(key, value);
            }
        }
        return headers;
    }
}
