// Stand-in for the ad SDK's GIF view (com.bytedance.sdk.openadsdk.core.widget.GifView): an image view that shows a
// GIF's first frame; the SDK's frame player is not rebuilt (pangle-core).
package com.bytedance.sdk.openadsdk.core.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

public class GifView extends ImageView {
    public boolean repeat;

    public GifView(Context context) {
        super(context);
    }

    public void setGifResource(int resId, boolean repeat) {
        this.repeat = repeat;
        if (resId != 0) {
            setImageResource(resId);
        }
    }

    public void setGifData(byte[] data, boolean repeat) {
        this.repeat = repeat;
        setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
    }

    public void setRepeatConfig(boolean repeat) {
        this.repeat = repeat;
    }
}
