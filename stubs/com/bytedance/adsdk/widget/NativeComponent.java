// Stand-in for the ad SDK class com.bytedance.adsdk.widget.NativeComponent, which this copy lacks: a template
// component that shows a plain FrameLayout (pangle-core).
package com.bytedance.adsdk.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeComponent extends com.bytedance.adsdk.ugeno.component.ComponentView<FrameLayout> {
  public NativeComponent(Context context) {
    super(context);
  }

  @Override
  public FrameLayout createView() {
    return new FrameLayout(context);
  }
}
