package com.bytedance.sdk.openadsdk.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.bytedance.sdk.openadsdk.core.AdController;

import org.json.JSONObject;
import org.junit.Test;

// A page's call reaches the controller as one request with the handler's command name and the page's arguments,
// and the controller's answer goes back to the page.
public class PangleCoreProxyHandlerTest {
  @Test
  public void handsThePagesCallToTheControllerAndAnswersWithItsResult() throws Exception {
    JSONObject answer = new JSONObject().put("done", true);
    AdController.BridgeRequest[] seen = new AdController.BridgeRequest[1];
    int[] source = new int[1];
    AdController controller = new AdController() {
      @Override
      public JSONObject dispatch(BridgeRequest request, int from) {
        seen[0] = request;
        source[0] = from;
        return answer;
      }
    };
    JSONObject args = new JSONObject().put("x", 1);

    assertSame(answer, new ProxyHandler("getData", controller).run(args, null));
    assertEquals("getData", seen[0].name);
    assertSame(args, seen[0].params);
    assertEquals(3, source[0]);
  }
}
