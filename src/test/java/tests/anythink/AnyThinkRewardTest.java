/*
 * Each test serves a 20,000-byte video from a loopback server and builds campaigns from JSON
 * pointing at it. download() runs a campaign download task until the video is cached, and load()
 * hands the campaign to a new RewardController whose callback records start, success and fail in
 * events. The cache is checked when the campaign loads, so the order download then load decides
 * the outcome. One test calls the controller's end card callback directly. The last test drives
 * the video bridge's view insertion with no controller at all.
 */
package tests.anythink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATSDK;
import com.anythink.expressad.atsignalcommon.windvane.WindVaneWrapper;
import com.anythink.expressad.foundation.model.Campaign;
import com.anythink.expressad.foundation.model.CampaignSet;
import com.anythink.expressad.foundation.runtime.SdkController;
import com.anythink.expressad.reward.bridge.RewardCallback;
import com.anythink.expressad.reward.bridge.RewardController;
import com.anythink.expressad.reward.player.ATRewardVideoActivity;
import com.anythink.expressad.video.bt.bridge.VideoBridgeHandler;
import com.anythink.expressad.videocommon.cache.CampaignDownloadTask;
import com.anythink.expressad.videocommon.callback.DownloadListener2;
import com.anythink.expressad.videocommon.reward.AdSettings;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The rewarded video controller loads a stand-in campaign: ready once its video lies in the video
// cache, and then shown in the player screen; not ready while the video is missing.
@RunWith(RobolectricTestRunner.class)
public class AnyThinkRewardTest {
    private HttpServer server;
    private Application app;
    /**
     * Fresh for each test instance; the end card test clears it after loading, so only later
     * events count.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();

    @Before
    public void start() throws Exception {
        // Only the length matters here; it is sent in the headers before the body.
        byte[] video = new byte[20_000];
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only this path has a handler, so any other path, such as "/missing.mp4", gets the
        // server's 404.
        server.createContext("/video.mp4", exchange -> {
            exchange.sendResponseHeaders(200, video.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(video);
            }
        });
        server.start();
        app = RuntimeEnvironment.getApplication();
        ATSDK.init(app, "app", "key");
        SdkController.getInstance().init(null, app);
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /**
     * Both urls point at the test server, and request_id is derived from the id, e.g. "c1" gives
     * "r-c1".
     */
    private Campaign campaign(String id, String path) throws Exception {
        return Campaign.parse(new JSONObject().put("id", id).put("request_id", "r-" + id)
                .put("video_url", "http://127.0.0.1:" + server.getAddress().getPort() + path)
                .put("main_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/main.png"));
    }

    /**
     * Idles the main looper once after loadCampaigns and does not poll, so the load must report
     * everything within that single idle.
     */
    private RewardController load(String unitId, Campaign campaign) {
        RewardController controller = new RewardController(app, "placement", unitId);
        controller.setVideoConfig(new AdSettings());
        controller.setRewardCallback(new RewardCallback() {
            public void onLoadStart() {
                events.add("start");
            }

            public void onLoadSuccess() {
                events.add("success");
            }

            public void onLoadFail(String message) {
                events.add("fail");
            }
        });
        CampaignSet set = new CampaignSet();
        // The list is copied into an ArrayList so that offers holds a mutable list rather than
        // List.of's fixed one.
        set.offers = new ArrayList<>(List.of(campaign));
        controller.loadCampaigns(set);
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /**
     * Runs the task on its own single-thread executor and polls for up to 15 s. onFinish stores
     * the url and onFail stores "failed", so the assertion fails on both a failure and a timeout.
     */
    private void download(Campaign campaign) throws Exception {
        String[] done = new String[1];
        CampaignDownloadTask task = new CampaignDownloadTask(app, campaign, Executors.newSingleThreadExecutor(), "tag");
        task.setPrimaryListener(new DownloadListener2() {
            public void onFinish(String url) {
                done[0] = url;
            }

            public void onFail(String message, String url) {
                done[0] = "failed";
            }
        });
        task.start();
        long end = System.currentTimeMillis() + 15000;
        while (done[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(campaign.getVideoUrl(), done[0]);
    }

    @Test
    public void cachedCampaignLoadsAndShowsInThePlayer() throws Exception {
        Campaign campaign = campaign("c1", "/video.mp4");
        // The video must be in the cache before load(), or the controller reports fail instead of
        // success.
        download(campaign);
        RewardController controller = load("unit-1", campaign);
        assertEquals(List.of("start", "success"), events);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The player screen is started from the given activity, so the next intent is read from
        // that activity's shadow.
        controller.showRewardVideo(activity, message -> events.add("show failed"), "user", null, 0, "scene", null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ATRewardVideoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("unit-1", started.getStringExtra(ATRewardVideoActivity.EXTRA_UNIT_ID));
        assertEquals("scene", started.getStringExtra(ATRewardVideoActivity.EXTRA_SCENARIO));
    }

    @Test
    public void campaignWithoutItsVideoDoesNotLoad() throws Exception {
        // No download happens and this path answers 404, so the video is never cached.
        load("unit-2", campaign("c2", "/missing.mp4"));
        // The events list is used as the failure message to show what was recorded instead.
        assertTrue(events.toString(), events.contains("fail"));
        assertTrue(events.toString(), !events.contains("success"));
    }

    @Test
    public void aFailedResourceDownloadIsReportedOnce() throws Exception {
        Campaign campaign = campaign("c3", "/video.mp4");
        download(campaign);
        RewardController controller = load("unit-3", campaign);
        events.clear();
        // An error from the end card callback must add exactly one "fail" for the whole load.
        new RewardController.EndCardLoadCallback(controller, campaign, "unit-3", new AdSettings())
                .onError("end card failed", "http://127.0.0.1/endcard.zip");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("fail"), events);
    }

    @Test
    public void bridgeInsertsAViewDirectlyBeforeItsAnchor() throws Exception {
        // The bridge's keys are hidden (all ""): the call's one value is the unit group, whose text is also
        // the unit's and the view's id; the group's one value is the anchor's id.
        JSONObject params = new JSONObject().put("", new JSONObject().put("", "anchor"));
        // optString on a nested object returns its JSON text, so viewId is {"":"anchor"}; the same
        // text is used as the group key and as the inserted view's key.
        String viewId = params.optString("");
        FrameLayout container = new FrameLayout(app);
        View anchor = new View(app);
        View view = new View(app);
        // Two filler views put the anchor at index 2.
        container.addView(new View(app));
        container.addView(new View(app));
        container.addView(anchor);
        // The map returned is the one the handler looks up, so these puts make both views known to
        // it.
        LinkedHashMap<String, View> views = VideoBridgeHandler.getInstance().getViewMap(viewId, "");
        views.put(viewId, view);
        views.put("anchor", anchor);

        VideoBridgeHandler.getInstance().insertViewBefore(new WindVaneWrapper(null), params);
        // The new view was not in the container before; it takes the anchor's old index 2 and
        // pushes the anchor to 3.
        assertEquals(2, container.indexOfChild(view));
        assertEquals(3, container.indexOfChild(anchor));
    }
}
