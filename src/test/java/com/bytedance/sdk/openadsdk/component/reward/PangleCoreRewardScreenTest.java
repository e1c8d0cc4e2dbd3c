/*
 * Builds a reward video screen in a TTBaseVideoActivity and checks how the controllers and layers
 * reached through RewardContext act on it. Before each test, the activity's content view gets a
 * web page view and a playable loading view under the resource ids the controllers look up, and
 * one playable AdModel is wrapped in a RewardContext. Tests call the setup steps in order, init
 * before initJsBridge or setupPage, and then read view visibilities, flags and saved state. Other
 * tests build their own layers, loading controllers or cached ads on the same activity.
 */
package com.bytedance.sdk.openadsdk.component.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.FrameLayout;

import com.bytedance.sdk.component.widget.SSWebView;
import com.bytedance.sdk.openadsdk.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.component.reward.click.RewardContext;
import com.bytedance.sdk.openadsdk.component.reward.click.RewardLoadingController;
import com.bytedance.sdk.openadsdk.component.reward.click.RewardStateStore;
import com.bytedance.sdk.openadsdk.component.reward.layer.RewardEndCardLayout;
import com.bytedance.sdk.openadsdk.component.reward.layer.RewardInteractionLayer;
import com.bytedance.sdk.openadsdk.component.reward.layer.RewardPlayableLayer;
import com.bytedance.sdk.openadsdk.component.reward.view.PAGPAGLoadingOneLayout;
import com.bytedance.sdk.openadsdk.core.model.CachedAdModel;
import com.bytedance.sdk.openadsdk.core.AdStateHolder;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.model.AdData;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.widget.PlayableLoadingView;
import com.bytedance.sdk.openadsdk.utils.ResourceIds;

import java.lang.ref.WeakReference;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

// A sandbox of their own: the screen's reports go into the SDK's static event log, which other tests read.
@Config(instrumentedPackages = "com.bytedance.sdk.openadsdk.component.reward")
@RunWith(RobolectricTestRunner.class)
public class PangleCoreRewardScreenTest {
  private TTBaseVideoActivity activity;
  private SSWebView page;
  private PlayableLoadingView loading;
  private AdModel ad;
  private RewardContext screen;

  @Before
  public void buildTheScreen() {
    AppContext.setContext(RuntimeEnvironment.getApplication());
    activity = Robolectric.buildActivity(TTBaseVideoActivity.class).setup().get();
    activity.slotId = "slot-1";
    ViewGroup content = activity.findViewById(android.R.id.content);
    page = new SSWebView(activity);
    page.setId(ResourceIds.LANDING_WEB_VIEW);
    content.addView(page);
    loading = new PlayableLoadingView(activity);
    loading.setId(ResourceIds.PLAYABLE_LOADING);
    content.addView(loading);
    ad = new AdModel();
    ad.id = "ad-1";
    ad.targetUrl = "https://ads.example/landing";
    // With both playable flags set, the reward controller is expected to show the loading view
    // until initPlayable runs.
    ad.playable = true;
    ad.playableLoading = true;
    // Tests change fields on this same AdModel after the context is built and expect the code
    // under test to see those changes.
    screen = new RewardContext(activity, null, ad);
  }

  @Test
  public void theRewardAndLandingPageControllersBuildTheirViewsOnTheAd() {
    // Each test that sets up the script bridge calls init before initJsBridge.
    screen.interactionHelper.init();
    screen.interactionHelper.initJsBridge(null, "reward", activity);
    screen.clickHandler.init();

    // The landing page controller takes the screen's page view and binds its script bridge to it.
    assertSame(page, screen.interactionHelper.getPageWebView());
    assertTrue(page.getWebView().getSettings().getJavaScriptEnabled());
    assertSame(page, screen.interactionHelper.getJsBridge().webView);
    // The bridge's target view is the bottom bar's click button, not the page it runs in.
    assertSame(screen.bottomBar.getClickButton(), screen.interactionHelper.getJsBridge().targetView);
    // The reward controller shows the playable's loading view.
    assertEquals(View.VISIBLE, loading.getVisibility());

    // Switches the screen from loading to the playable page, with the changes checked below.
    screen.clickHandler.initPlayable();

    // The playable takes over: loading gone, page shown, video hidden and muted.
    assertEquals(View.GONE, loading.getVisibility());
    assertEquals(View.VISIBLE, page.getVisibility());
    assertFalse(screen.layoutManager.videoVisible);
    assertFalse(screen.topBar.soundVisible);
    assertTrue(screen.muted);
    assertTrue(activity.playableShown);
  }

  @Test
  public void theLandingPageLoadsNoPlainHttpContentIntoASecurePage() {
    screen.interactionHelper.init();
    screen.interactionHelper.setupPage("reward", null);

    // MIXED_CONTENT_NEVER_ALLOW makes the web view refuse plain HTTP resources inside an HTTPS
    // page.
    assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, page.getWebView().getSettings().getMixedContentMode());
  }

  @Test
  public void thePageIsMutedAndUnmutedAsTheVolumeCrossesZero() {
    screen.interactionHelper.init();
    screen.interactionHelper.initJsBridge(null, "reward", activity);

    // The first zero does not mute. Only a drop to zero after a non-zero volume does, and any rise
    // above zero unmutes: the sequence 0, 5, 0, 3 gives unmuted, unmuted, muted, unmuted.
    screen.interactionHelper.onVolumeChanged(0);
    assertFalse(screen.pageManager.muted);
    screen.interactionHelper.onVolumeChanged(5);
    assertFalse(screen.pageManager.muted);
    screen.interactionHelper.onVolumeChanged(0);
    assertTrue(screen.pageManager.muted);
    screen.interactionHelper.onVolumeChanged(3);
    assertFalse(screen.pageManager.muted);
  }

  @Test
  public void theLoadingPageBuildsTheLayoutItsTemplateNames() {
    ad.title = "Game";
    ad.templateInfo = new AdModel.TemplateInfo();
    // The layout's key is a hidden string, so its value stands under "".
    ad.templateInfo.extraJson = "{\"\": 1}";
    // setupLayout picks the layout from the template's extra JSON; with this JSON it builds
    // PAGPAGLoadingOneLayout and fills its app name from the ad title.
    RewardLoadingController loading = new RewardLoadingController(screen);

    loading.setupLayout();

    assertTrue(loading.getView() instanceof PAGPAGLoadingOneLayout);
    assertEquals("Game", loading.appNameView.getText().toString());
    // No icon is set on the ad, and the icon view is expected to be hidden.
    assertEquals(View.GONE, loading.iconView.getVisibility());
  }

  @Test
  public void theEndCardStopsAtItsHiddenColour() {
    // Each end card layout colours its bottom bar by a hidden string, and Color.parseColor("") throws.
    assertThrows(StringIndexOutOfBoundsException.class,
        () -> new RewardEndCardLayout(screen).showInFrame(new FrameLayout(activity)));
  }

  @Test
  public void theInteractionLayerSetsTheBarsByTheAdsStyle() {
    RewardInteractionLayer layer = new RewardInteractionLayer(screen);
    ad.soundEnabled = false;
    // Each release call reads the ad's current fields. With sound off, the control bar hides sound
    // and counts, and the top bar shows the countdown. After style type 2, the countdown and skip
    // are both hidden.
    layer.release();
    assertFalse(layer.controlBar.soundShown);
    assertTrue(layer.controlBar.counting);
    assertTrue(screen.topBar.countdownVisible);

    ad.styleType = 2;
    layer.release();
    assertFalse(screen.topBar.countdownVisible);
    assertFalse(screen.topBar.skipVisible);
  }

  @Test
  public void aRecreatedScreenKeepsItsAdWhenTheOneItSavedIsCollected() {
    Bundle saved = new Bundle();
    // The saved ad's key is a hidden string, so its hash stands under "".
    saved.putInt("", saveAnAdThatIsThenCollected());
    // With the saved ad collected, resolveAd is still expected to return an ad once the state
    // holder has AdData, here built from an empty JSON object.
    AdStateHolder.getInstance().setAdData(new AdData(new JSONObject()));

    assertNotNull(RewardStateStore.resolveAd(null, saved, null));
  }

  /**
   * Saves a fresh ad's state into a throwaway Bundle, then returns the ad's hash code after
   * checking that the ad itself has been garbage collected.
   */
  private int saveAnAdThatIsThenCollected() {
    AdModel gone = new AdModel();
    RewardStateStore.saveToBundle(new RewardContext(activity, null, gone), new Bundle());
    int hash = gone.hashCode();
    WeakReference<AdModel> probe = new WeakReference<>(gone);
    // Clears the local strong reference so that the ad can be collected.
    gone = null;
    // System.gc is only a request, so it is repeated up to 50 times until the weak reference
    // clears; the assertion after the loop fails the test if it never does.
    for (int i = 0; i < 50 && probe.get() != null; i++) {
      System.gc();
    }
    assertNull(probe.get());
    return hash;
  }

  @Test
  public void aPlayablesRewardIsKeptForTheAdAndTheScreenCloses() {
    CachedAdModel cached = new CachedAdModel();
    cached.id = "ad-2";
    RewardPlayableLayer layer = new RewardPlayableLayer(new RewardContext(activity, null, cached));

    // After onReward and a main-looper idle, the layer is expected to be rewarded, the cached ad's
    // reward count to be 2 and the activity to be finishing.
    layer.onReward(3, 1500L);
    // Idles the main looper so that posted work finishes before the checks.
    ShadowLooper.idleMainLooper();

    assertTrue(layer.isRewarded());
    assertEquals(2, cached.rewardCount);
    assertTrue(activity.isFinishing());
  }
}
