/*
 * Drives app-open ad clicks under Robolectric. AppOpenAdCreator binds an AdModel to an activity's
 * content view, and the resulting handler reacts to a click according to the ad's interaction
 * type. Each test sets the application context first, builds a real activity, clicks, and then
 * reads the Intent of the next started activity. The first test also polls the static
 * TrackUrlSender.sent list, clearing it beforehand, because the tracking report arrives only after
 * the click has returned.
 */
package com.bytedance.sdk.openadsdk.component.appopen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.bytedance.sdk.openadsdk.component.playback.PlaybackState;
import com.bytedance.sdk.openadsdk.core.click.NativeExpressVideoClickHandler;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.report.tracking.TrackUrlSender;
import com.com.bytedance.overseas.sdk.click.DownloadHelper2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PangleCoreAppOpenAdTest {
  /**
   * Every ad shares one id and landing URL; only the interaction type differs between tests.
   */
  private static AdModel ad(int interactionType) {
    AdModel ad = new AdModel();
    ad.id = "ad-1";
    ad.interactionType = interactionType;
    ad.targetUrl = "https://ads.example/landing";
    return ad;
  }

  @Test
  public void bindsToTheScreenAndOpensTheLandingPageOnAClick() throws InterruptedException {
    AppContext.setContext(RuntimeEnvironment.getApplication());
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    ViewGroup content = activity.findViewById(android.R.id.content);
    Button button = new Button(activity);
    // With this id, the button is expected back as the handler's secondary view, while the content
    // view is the primary one.
    button.setId(520093713);
    content.addView(button);
    AdModel ad = ad(2);
    ad.trackUrls.add("t");
    // TrackUrlSender.sent is static, so sends from earlier tests are cleared before counting.
    TrackUrlSender.sent.clear();

    AppOpenAdInteraction handler = AppOpenAdCreator.createAppOpenAd(ad, activity, new PlaybackState());

    assertSame(content, handler.getPrimaryView());
    assertSame(button, handler.getSecondaryView());
    // The report keys are hidden strings, so each extra value replaces the one before: the last is the ad kind (1, not a video).
    assertTrue(handler.extraParams.containsValue(1));

    button.performClick();

    assertTrue(ad.hasClicked());
    Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, opened.getAction());
    assertEquals(Uri.parse("https://ads.example/landing"), opened.getData());

    // With this install's device id, the click's report hands the ad's tracking URLs to the tracking-URL sender.
    // (Their macro marks are hidden, "", so each filled value is written between every two characters.)
    long end = System.currentTimeMillis() + 5000;
    // Waits at most five seconds, idling the main looper and sleeping 20 ms each round, until a
    // send is recorded. After that, exactly one is expected.
    while (TrackUrlSender.sent.isEmpty() && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    assertEquals(1, TrackUrlSender.sent.size());
  }

  @Test
  public void aDownloadAdGoesThroughItsDeepLinkHandler() {
    AppContext.setContext(RuntimeEnvironment.getApplication());
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    // Interaction type 4 is the one this test's name calls a download ad; its click must be marked
    // handled and still open the landing URL.
    AdModel ad = ad(4);

    AppOpenAdCreator.createAppOpenAd(ad, activity, new PlaybackState());
    View content = activity.findViewById(android.R.id.content);
    // The click lands on the content view itself, since no child button was added.
    content.performClick();

    assertTrue(ad.isClickHandled());
    Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(Uri.parse("https://ads.example/landing"), opened.getData());
  }

  @Test
  public void aDownloadAdsClickNeedsNoExtraReportData() {
    AppContext.setContext(RuntimeEnvironment.getApplication());
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    AdModel ad = ad(4);
    // Builds the click handler directly, without AppOpenAdCreator, passing empty-string arguments,
    // then attaches a download listener and the content view before clicking.
    NativeExpressVideoClickHandler handler = new NativeExpressVideoClickHandler(activity, ad, "", 4);
    handler.setDownloadListener(DownloadHelper2.create(activity, ad, ""));
    handler.setAdView(activity.findViewById(android.R.id.content));

    activity.findViewById(android.R.id.content).performClick();

    assertTrue(ad.isClickHandled());
  }

  @Test
  public void aDeepLinkAdOpensItsDeepLink() {
    AppContext.setContext(RuntimeEnvironment.getApplication());
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    // Interaction type 5 with a deep-link URL. The started intent is read from the activity's
    // shadow, not the application's.
    AdModel ad = ad(5);
    ad.deepLink = new AdModel.DeepLink();
    ad.deepLink.url = "shop://item/7";

    AppOpenAdCreator.createAppOpenAd(ad, activity, new PlaybackState());
    activity.findViewById(android.R.id.content).performClick();

    assertEquals(Uri.parse("shop://item/7"), shadowOf(activity).getNextStartedActivity().getData());
  }
}
