// Stand-in for the ad SDK's HTTP client (AppLovin SDK, not served): a plain GET over HttpURLConnection.
package com.applovin.impl.sdk;

import com.applovin.impl.sdk.stats.StatCounters;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class HttpClient {
    public InputStream fetch(String url, Map<String, String> headers, boolean gzip, StatCounters counters) throws Exception {
        counters.incrementAttempts();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        if (connection.getResponseCode() / 100 != 2) {
            counters.incrementFailures();
            return null;
        }
        return connection.getInputStream();
    }
}
