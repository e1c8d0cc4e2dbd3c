/*
 * Wraps a loaded drawable as an image-loader resource whose class is the drawable's runtime class,
 * whose size comes from its intrinsic bounds, and whose recycle does nothing.
 */
package app.image.decode;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;


// A loaded drawable that the app does not own: nothing to recycle.
public final class DrawableResource extends com.bumptech.glide.load.resource.drawable.DrawableResource<Drawable> {

    public DrawableResource(Drawable drawable) {
        super(drawable);
    }

    @NonNull
    @Override
    public Class<Drawable> getResourceClass() {
        return (Class<Drawable>) drawable.getClass();
    }

    @Override
    public int getSize() {
        // Four bytes per pixel of the intrinsic size, floored at 1: width -1 with height 50 gives
        // -200, so 1 is reported.
        return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
    }

    @Override
    public void recycle() {
    }
}
