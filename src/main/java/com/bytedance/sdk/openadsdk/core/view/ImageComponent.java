/*
 * Image component whose view is always a GifView. Attributes set a source URL and a scale type,
 * and refresh loads the image and then applies the scale type.
 */
package com.bytedance.sdk.openadsdk.core.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bytedance.adsdk.ugeno.component.ComponentView;
import com.bytedance.adsdk.ugeno.drawable.ResourceUtils;
import com.bytedance.sdk.openadsdk.core.widget.GifView;
import strings.StringDecoder;

public class ImageComponent extends ComponentView {

    public String url;
    /**
     * Used until the scale attribute is set; a new value takes effect on the next refresh.
     */
    public ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;

    /**
     * Maps seven decoded names to scale types; any other name gives FIT_XY, and a null name throws
     * because equals is called on it.
     */
    private ImageView.ScaleType toScaleType(String s) {
        ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_XY;
        if (s.equals(StringDecoder.decode("", ""))) {
            return ImageView.ScaleType.FIT_XY;
        } else if (s.equals(StringDecoder.decode("", ""))) {
            return ImageView.ScaleType.FIT_START;
        } else if (s.equals(StringDecoder.decode("", ""))) {
            return ImageView.ScaleType.FIT_CENTER;
        } else if (s.equals(StringDecoder.decode("", ""))) {
            return ImageView.ScaleType.CENTER;
        } else if (s.equals(StringDecoder.decode("", ""))) {
            return ImageView.ScaleType.CENTER_CROP;
        } else if (s.equals(StringDecoder.decode("", ""))) {
            return ImageView.ScaleType.CENTER_INSIDE;
        } else if (s.equals(StringDecoder.decode("", ""))) {
            return ImageView.ScaleType.FIT_END;
        }
        return scaleType;
    }

    public ImageComponent(Context context) {
        super(context);
    }

    private void loadImage() {

        if (TextUtils.isEmpty(url)) return;
        // URLs with this prefix name a local drawable: the prefix is removed and the resolved id
        // is played by the GifView, while other URLs go to the configured image loader.
        if (url.startsWith(StringDecoder.decode("", ""))) {
            String name = url.replace(StringDecoder.decode("", ""), "");
            ((GifView) view).setGifResource(ResourceUtils.getDrawableId(context, name),false);
        } else {
            com.bytedance.adsdk.ugeno.UGenConfig.getInstance().getImageLoader().loadImage(context, url, (ImageView) view);
        }
    }

    public GifView createGifView() {
        view = new GifView(context);
        return (GifView) view;
    }

    @Override
    public void refresh() {

        super.refresh();
        // The GifView casts here and in loadImage hold because createView only builds a GifView.
        loadImage();
        ((GifView) view).setScaleType(scaleType);
    }


    @Override
    public void setAttribute(String k, String v) {
        super.setAttribute(k, v);

        // The base class sees every attribute first; an empty key stops only this class's
        // handling.
        if (TextUtils.isEmpty(k)) return;

        if (k.equals(StringDecoder.decode("", ""))) {
            this.url = v;
        } else if (k.equals(StringDecoder.decode("", ""))) {
            this.scaleType = toScaleType(v);
        }
    }

    @Override
    public View createView() {
        return createGifView();
    }
}
