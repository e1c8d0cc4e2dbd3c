/*
 * Exercises the JS bridge at its entry points: the script interface placed on an SSWebView's
 * WebView, MuteHandler and ProxyHandler run directly, a BridgeHost backed by an ApiBridge, and a
 * SettingsBridge. The shared AdController subclass overrides getAdModel and mute, so a handler's
 * effect shows up as entries in muted. Since JUnit builds a new instance for each test, muted and
 * the controller start fresh every time.
 */
package com.bytedance.sdk.openadsdk.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.bytedance.sdk.component.bridge.WebViewJsBridge;
import com.bytedance.sdk.component.widget.SSWebView;
import com.bytedance.sdk.openadsdk.bridge.SettingsBridge;
import com.bytedance.sdk.openadsdk.bridge2.ApiBridge;
import com.bytedance.sdk.openadsdk.bridge2.BridgeHost;
import com.bytedance.sdk.openadsdk.core.AdController;
import com.bytedance.sdk.openadsdk.core.model.AdModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The bridge's message fields, its handlers' method names and their answer fields are hidden strings that this build
// leaves empty, so a page's message carries one value under "" and every handler is registered and answers under "".
@RunWith(RobolectricTestRunner.class)
public class PangleCoreJsBridgeTest {
  /**
   * Holds the positions passed to mute, in call order.
   */
  private final List<Integer> muted = new ArrayList<>();

  private final AdController controller = new AdController(RuntimeEnvironment.getApplication()) {
    @Override
    public AdModel getAdModel() {
      // A new model is returned on every call, with a duration of 100. That value is the upper
      // bound the mute test checks against.
      return new AdModel() {
        @Override
        public int getDuration() {
          return 100;
        }
      };
    }

    @Override
    public void mute(int position) {
      muted.add(position);
    }
  };

  @Test
  public void aPagesCallEntersThroughTheScriptInterfaceTheBridgePutsOnItsWebView() throws Exception {
    SSWebView page = new SSWebView(RuntimeEnvironment.getApplication());
    WebView webView = page.getWebView();
    // The page is loaded before getJsBridge attaches the bridge, and the shadow records the
    // interface under its registered name.
    webView.loadUrl("https://ad.example/page");
    controller.setWebView(page).getJsBridge();

    Object script = shadowOf(webView).getJavascriptInterface("");
    assertTrue(script instanceof WebViewJsBridge);

    // The page names the mute handler by its (hidden) name; that one value is also the call's callback id, so the
    // bridge refuses the call as having none, and its answer has no callback on the page to go to.
    ((WebViewJsBridge) script).invokeMethod(new JSONObject().put("", "").toString());
    // Draining the main looper lets any handler work the bridge posted run before the assertions.
    shadowOf(Looper.getMainLooper()).idle();

    // Neither a mute call nor any evaluated script may result.
    assertEquals(0, muted.size());
    assertNull(shadowOf(webView).getLastEvaluatedJavascript());
  }

  @Test
  public void muteHandlerMutesWhenAskedAndKeepsThePositionWithinTheAd() throws Exception {
    // A value of 1 lies within 0..100, so mute receives 1 and the answer holds 1. A value of 150
    // is answered as 100 without calling mute again, so muted stays at one entry.
    JSONObject answer = new MuteHandler(controller).run(new JSONObject().put("", 1), null);
    assertEquals(1, answer.getInt(""));
    assertEquals(1, (int) muted.get(0));

    answer = new MuteHandler(controller).run(new JSONObject().put("", 150), null);
    assertEquals(100, answer.getInt(""));
    assertEquals(1, muted.size());
  }

  @Test
  public void proxyHandlerHandsTheCallToTheControllerUnderItsCommandName() throws Exception {
    JSONObject answer = new JSONObject().put("done", true);
    AdController.BridgeRequest[] seen = new AdController.BridgeRequest[1];
    int[] source = new int[1];
    // The override captures the request and its source so the test can compare them with what
    // ProxyHandler was given.
    AdController dispatcher = new AdController() {
      @Override
      public JSONObject dispatch(BridgeRequest request, int from) {
        seen[0] = request;
        source[0] = from;
        return answer;
      }
    };
    JSONObject args = new JSONObject().put("x", 1);

    // The dispatcher's answer object must come back unchanged. The request carries the command
    // name and the very same args object, and the source passed is 3.
    assertSame(answer, new ProxyHandler("getData", dispatcher).run(args, null));
    assertEquals("getData", seen[0].name);
    assertSame(args, seen[0].params);
    assertEquals(3, source[0]);
  }

  @Test
  public void aPlayablesHostAnswersThePagesCallsThroughItsSensorBridge() throws Exception {
    JSONObject[] restored = new JSONObject[1];
    // restore keeps the params it receives, so the test can check they arrive as the same object.
    ApiBridge api = new ApiBridge() {
      @Override
      public void restore(JSONObject params) {
        restored[0] = params;
      }
    };
    BridgeHost host = BridgeHost.create(RuntimeEnvironment.getApplication(),
        new WebView(RuntimeEnvironment.getApplication()), null, api);
    JSONObject params = new JSONObject().put("state", "saved");

    // The "" method is supported: invoking it answers 1 under "" and hands params to restore as
    // the same object. An unknown method answers -1.
    assertTrue(host.getSupportedMethods().contains(""));
    assertEquals(1, host.invokeMethod("", params).getInt(""));
    assertSame(params, restored[0]);
    assertEquals(-1, host.invokeMethod("noSuchMethod", new JSONObject()).getInt(""));
  }

  @Test
  public void aSettingsBridgeCallWithNoMethodRegisteredAnswersNothing() {
    // With no method registered, invoke answers null for any page.
    assertNull(new SettingsBridge().invoke(1, "https://ad.example/page"));
  }
}
