package ads.interstitial;

import android.graphics.Bitmap;

import java.util.Objects;

import ads.interstitial.NotificationHelper.BitmapNotifyCallback;
import strings.StringDecoder;
import xf.z_2;

public final class CallbackBitmapListener implements i0.f_2<Bitmap> {

    public final hg.l<Bitmap, z_2> callback;

    public CallbackBitmapListener(String imageUrl, BitmapNotifyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void a(Bitmap bitmap, r.a_2 dataSource) {
        StringDecoder.decode("", "");

        StringDecoder.decode("", "");

        Objects.toString(dataSource);

        StringDecoder.decode("", "");

        callback.invoke(bitmap);
    }

    @Override
    public void b() {
        StringDecoder.decode("", "");

        StringDecoder.decode("", "");

        callback.invoke(null);
    }
}
