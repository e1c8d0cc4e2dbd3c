package com.bytedance.sdk.openadsdk.core.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.bytedance.sdk.component.adexpress.sdk.core.AdSdk;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import tests.panglecomponents.TemplateTable;

// The template cache: a template is fetched from its URL once and then answered from the cache while its version
// stays; a new version fetches it again. A body that is not JSON, a failed fetch and a missing URL answer with their
// error codes (2, 3, 1). The SDK's template table name is hidden, so the cache holds what it keeps in memory.
@RunWith(RobolectricTestRunner.class)
public class PangleCoreAdCacheTest {
    private HttpServer server;
    private final AtomicInteger fetches = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        AppContext.setContext(RuntimeEnvironment.getApplication());
        // The host's template table: it holds no rows of its own.
        AdSdk.getInstance().setDatabase(new TemplateTable());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = (path.endsWith("tpl.json") ? "{\"layout\":\"card\"}" : "<html/>").getBytes(StandardCharsets.UTF_8);
            if (path.endsWith("tpl.json")) {
                fetches.incrementAndGet();
            }
            exchange.sendResponseHeaders(path.endsWith("gone") ? 404 : 200, path.endsWith("gone") ? -1 : body.length);
            if (!path.endsWith("gone")) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
        AdSdk.getInstance().setDatabase(null);
    }

    @Test
    public void fetchesATemplateOnceAndAgainForANewVersion() throws Exception {
        String url = url("/tpl.json");
        assertEquals("card", request(url, "tpl-1", "v1").optString("layout"));
        assertEquals("card", request(url, "tpl-1", "v1").optString("layout"));
        assertEquals(1, fetches.get());
        request(url, "tpl-1", "v2");
        assertEquals(2, fetches.get());
    }

    @Test
    public void answersBadBodiesFailedFetchesAndMissingUrlsWithTheirCodes() throws Exception {
        assertEquals(2, request(url("/page.html"), "tpl-2", "v1").getInt("code"));
        assertEquals(3, request(url("/gone"), "tpl-3", "v1").getInt("code"));
        assertEquals(1, request("", "tpl-4", "v1").getInt("code"));
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    // The callback's answer: the template, or {"code": error code}.
    private static JSONObject request(String url, String templateId, String version) throws Exception {
        BlockingQueue<JSONObject> answers = new ArrayBlockingQueue<>(1);
        AdCacheManager.getInstance().requestAd("sdk", url, templateId, version, new AdCacheManager.AdRequestCallback() {
            @Override
            public void onSuccess(JSONObject data, String msg) {
                answers.add(data);
            }

            @Override
            public void onError(int code, String message, String error) {
                answers.add(new JSONObject(java.util.Collections.singletonMap("code", code)));
            }
        });
        JSONObject answer = answers.poll(10, TimeUnit.SECONDS);
        assertTrue(answer != null);
        return answer;
    }
}
