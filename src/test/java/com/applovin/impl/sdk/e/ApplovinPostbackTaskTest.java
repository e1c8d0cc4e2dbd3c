/*
 * Runs PostbackTask against a local JDK HttpServer whose /ok path answers 204 and whose /fail path
 * answers 500, and counts every request either handler receives in one shared counter. The send
 * helper points the task at the server's ephemeral port, runs it on the calling thread, and waits
 * on a latch until the listener reports success or failure. The test compares each reported result
 * and the number of hits it caused, resetting the counter between sends.
 */
package com.applovin.impl.sdk.e;

import static org.junit.Assert.assertEquals;

import com.applovin.impl.sdk.n_2;
import com.applovin.impl.sdk.network.i;
import com.applovin.impl.sdk.task.q_2;
import com.applovin.sdk.AppLovinPostbackListener;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplovinPostbackTaskTest {
    private HttpServer server;
    /**
     * Both handlers increment this one counter, so it totals requests across paths; getAndSet(0)
     * reads it and clears it in a single step.
     */
    private final AtomicInteger hits = new AtomicInteger();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the OS pick a free port, which send reads back through getAddress; a backlog
        // of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ok", exchange -> {
            hits.incrementAndGet();
            // A length of -1 tells HttpServer that no body follows, so the client receives a bare
            // 204.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.createContext("/fail", exchange -> {
            hits.incrementAndGet();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String send(String path) throws InterruptedException {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + path;
        CountDownLatch done = new CountDownLatch(1);
        StringBuilder result = new StringBuilder();
        new PostbackTask(new i("id", url, true, false), q_2.a_2.aVO, new n_2("key", RuntimeEnvironment.getApplication()),
                new AppLovinPostbackListener() {
                    @Override
                    public void onPostbackSuccess(String postbackUrl) {
                        result.append("sent");
                        done.countDown();
                    }

                    @Override
                    public void onPostbackFailure(String postbackUrl, int errorCode) {
                        result.append("failed ").append(errorCode);
                        done.countDown();
                    }
                }).run();
        // The wait is bounded, and its timeout is not checked; if neither callback fires within
        // ten seconds, the empty string comes back and the caller's assertEquals fails.
        done.await(10, TimeUnit.SECONDS);
        return result.toString();
    }

    @Test
    public void persistentPostbackIsSentOnceAndSentAgainDirectlyWhenItFails() throws Exception {
        assertEquals("sent", send("/ok"));
        assertEquals(1, hits.getAndSet(0));
        // The persistent send fails, so the task sends it again itself, and reports that second answer.
        assertEquals("failed 500", send("/fail"));
        // One send produced two hits: the failed first request and the task's own resend.
        assertEquals(2, hits.get());
    }
}
