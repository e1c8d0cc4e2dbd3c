/*
 * Checks how TrackingUrls fills macros and how RatioScore scores a media size. A builder chain
 * sets the macro values, and resolveUrls returns the filled list without the empty input URLs.
 * Macros left unset, given null or given a negative duration resolve to empty text, so "xaybz"
 * becomes "xyz".
 */
package com.bytedance.sdk.openadsdk.core.tracking.url;

import static org.junit.Assert.assertEquals;

import com.bytedance.sdk.openadsdk.core.verification.request.EventListener;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The macro marks are hidden strings that this build leaves empty, so a macro is its bare key (a, b, c, d).
@RunWith(RobolectricTestRunner.class)
public class PangleCoreTrackingUrlsTest {
  @Test
  public void fillsTheErrorAndValueMacrosAndDropsEmptyUrls() {
    // The empty input is dropped. In "a-d" and "d", the error macro is filled from WRAPPED_ERROR
    // and the value macro with "v w", which is expected back with its space as it was given.
    List<String> urls = new TrackingUrls(Arrays.asList("a-d", "", "d"))
        .withOffset(EventListener.WRAPPED_ERROR)
        .withEncodedValue("v w")
        .resolveUrls();
    assertEquals(Arrays.asList("2-v w", "v w"), urls);
  }

  @Test
  public void unsetMacrosBecomeEmpty() {
    List<String> urls = new TrackingUrls(Collections.singletonList("xaybz")).withOffset(null).withDuration(-1L).resolveUrls();
    assertEquals(Collections.singletonList("xyz"), urls);
  }

  @Test
  public void aMediaFileHalfTheTargetWidthScoresBelowOneOfTheTargetWidth() {
    // Changing only the third argument from 100 to 50 lowers the score from 1.0 to 1/1.5.
    assertEquals(1.0, RatioScore.score(100, 0, 100, 0, 1000, null), 1e-9);
    assertEquals(1 / 1.5, RatioScore.score(100, 0, 50, 0, 1000, null), 1e-9);
  }
}
