package com.bytedance.sdk.openadsdk.bridge2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The method and answer names are hidden strings that this build leaves empty, so every handler answers under "".
@RunWith(RobolectricTestRunner.class)
public class PangleCoreJsSensorBridgeTest {
  private JSONObject restored;

  private final BridgeHost host = new BridgeHost() {
    @Override
    public Context getContext() {
      return RuntimeEnvironment.getApplication();
    }

    @Override
    public ApiBridge getApiBridge() {
      return new ApiBridge() {
        @Override
        public void restore(JSONObject params) {
          restored = params;
        }
      };
    }
  };

  @Test
  public void answersACallFromThePageAndHandsItsParamsOn() throws Exception {
    JsSensorBridge bridge = new JsSensorBridge(host);
    JSONObject params = new JSONObject().put("state", "saved");

    JSONObject answer = bridge.dispatch("", params);

    assertEquals(1, answer.getInt(""));
    assertSame(params, restored);
  }

  @Test
  public void answersAnUnknownMethodWithAnError() throws Exception {
    JSONObject answer = new JsSensorBridge(host).dispatch("noSuchMethod", new JSONObject());
    assertEquals(-1, answer.getInt(""));
  }
}
