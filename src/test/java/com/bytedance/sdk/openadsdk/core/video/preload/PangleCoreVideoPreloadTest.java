/*
 * Checks which URLs VideoPreloadUtils accepts for preloading, what startPreload reports back for
 * two tasks that differ only in their fourth argument, and how VideoTask's cache limit depends on
 * the video's total byte count.
 */
package com.bytedance.sdk.openadsdk.core.video.preload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bykv.vk.openvk.component.video.api.model.VideoConfig;
import com.bykv.vk.openvk.component.video.api.model.VideoTask;
import com.bykv.vk.openvk.component.video.api.preload.PreloadListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PangleCoreVideoPreloadTest {
  @Test
  public void onlyWebUrlsArePreloadedAndAStreamedVideoNeedsNone() {
    // An https URL passes, while ftp and the empty string are rejected.
    assertTrue(VideoPreloadUtils.isSupportedUrl("https://cdn.example/v.mp4"));
    assertFalse(VideoPreloadUtils.isSupportedUrl("ftp://cdn.example/v.mp4"));
    assertFalse(VideoPreloadUtils.isSupportedUrl(""));

    List<String> calls = new ArrayList<>();
    PreloadListener.PreloadCallback callback = new PreloadListener.PreloadCallback() {
      @Override
      public void onProgress(VideoTask task, int code) {
        calls.add("progress " + code);
      }

      @Override
      public void onError(VideoTask task, int code, String message) {
        calls.add("error " + code);
      }

      @Override
      public void onFinish(VideoTask task, int code) {
        calls.add("finish " + code);
      }
    };
    // Both tasks have null URL and configs. The first must report only error 404, the second only
    // progress 100, in that order, and neither may report finish.
    VideoPreloadUtils.startPreload(new VideoTask(null, null, null, 0, 0), callback);
    VideoPreloadUtils.startPreload(new VideoTask(null, null, null, 1, 0), callback);

    assertEquals(List.of("error 404", "progress 100"), calls);
  }

  @Test
  public void theCacheLimitComesBackOnceTheVideoSizeIsKnown() {
    VideoConfig config = new VideoConfig();
    VideoTask task = new VideoTask("https://cdn.example/v.mp4", config, null, 0, 0);
    // Before a total size is set the limit is 0. After setting 1,000,000 bytes it must be 300 ×
    // 1024 = 307200.
    assertEquals(0, task.getMaxCacheSize());

    config.setTotalBytes(1_000_000);
    assertEquals(300 * 1024, task.getMaxCacheSize());
  }
}
