package com.applovin.impl.sdk.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.applovin.impl.sdk.Sdk;
import com.applovin.impl.sdk.ad.AdSource;
import com.applovin.impl.sdk.utils.SearchViewModel;
import com.applovin.impl.tracking.AdContext;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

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
}
