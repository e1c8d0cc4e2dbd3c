// Stand-in for the ad SDK's video player layout (com.bytedance.sdk.openadsdk.layout.TTVideoPlayLayoutForLiveLayout,
// not in the copy): an empty frame that the player's views would fill (pangle-core).
package com.bytedance.sdk.openadsdk.layout;

import android.content.Context;
import android.widget.FrameLayout;

public class TTVideoPlayLayoutForLiveLayout extends FrameLayout {
  public TTVideoPlayLayoutForLiveLayout(Context context) {
    super(context);
  }
}
