package com.applovin.impl.sdk.task;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.net.Uri;

import com.applovin.impl.sdk.Sdk;
import com.applovin.impl.sdk.ad.AdSource;
import com.applovin.impl.sdk.n_2;
import com.applovin.impl.sdk.stats.StatCounters;
import com.applovin.impl.sdk.utils.SearchViewModel;
import com.applovin.impl.tracking.AdContext;
import com.applovin.impl.tracking.AppLovinAd2;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplovinVastParseTaskTest {
    private static final String VAST = "<VAST version=\"3.0\"><Ad id=\"1\"><InLine><Creatives><Creative><Linear>"
            + "<MediaFiles><MediaFile>http://127.0.0.1:1/v.mp4</MediaFile></MediaFiles>"
            + "</Linear></Creative></Creatives></InLine></Ad></VAST>";

    @Test
    public void aVastDocumentWithoutReadableNodesFailsTheLoad() throws Exception {
        Sdk sdk = new Sdk("key", RuntimeEnvironment.getApplication());
        AdContext context = new AdContext(new JSONObject(), new JSONObject(), AdSource.UNKNOWN, sdk);
        context.nodes.add(SearchViewModel.parse(VAST));
        final AppLovinAd[] received = new AppLovinAd[1];
        final int[] failure = {0};
        AppLovinAdLoadListener listener = new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
                received[0] = ad;
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                failure[0] = errorCode;
            }
        };

        new AdResponseParseTask(context, listener, sdk).run();
        // The ad, wrapper and creative node names are hidden strings, so no node is read: the ad has no
        // supported media and the load fails with the parse task's code.
        assertNull(received[0]);
        assertEquals(-6, failure[0]);

        // The wrapper fetch finds no ad tag URL (its node name is hidden too) and fails before any request.
        new AdLoadTask2(context, listener, sdk).run();
        assertNull(received[0]);
        assertEquals(-1, failure[0]);

        // The VAST response task reads a document that is neither wrapper nor inline ad (the names are hidden)
        // and ends the load.
        failure[0] = 0;
        com.applovin.impl.sdk.e.AdLoadTaskBase.createFromHtml(VAST, new JSONObject(), new JSONObject(), AdSource.UNKNOWN,
                listener, new com.applovin.impl.sdk.n_2("key", RuntimeEnvironment.getApplication())).run();
        assertNull(received[0]);
        assertEquals(-6, failure[0]);
    }

    @Test
    public void theVastCachingChainFetchesTheMediaFileAndStopsAtItsFirstSetting() throws Exception {
        byte[] video = {1, 2, 3, 4, 5};
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v.mp4", exchange -> {
            exchange.sendResponseHeaders(200, video.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(video);
            }
        });
        server.start();
        try {
            n_2 sdk = new n_2("key", RuntimeEnvironment.getApplication());
            AppLovinAd2 ad = new AppLovinAd2(new JSONObject().put("ad_id", 7), null, sdk);
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/v.mp4";
            Uri[] cached = new Uri[1];

            // The resource task the caching base (e/f_2) makes for a media file saves it in the ad's cache and hands
            // on the cached file's address, which the VAST caching task puts in place of the URL.
            new ResourceCacheTask(url, ad, Collections.emptyList(), false, new StatCounters(), sdk, uri -> cached[0] = uri).call();
            File file = new File(cached[0].getPath());
            assertEquals("ad7_v.mp4", file.getName());
            assertArrayEquals(video, Files.readAllBytes(file.toPath()));

            // A file the server lacks hands on no address.
            new ResourceCacheTask(url.replace("v.mp4", "w.mp4"), ad, Collections.emptyList(), false, new StatCounters(), sdk, uri -> cached[0] = uri).call();
            assertNull(cached[0]);

            // The VAST caching task (e/h) reads its first setting as it is made: the settings' names are hidden, so
            // SettingKey's set-up throws and no resource of the ad is cached.
            assertThrows(LinkageError.class, () -> new com.applovin.impl.sdk.e.h(ad, sdk, null));
        } finally {
            server.stop(0);
        }
    }
}
