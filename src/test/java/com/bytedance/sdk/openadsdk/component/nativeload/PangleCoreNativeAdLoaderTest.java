/*
 * Loads one feed ad through NativeAdLoader's singleton and checks what the listener receives. The
 * listener collects error codes and loaded ads into lists, and the assertions read those lists
 * straight after loadAd without waiting, so the callback must have run before loadAd returns. The
 * loaded ad must be a FeedNativeAd that keeps the same AdSlot object, uses the slot type 5 as its
 * ad type and carries the slot's code id.
 */
package com.bytedance.sdk.openadsdk.component.nativeload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener;
import com.bytedance.sdk.openadsdk.apiImpl.feed.FeedNativeAd;
import com.bytedance.sdk.openadsdk.core.AppContext;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// A feed ad load goes through the network service stand-in (AppContext.getAdManager()) and its result handler: the
// native ad it answers becomes a feed ad (not template-rendered) on the request's slot, handed to the listener.
@RunWith(RobolectricTestRunner.class)
public class PangleCoreNativeAdLoaderTest {
    @Test
    public void loadsAFeedAdForTheSlot() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        AdSlot slot = new AdSlot();
        slot.codeId = "feed-1";
        // This slot type is expected back unchanged as the feed ad's adType.
        slot.slotType = 5;
        List<PAGNativeAd> loaded = new ArrayList<>();
        List<Integer> errors = new ArrayList<>();

        NativeAdLoader.getInstance().loadAd(app, slot, new PAGNativeAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                errors.add(code);
            }

            @Override
            public void onAdLoaded(PAGNativeAd ad) {
                loaded.add(ad);
            }
        });

        assertTrue(errors.isEmpty());
        assertEquals(1, loaded.size());
        // The cast fails the test with ClassCastException if the loader returns any other
        // PAGNativeAd type.
        FeedNativeAd ad = (FeedNativeAd) loaded.get(0);
        assertSame(slot, ad.adSlot);
        assertEquals(5, ad.adType);
        assertEquals("feed-1", ad.adModel.getSlotId());
    }
}
