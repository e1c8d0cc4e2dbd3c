/*
 * Checks that an express ad view reports failures to its load callback with their error codes. The
 * abstract base view is subclassed with empty hooks. Load is called with a callback that collects
 * failure codes, and render is then fed a failed RenderInfo. The collected list must hold the
 * load's code followed by the render's code, in that order.
 */
package tests.panglecomponents;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.bytedance.sdk.component.adexpress.render.AdMaterial;
import com.bytedance.sdk.component.adexpress.render.LoadCallback;
import com.bytedance.sdk.component.adexpress.render.RenderInfo;
import com.bytedance.sdk.component.adexpress.theme.ThemeStatusBroadcastReceiver;
import com.bytedance.sdk.component.adexpress.webview.ExpressWebViewBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PangleExpressWebViewTest {

    @Test
    public void failedRenderIsReportedWithItsErrorCode() {
        ExpressWebViewBase view = new ExpressWebViewBase(RuntimeEnvironment.getApplication(),
                new AdMaterial(new JSONObject(), 320, 0, 1), new ThemeStatusBroadcastReceiver()) {
            // The anonymous subclass fills the abstract hooks with no-ops, so only load and render
            // drive the view in this test.
            @Override
            public void onVisibilityChanged(int visible) {
            }

            @Override
            public void release() {
            }

            @Override
            public void onThemeStatusChanged(Intent intent) {
            }
        };
        final List<Integer> failures = new ArrayList<>();
        // No web view is at hand here, so the load itself reports 102; the page's render result comes after.
        view.load(new LoadCallback() {
            @Override
            public void onSuccess(View v, RenderInfo renderInfo) {
            }

            @Override
            public void onFailure(int code) {
                failures.add(code);
            }
        });
        // The first argument false marks the render as failed, and the 107 given here is the
        // second code the assertion expects, so the render's code reaches onFailure unchanged.
        view.render(new RenderInfo(false, 320, 50, 107));
        assertEquals(Arrays.asList(102, 107), failures);
    }
}
