package com.bytedance.sdk.openadsdk.image.loader;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The ad image loader's listener hears the end of a load after its result, a failed one as well as a loaded one.
@RunWith(RobolectricTestRunner.class)
public class PangleCoreImageLoaderTest {
  @Test
  public void aFailedLoadIsFinishedToo() {
    final List<String> heard = new ArrayList<>();
    new ImageLoader().onImageError(404, "Not Found", null, new ImageLoader.LoadListener() {
      @Override
      public void onLoadSucceeded(String key, ImageResult imageResult) {
        heard.add("succeeded");
      }

      @Override
      public void onLoadFailed(int errorCode, String errorMsg, Throwable error) {
        heard.add("failed " + errorCode);
      }

      @Override
      public void onLoadFinished() {
        heard.add("finished");
      }
    });

    assertEquals(Arrays.asList("failed 404", "finished"), heard);
  }
}
