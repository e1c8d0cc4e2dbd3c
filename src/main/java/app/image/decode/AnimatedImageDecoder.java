/*
 * Decodes animated WebP images, and animated AVIF images on API 31 and later, into Glide resources
 * through the platform ImageDecoder. The two ResourceDecoder classes share one
 * AnimatedImageDecoder that holds the header parsers and array pool. Their handles() reads the
 * image header to pick the type. Their decode() builds an ImageDecoder.Source and passes it to the
 * static decodeDrawable. That method wraps the result in AnimatedDrawableResource, or throws
 * IOException when the decoded drawable is not animated.
 */
package app.image.decode;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import image.HeaderDecodeListener;

import com.bumptech.glide.util.Util;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.util.ByteBufferUtil;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import strings.StringDecoder;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

/**
 * Decodes animated image formats (WebP, AVIF) using Android's {@link ImageDecoder} API.
 * <p>
 * Available on API 28+ (Android 9 Pie). Handles {@link ImageHeaderParser.ImageType#ANIMATED_WEBP},
 * and {@link ImageHeaderParser.ImageType#ANIMATED_AVIF} only on API 31+.
 *
 * <h3>Key components:</h3>
 * <ul>
 *   <li>{@link StreamDecoder} — handles InputStream-backed sources</li>
 *   <li>{@link ByteBufferDecoder} — handles ByteBuffer-backed sources</li>
 *   <li>{@link AnimatedDrawableResource} — wraps animated drawables as recyclable resources</li>
 * </ul>
 */
@RequiresApi(Build.VERSION_CODES.P)
public final class AnimatedImageDecoder {
    /**
     * Header parsers that both handles() methods pass to ImageHeaderParserUtils.getType to detect
     * the image type.
     */
    public final List<ImageHeaderParser> parsers;
    /**
     * Only the stream path uses this pool, when reading the header from an InputStream.
     */
    public final ArrayPool arrayPool;

    /**
     * The list is stored as given, so any later changes to it are seen by handles().
     */
    public AnimatedImageDecoder(ArrayList arrayList, ArrayPool byteBufferPool) {
        this.parsers = arrayList;
        this.arrayPool = byteBufferPool;
    }

    /**
     * Decodes an {@link ImageDecoder.Source} into an {@link AnimatedDrawableResource}.
     */
    public static AnimatedDrawableResource decodeDrawable(@NonNull ImageDecoder.Source source, int width, int height, @NonNull Options options) throws IOException {
        // Width, height and options go only to the header listener, which is invoked before the
        // image is decoded.
        Drawable drawable = ImageDecoder.decodeDrawable(source, new HeaderDecodeListener(width, height, options));
        // ImageDecoder can also return a static drawable for still images, and this check turns
        // those away.
        if (drawable instanceof AnimatedImageDrawable) {
            return new AnimatedDrawableResource((AnimatedImageDrawable) drawable);
        }
        // The exception message ends with the drawable's string form, to show what was returned
        // instead.
        throw new IOException(StringDecoder.decode("", "") + drawable);
    }

    /**
     * Resource wrapper for {@link AnimatedImageDrawable}.
     * <p>
     * Provides size estimation, recycling (stops animation), and direct drawable access.
     * Uses {@link util.BitmapUtil#bytesPerPixel} for memory estimation.
     */
    public static final class AnimatedDrawableResource implements Resource {
        public final AnimatedImageDrawable drawable;

        public AnimatedDrawableResource(AnimatedImageDrawable animatedImageDrawable) {
            this.drawable = animatedImageDrawable;
        }

        @Override
        public final int getSize() {
            // Computes width × height × 4 bytes for an ARGB_8888 pixel, then doubles it; a 100×50
            // image gives 20,000 × 2 = 40,000 bytes.
            return Util.getBitmapByteSize(this.drawable.getIntrinsicWidth(), this.drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888) * 2;
        }

        @Override
        public final void recycle() {
            // Stopping first and then clearing the callbacks means no further frame events reach
            // earlier listeners; the drawable object itself stays referenced.
            this.drawable.stop();
            this.drawable.clearAnimationCallbacks();
        }

        @Override
        @NonNull
        public final Class<Drawable> getResourceClass() {
            // Reports the general Drawable type, so callers see a Drawable rather than the
            // animated subclass.
            return Drawable.class;
        }

        @Override
        @NonNull
        public final Object get() {
            return this.drawable;
        }
    }

    /** Resource decoder for InputStream sources. */
    public static final class StreamDecoder implements ResourceDecoder {
        public final AnimatedImageDecoder decoder;

        public StreamDecoder(AnimatedImageDecoder animatedImageDecoder) {
            this.decoder = animatedImageDecoder;
        }

        @Override
        public final boolean handles(@NonNull Object obj, @NonNull Options options) throws IOException {
            AnimatedImageDecoder animatedImageDecoder = this.decoder;
            // Reads the stream header through the parsers, using the shared pool for buffering.
            ImageHeaderParser.ImageType imageType = ImageHeaderParserUtils.getType(animatedImageDecoder.parsers, (InputStream) obj, animatedImageDecoder.arrayPool);
            if (imageType != ImageHeaderParser.ImageType.ANIMATED_WEBP) {
                // AVIF is accepted only from SDK 31 on, and any other non-WebP type is rejected.
                return Build.VERSION.SDK_INT >= 31 && imageType == ImageHeaderParser.ImageType.ANIMATED_AVIF;
            }
            return true;
        }

        @Override
        public final Resource decode(@NonNull Object obj, int width, int height, @NonNull Options options) throws IOException {
            // ByteBufferUtil.fromStream reads the whole stream into a ByteBuffer first, so memory
            // grows with the encoded file size.
            ImageDecoder.Source source = ImageDecoder.createSource(ByteBufferUtil.fromStream((InputStream) obj));
            AnimatedImageDecoder animatedImageDecoder = this.decoder;
            // getClass() throws NullPointerException if decoder is null; its result is discarded.
            animatedImageDecoder.getClass();
            return AnimatedImageDecoder.decodeDrawable(source, width, height, options);
        }
    }

    /** Resource decoder for ByteBuffer sources. */
    public static final class ByteBufferDecoder implements ResourceDecoder {
        public final AnimatedImageDecoder decoder;

        public ByteBufferDecoder(AnimatedImageDecoder animatedImageDecoder) {
            this.decoder = animatedImageDecoder;
        }

        @Override
        public final boolean handles(@NonNull Object obj, @NonNull Options options) throws IOException {
            // A ByteBuffer can be examined directly, so this path needs no array pool.
            ImageHeaderParser.ImageType imageType = ImageHeaderParserUtils.getType(this.decoder.parsers, (ByteBuffer) obj);
            if (imageType != ImageHeaderParser.ImageType.ANIMATED_WEBP) {
                return Build.VERSION.SDK_INT >= 31 && imageType == ImageHeaderParser.ImageType.ANIMATED_AVIF;
            }
            return true;
        }

        @Override
        public final Resource decode(@NonNull Object obj, int width, int height, @NonNull Options options) throws IOException {
            // The buffer goes to ImageDecoder without an intermediate copy step here.
            ImageDecoder.Source source = ImageDecoder.createSource((ByteBuffer) obj);
            AnimatedImageDecoder animatedImageDecoder = this.decoder;
            animatedImageDecoder.getClass();
            return AnimatedImageDecoder.decodeDrawable(source, width, height, options);
        }
    }
}
