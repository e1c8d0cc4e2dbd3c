/*
 * Drives NetworkRequestTask against a local HttpServer whose /ok and /fail paths reply with small
 * JSON bodies and status 200 or 500. The run helper builds an HttpRequest that uses the same URL
 * as both primary and fallback. It runs the task, then records each callback as one string, so a
 * whole result list can be compared at once. All three calls share one Sdk instance.
 */
package com.applovin.impl.sdk.task;

import static org.junit.Assert.assertEquals;

import com.applovin.impl.sdk.Sdk;
import com.applovin.impl.sdk.network.HttpRequest;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplovinNetworkRequestTaskTest {
    private HttpServer server;
    /**
     * Scheme, host and ephemeral port, set only after start so that each test can append a path.
     */
    private String base;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ok", exchange -> reply(exchange, 200, "{\"ok\":true}"));
        server.createContext("/fail", exchange -> reply(exchange, 500, "{\"error\":\"down\"}"));
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static void reply(com.sun.net.httpserver.HttpExchange exchange, int status, String body) throws java.io.IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // The exact byte count goes out as the content length, so the client reads the whole JSON
        // body before the stream closes.
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private List<String> run(String url, Sdk sdk) {
        List<String> results = new ArrayList<>();
        // Primary and fallback are the same URL, so any fallback attempt reaches the same handler
        // and gets the same answer.
        HttpRequest<JSONObject> request = HttpRequest.<JSONObject>builder(sdk).setPrimaryUrl(url).setFallbackUrl(url).build();
        new NetworkRequestTask<JSONObject>(request, sdk) {
            @Override
            public void onSuccess(String requestUrl, JSONObject response, int statusCode) {
                results.add("ok " + statusCode + " " + response.optBoolean("ok"));
            }

            @Override
            public void onFailure(String requestUrl, int statusCode, String error, JSONObject response) {
                // A null response is recorded as the text null, which is how the refused endpoint
                // shows up; otherwise the error field of the returned JSON is recorded.
                results.add("fail " + statusCode + " " + (response == null ? null : response.optString("error")));
            }
        }.run();
        // The list is read as soon as run returns, so this relies on the callbacks having fired on
        // this thread by then; an empty list means no callback ran.
        return results;
    }

    @Test
    public void requestsReportSuccessFailureAndBadEndpoints() {
        Sdk sdk = new Sdk("key", RuntimeEnvironment.getApplication());
        assertEquals("[ok 200 true]", run(base + "/ok", sdk).toString());
        // No retries left: the server's error goes straight to the caller.
        assertEquals("[fail 500 down]", run(base + "/fail", sdk).toString());
        // An endpoint too short to be a URL is refused without a request.
        List<String> refused = run("x", sdk);
        // The refusal reports -900 with no response body at all.
        assertEquals("[fail -900 null]", refused.toString());
    }
}
