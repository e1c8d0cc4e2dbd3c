package com.bytedance.sdk.openadsdk.core.ugeno;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bytedance.adsdk.ugeno.ComponentImageLoader;
import com.bytedance.sdk.component.image.LoadResult;
import com.bytedance.sdk.component.image.RequestType;
import com.bytedance.sdk.component.image.ResultListener;
import com.bytedance.sdk.openadsdk.core.widget.GifView;
import com.bytedance.sdk.openadsdk.image.ImageLoader;
import com.bytedance.sdk.openadsdk.utils.ImageUtils;

import strings.Strings;

/**
 * Implements the engine's image hook on the SDK ImageLoader. GifView targets get raw bytes, which
 * are shown either as a GIF or as a decoded static drawable. Other image views are bound directly
 * by the loader. loadBitmap hands a result to its callback only when the loaded data is a Bitmap.
 */
public class UgenoImageLoader implements ComponentImageLoader {

    @Override
    public void loadImage(Context context, String url, final ImageView imageView) {
        if (imageView instanceof final GifView gifView) {
            // The background color is set before the request, so it shows until image data
            // arrives.
            gifView.setAdjustViewBounds(true);
            gifView.setBackgroundColor(Color.parseColor(Strings.get("", "")));
            // RAW asks for undecoded bytes, so the listener can choose GIF or static decoding
            // itself; RGB_565 is the bitmap config passed with the request.
            ImageLoader.requestUrl(url).type(RequestType.RAW).config(Bitmap.Config.RGB_565).into(new ResultListener() {
                @Override
                public void onSuccess(LoadResult result) {
                    try {
                        Object imageObj = result.getData();
                        // Data that is not a byte array is ignored.
                        if (imageObj instanceof byte[]) {
                            if (result.isGif()) {
                                gifView.setGifData((byte[]) imageObj, false);
                                gifView.setRepeatConfig(true);
                            } else {
                                Drawable drawable = ImageUtils.decodeDrawable((byte[]) imageObj, 0);
                                gifView.setImageDrawable(drawable);
                            }
                        }
                    } catch (Throwable e) {
                        // Decoding errors go to onFailure with code 1002 and an empty message
                        // instead of escaping the listener.
                        onFailure(1002, "", e);
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMessage, Throwable throwable) {

                }
            });
        } else {
            // Other image views are bound by the loader directly, with the default request type.
            ImageLoader.requestUrl(url).into(imageView);
        }
    }

    @Override
    public void loadBitmap(String source, BitmapCallback callback) {
        ImageLoader.requestUrl(source).into(new ResultListener() {
            @Override
            public void onSuccess(LoadResult result) {
                Object object = result.getData();
                // The callback is called only for Bitmap data; any other data type leads to no
                // call.
                if (object instanceof Bitmap) {
                    callback.onBitmapLoaded((Bitmap) object);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage, Throwable throwable) {

            }
        });
    }
}
