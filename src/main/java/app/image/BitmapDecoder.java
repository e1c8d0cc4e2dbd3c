/*
 * Wraps a Bitmap that is already decoded in a Glide Resource, so it can pass through a decode step
 * unchanged. decode only casts its source and ignores the requested width, height and options.
 * handles accepts every source, so an input that is not a Bitmap fails with ClassCastException
 * inside decode.
 */
package app.image;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.io.IOException;

import com.bumptech.glide.util.Util;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

public final class BitmapDecoder implements ResourceDecoder {

    public static final class BitmapResource implements Resource {
        public final Bitmap bitmap;

        public BitmapResource(@NonNull Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override // Resource
        @NonNull
        public final Class<Bitmap> getResourceClass() {
            return Bitmap.class;
        }

        @Override // Resource
        @NonNull
        public final Object get() {
            return this.bitmap;
        }

        /**
         * Does nothing, so the bitmap is not returned to any pool when Glide releases this
         * resource.
         */
        @Override // Resource
        public final void recycle() {
        }

        @Override // Resource
        public final int getSize() {
            // Glide's memory-cache accounting uses the bitmap's byte size as computed by Glide's
            // Util helper.
            return Util.getBitmapByteSize(this.bitmap);
        }
    }

    @Override // ResourceDecoder
    public final Resource decode(@NonNull Object obj, int width, int height, @NonNull Options options) throws IOException {
        Bitmap bitmap = (Bitmap) obj;
        return new BitmapResource(bitmap);
    }

    @Override // ResourceDecoder
    public final boolean handles(@NonNull Object obj, @NonNull Options options) throws IOException {
        return true;
    }
}
