package com.bytedance.sdk.openadsdk.jsbridge;

import static org.junit.Assert.assertEquals;

import com.bytedance.sdk.openadsdk.core.AdController;
import com.bytedance.sdk.openadsdk.core.model.AdModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The call's and the answer's field names are hidden strings that this build leaves empty, so the page's one
// value is both the mute switch (1 mutes) and the position, and the answer's last field, the position, stands under "".
@RunWith(RobolectricTestRunner.class)
public class PangleCoreMuteHandlerTest {
  private final List<Integer> muted = new ArrayList<>();

  private final AdController controller = new AdController() {
    @Override
    public AdModel getAdModel() {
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
  public void mutesAtThePositionThePageAsksFor() throws Exception {
    JSONObject answer = new MuteHandler(controller).run(new JSONObject().put("", 1), null);

    assertEquals(1, answer.getInt(""));
    assertEquals(1, muted.size());
    assertEquals(1, (int) muted.get(0));
  }

  @Test
  public void keepsThePositionWithinTheAdsDuration() throws Exception {
    JSONObject answer = new MuteHandler(controller).run(new JSONObject().put("", 150), null);

    assertEquals(100, answer.getInt(""));
    assertEquals(0, muted.size());
  }
}
