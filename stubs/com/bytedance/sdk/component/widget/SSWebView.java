// Stand-in for the ad SDK's web view wrapper (com.bytedance.sdk.component.widget.SSWebView): a frame whose touches the
// page can turn off (pangle-core).
package com.bytedance.sdk.component.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class SSWebView extends FrameLayout {
  private boolean preventTouch;

  public SSWebView(Context context) {
    super(context);
  }

  public void setIsPreventTouchEvent(boolean prevent) {
    this.preventTouch = prevent;
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    return preventTouch || super.dispatchTouchEvent(event);
  }
}
