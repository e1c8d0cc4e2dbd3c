/*
 * Runs VideoCacheManager's asynchronous preload against a local HTTP server and checks its failure
 * paths. The preload helper turns the callback into a boolean by waiting on a latch for up to ten
 * seconds, so a callback that never comes fails the test. After a failed download, the URL must no
 * longer be in pendingUrls and no file named by the URL's hash may exist in the cache directory.
 * An ad without a video must fail as well.
 */
package com.bytedance.sdk.openadsdk.core.video.cache;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.component.utils.FileHasher;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PangleCoreVideoCacheTest {
  /**
   * Blocks until the preload callback fires and returns its success flag; the AtomicBoolean
   * carries the value from the callback's thread to this one.
   */
  private static boolean preload(AdModel ad) throws InterruptedException {
    CountDownLatch done = new CountDownLatch(1);
    AtomicBoolean result = new AtomicBoolean();
    VideoCacheManager.getInstance().preload(ad, success -> {
      result.set(success);
      done.countDown();
    });
    assertTrue(done.await(10, TimeUnit.SECONDS));
    return result.get();
  }

  @Test
  public void preloadAsksForTheVideosPackageAndLetsItGoWhenTheDownloadFails() throws Exception {
    AppContext.setContext(RuntimeEnvironment.getApplication());
    // Port 0 lets the system choose a free port, which is read back below to build the video URL.
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", exchange -> {
      // Every request gets the same three-byte body with a matching declared length.
      exchange.sendResponseHeaders(200, 3);
      exchange.getResponseBody().write(new byte[] {1, 2, 3});
      exchange.close();
    });
    server.start();
    try {
      AdModel ad = new AdModel();
      ad.video = new AdModel.VideoInfo();
      ad.video.url = "http://127.0.0.1:" + server.getAddress().getPort() + "/pack.zip";

      // The loader's range header has a hidden name, so the request goes out malformed and the server refuses it:
      // the preload ends as failed, the URL is no longer pending and nothing is unpacked under the URL's hash.
      assertFalse(preload(ad));

      assertFalse(VideoCacheManager.getInstance().pendingUrls.contains(ad.video.url));
      assertFalse(new File(RuntimeEnvironment.getApplication().getCacheDir(), FileHasher.hash(ad.video.url)).exists());
    } finally {
      // Stops the server even when an assertion fails, freeing its port.
      server.stop(0);
    }
  }

  @Test
  public void anAdWithoutAVideoFailsAtOnce() throws Exception {
    AppContext.setContext(RuntimeEnvironment.getApplication());
    // The ad has no VideoInfo at all, and the callback is still expected, with false.
    assertFalse(preload(new AdModel()));
  }
}
