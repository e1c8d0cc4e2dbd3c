package ads.interstitial;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public final class IconTarget extends j0.c_2<Bitmap> {
    @Override
    public void b(Bitmap bitmap) {

    }

    @Override
    public void e(Drawable drawable) {

    }
}
