package com.bytedance.sdk.openadsdk.multipro.aidl.callback;

import static org.junit.Assert.assertEquals;

import android.os.Binder;
import android.os.IBinder;

import com.bytedance.sdk.openadsdk.IAppOpenAdInteractionListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The event names are hidden strings that this build leaves empty, so every event is the first one the dispatcher
// checks for: the show, which is also the one that ends the ad's listeners.
@RunWith(RobolectricTestRunner.class)
public class PangleCoreAppOpenDispatcherTest {
  private final List<String> calls = new ArrayList<>();

  private final IAppOpenAdInteractionListener listener = new IAppOpenAdInteractionListener() {
    private final Binder binder = new Binder();

    @Override public void onAdShow() { calls.add("show"); }
    @Override public void onAdClicked() { calls.add("click"); }
    @Override public void onAdSkip() { calls.add("skip"); }
    @Override public void onAdTimeOver() { calls.add("timeOver"); }
    @Override public void onDestroy() { calls.add("destroy"); }
    @Override public IBinder asBinder() { return binder; }
  };

  @Test
  public void handsAnAdsEventToItsListenerOnly() throws Exception {
    AppOpenAdDispatcher dispatcher = AppOpenAdDispatcher.getInstance();
    dispatcher.registerAppOpenAdListener("ad-1", listener);

    dispatcher.executeAppOpenAdCallback("ad-2", "");
    assertEquals(0, calls.size());

    dispatcher.executeAppOpenAdCallback("ad-1", "");
    assertEquals(1, calls.size());
    assertEquals("show", calls.get(0));

    dispatcher.executeAppOpenAdCallback("ad-1", "");
    assertEquals(1, calls.size());
  }
}
