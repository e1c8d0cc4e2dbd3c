// Stand-in for the AnyThink SDK's default HTTP stack (the SDK is not served): sends a request
// through HttpURLConnection with its method, headers, body and the retry policy's timeout.
package com.anythink.expressad.foundation.support.net.stack;

import com.anythink.expressad.foundation.net.Request;
import com.anythink.expressad.foundation.net.part.NameValuePair;
import com.anythink.expressad.foundation.request.executor.HttpStackResponse;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public class DefaultHttpStack implements HttpStack {
    private static final String[] METHODS = {"GET", "POST", "PUT", "DELETE", "HEAD", "OPTIONS", "TRACE", "PATCH"};
    private final SSLSocketFactory sslSocketFactory;

    public DefaultHttpStack(SSLSocketFactory sslSocketFactory, Object urlRewriter) {
        this.sslSocketFactory = sslSocketFactory;
    }

    @Override
    public HttpStackResponse performRequest(Request<?> request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        if (sslSocketFactory != null && connection instanceof HttpsURLConnection) {
            ((HttpsURLConnection) connection).setSSLSocketFactory(sslSocketFactory);
        }
        int timeout = request.getRetryPolicy() != null ? request.getRetryPolicy().getTimeout() : 0;
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        connection.setRequestMethod(METHODS[request.getMethod()]);
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            if (!header.getKey().isEmpty()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        byte[] body = request.getBody();
        if (body != null) {
            connection.setDoOutput(true);
            DataOutputStream out = new DataOutputStream(connection.getOutputStream());
            out.write(body);
            request.writeBody(out);
            out.close();
        }
        int statusCode = connection.getResponseCode();
        List<NameValuePair> headers = new ArrayList<>();
        for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
            if (field.getKey() != null) {
                headers.add(new NameValuePair(field.getKey(), field.getValue().get(0)));
            }
        }
        InputStream stream = statusCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
        return new HttpStackResponse(statusCode, headers, stream);
    }
}
