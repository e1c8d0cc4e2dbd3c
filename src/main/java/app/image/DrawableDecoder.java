/*
 * Produces a drawable Resource in one of two modes, fixed by the constructor that is used. Mode 0
 * delegates to a wrapped ResourceDecoder and wraps the result, together with Resources, as a lazy
 * BitmapDrawable resource. Mode 1 loads a Drawable for a Uri through a ResourceUriLoader and
 * converts it with a BitmapPool at the requested size. The extra field holds either the Resources
 * or the BitmapPool, matching the mode.
 */
package app.image;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import app.image.decode.DrawableResource;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;
import app.image.decode.ResourceUriLoader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.io.IOException;

import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import strings.StringDecoder;
import com.bumptech.glide.load.engine.Resource;

public final class DrawableDecoder implements ResourceDecoder {
    public final ResourceDecoder decoder;
    public final Object extra;
    /**
     * Takes only the values 0 and 1. decode and handles send any non-zero value down the Uri path.
     */
    public final int mode;


    public DrawableDecoder(Resources resources, ResourceDecoder resourceDecoder) {
        mode = 0;
        Preconditions.checkNotNull(resources);
        extra = resources;
        Preconditions.checkNotNull(resourceDecoder);
        decoder = resourceDecoder;
    }


    /**
     * Unlike the first constructor, this one does not check its arguments for null.
     */
    public DrawableDecoder(ResourceUriLoader resourceUriLoader, BitmapPool bitmapPool) {
        mode = 1;
        decoder = resourceUriLoader;
        extra = bitmapPool;
    }

    @Override
    public final Resource decode(Object source, int width, int height, Options options) throws IOException {
        int currentMode = mode;
        Resource resource = null;
        switch (currentMode) {
            case 0:
                Resource decoded = decoder.decode(source, width, height, options);
                Resources resources = (Resources) extra;
                // A null result from the wrapped decoder is passed on as null.
                return decoded != null ? LazyBitmapDrawableResource.obtain(resources, decoded) : resource;
            default:
                // The source must be a Uri in this mode; any other type throws ClassCastException.
                resource = ((ResourceUriLoader) decoder).loadResource((Uri) source, options);
                if (resource != null) {
                    Drawable drawable = ((DrawableResource) resource).get();
                    resource = DrawableConverter.toDrawableResource((BitmapPool) extra, drawable, width, height);
                }

        }
        return resource;
    }

    @Override
    public final boolean handles(Object source, Options options) throws IOException {
        switch (mode) {
            case 0:
                return decoder.handles(source, options);
            default:
                // Matches the Uri's scheme against a string from StringDecoder; a Uri whose
                // getScheme is null never matches.
                return StringDecoder.decode("", "").equals(((Uri) source).getScheme());
        }

    }
}
