/*
 * Drives the image loading pipeline with a fake network function in place of HTTP. Each load
 * builds a Request and starts it at the parameters-init handler. Every load shares one listener,
 * which collects successes and failure codes into two lists. The first test checks that an image
 * is fetched and decoded into a bitmap one pixel wide. It then checks that repeat and raw loads
 * reuse the cached bytes with a single fetch, and that a 404 and an undecodable page are each
 * reported with their own code. It also checks that the failed page leaves no pending entry
 * behind. The second test checks that a load with null RequestInfo still succeeds.
 */
package tests.panglecomponents;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.bytedance.sdk.component.d.handler.ParamsInitHandler;
import com.bytedance.sdk.component.image.NetworkResponse;
import com.bytedance.sdk.component.image.RequestInfo;
import com.bytedance.sdk.component.image.RequestType;
import com.bytedance.sdk.component.image.LoadResult;
import com.bytedance.sdk.component.image.ResultListener;
import com.bytedance.sdk.component.image.core.Request;
import com.bytedance.sdk.component.image.core.RequestContext;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PangleImagePipelineTest {
    /**
     * The fake network serves these fixed image bytes, and the raw load is compared against them
     * byte for byte.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=");

    /**
     * JUnit builds a fresh test instance for each test method, so both result lists start empty in
     * each test.
     */
    private final List<Object> values = new ArrayList<>();
    private final List<Integer> failures = new ArrayList<>();
    private final ResultListener listener = new ResultListener() {
        @Override
        public void onSuccess(LoadResult result) {
            values.add(result.getData());
        }

        @Override
        public void onFailure(int code, String message, Throwable cause) {
            failures.add(code);
        }
    };

    @Test
    public void loadsFetchDecodeCacheAndReportFailures() {
        final List<String> fetched = new ArrayList<>();
        // The fake network records every URL it is asked for. It serves the image for /a.png and
        // an HTML body for /page, and answers 404 for everything else.
        RequestContext context = new RequestContext(request -> {
            fetched.add(request.getUrl());
            if (request.getUrl().endsWith("/a.png")) {
                return new NetworkResponse(200, "OK", null, PNG, null);
            }
            if (request.getUrl().endsWith("/page")) {
                return new NetworkResponse(200, "OK", null, "<html>".getBytes(), null);
            }
            return new NetworkResponse(404, "Not Found", null, null, null);
        });
        RequestInfo info = new RequestInfo(true, false, false);

        load(context, info, "http://127.0.0.1/a.png", RequestType.BITMAP);
        assertEquals(1, ((Bitmap) values.get(0)).getWidth());

        // Neither this load nor the raw load below reaches the fake network, which the single
        // entry in fetched proves.
        load(context, info, "http://127.0.0.1/a.png", RequestType.BITMAP);
        assertTrue(values.get(1) instanceof Bitmap);
        load(context, info, "http://127.0.0.1/a.png", RequestType.RAW);
        assertArrayEquals(PNG, (byte[]) values.get(2));
        assertEquals(1, fetched.size());

        load(context, info, "http://127.0.0.1/missing.png", RequestType.BITMAP);
        load(context, info, "http://127.0.0.1/page", RequestType.BITMAP);
        assertEquals(3, values.size());
        assertEquals(404, (int) failures.get(0));
        // /page was fetched with status 200, so 1001 is the pipeline's own code for bytes it
        // cannot decode as a bitmap, not an HTTP status.
        assertEquals(1001, (int) failures.get(1));
        // Pending requests are keyed as the URL, a # and the request type; the failed load must
        // remove its entry.
        assertFalse(context.getPendingRequests().containsKey("http://127.0.0.1/page#BITMAP"));
    }

    @Test
    public void loadWithoutRequestInfoReportsOnlyItsSuccess() {
        RequestContext context = new RequestContext(request -> new NetworkResponse(200, "OK", null, PNG, null));

        load(context, null, "http://127.0.0.1/b.png", RequestType.RAW);
        assertArrayEquals(PNG, (byte[]) values.get(0));
        assertTrue(failures.isEmpty());
    }

    private void load(RequestContext context, RequestInfo info, String url, RequestType type) {
        // The assertions run straight after this call returns, so each load has to finish on the
        // calling thread.
        new Request(url, context, info, type, listener).nextStep(new ParamsInitHandler());
    }
}
