// Stand-in for the ad SDK's image loader (not published): a change the load makes to the decoded bitmap before it is
// handed on (pangle-core).
package com.bytedance.sdk.component.image;

import android.graphics.Bitmap;

public interface BitmapTransformation {
    Bitmap transform(Bitmap bitmap);
}
