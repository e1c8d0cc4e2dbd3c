/*
 * Clicks an ad through AdDeepLinkHandler.handleAdClick and checks which intent Robolectric records
 * as started. When an installed activity's filter takes the deep link's scheme, the deep link is
 * opened in that activity; otherwise the ad's target URL is opened with ACTION_VIEW. Either way
 * the AdModel ends up marked as click-handled.
 */
package com.com.bytedance.overseas.sdk.click;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.bytedance.sdk.openadsdk.core.model.AdModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplovinDeepLinkClickTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * A null deepLink leaves ad.deepLink unset, so the model carries only its target URL.
     */
    private static AdModel ad(String deepLink, String targetUrl) {
        AdModel ad = new AdModel();
        ad.targetUrl = targetUrl;
        if (deepLink != null) {
            ad.deepLink = new AdModel.DeepLink();
            ad.deepLink.url = deepLink;
        }
        return ad;
    }

    @Test
    public void aClickOpensTheDeepLinkAnAppTakes() throws Exception {
        // The intent's action is a hidden string (empty); an app that takes the deep link is installed.
        ComponentName shop = new ComponentName("com.example.shop", "com.example.shop.ItemActivity");
        // The filter's action must equal the handler's intent action for resolution to match, and
        // the filter only takes URIs with the "shop" scheme.
        IntentFilter filter = new IntentFilter("");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("shop");
        // The activity is registered before its filter, since the filter is attached to an
        // activity the package manager already knows.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(shop);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(shop, filter);

        AdModel ad = ad("shop://item/7", "https://example.com/landing");
        new AdDeepLinkHandler(app, ad, "tag").handleAdClick();

        // getNextStartedActivity returns the earliest intent started and not yet taken, here the
        // one the click produced.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Uri.parse("shop://item/7"), started.getData());
        assertEquals("com.example.shop.ItemActivity", started.getComponent().getClassName());
        assertTrue(ad.isClickHandled());
    }

    @Test
    public void withNoAppForTheDeepLinkTheLandingPageOpens() {
        AdModel ad = ad("shop://item/7", "https://example.com/landing");
        // No activity for the "shop" scheme is registered in this test's package manager, so the
        // click takes the fallback to the landing page.
        new AdDeepLinkHandler(app, ad, "tag").handleAdClick();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("https://example.com/landing"), started.getData());
        assertTrue(ad.isClickHandled());
    }
}
