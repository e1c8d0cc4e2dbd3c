// Stands in for Glide's LruPoolStrategy as the app's copy of the size-and-config strategy (SizeConfigBitmapPool)
// implements it: only the two members the copy holds.
package com.bumptech.glide.load.engine.bitmap_recycle;

import android.graphics.Bitmap;

interface BitmapPool2 {
    void put(Bitmap bitmap);

    Bitmap get(int width, int height, Bitmap.Config config);
}
