/*
 * Decodes an InputStream into a bitmap Resource by handing it to a Downsampler. decode wraps the
 * source in a RecyclableBufferedInputStream backed by the shared ArrayPool, then in an
 * ExceptionPassthroughInputStream that records read errors. A DecodeCallback holds both streams,
 * so the Downsampler can fix the mark limit once bounds are read and rethrow any recorded
 * IOException after decoding. Both wrappers are released in a finally block whether decoding
 * succeeds or throws.
 */
package app.image;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.util.ExceptionPassthroughInputStream;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.List;

public final class StreamBitmapDecoder implements ResourceDecoder {
    /**
     * Supplies byte buffers for the buffered wrapper that decode creates when the source is not
     * already buffered.
     */
    public final ArrayPool arrayPool;
    public final Downsampler pipeline;

    public StreamBitmapDecoder(Downsampler engine, ArrayPool arrayPool2) {
        this.pipeline = engine;
        this.arrayPool = arrayPool2;
    }

    @Override
    public final Resource decode(@NonNull Object inputStream, int width, int height, @NonNull Options options) throws IOException {
        RecyclableBufferedInputStream ownedStream;
        // True only when decode created the wrapper itself; a caller-supplied buffered stream
        // stays with its owner and is not released here.
        boolean ownsBuffer = true;
        InputStream source = (InputStream) inputStream;
        // Reuse the source if it is already buffered, otherwise wrap it and release the wrapper afterwards.
        if (source instanceof RecyclableBufferedInputStream) {
            ownedStream = (RecyclableBufferedInputStream) source;
            ownsBuffer = false;
        } else {
            ownedStream = new RecyclableBufferedInputStream(source, this.arrayPool);
        }
        // The passthrough stream keeps any IOException raised while reading, so DecodeCallback can
        // surface it even if the decoder itself swallowed it.
        ExceptionPassthroughInputStream exceptionCatchingInputStream = ExceptionPassthroughInputStream.obtain(ownedStream);
        DecodeCallback callback = new DecodeCallback(ownedStream, exceptionCatchingInputStream);

        try {
            Downsampler engine = this.pipeline;
            return engine.decode(exceptionCatchingInputStream, width, height, options, callback);
        } finally {
            // The passthrough wrapper is released first, and the buffered wrapper only when owned,
            // so a stream the caller still holds does not give its buffer back to the pool.
            exceptionCatchingInputStream.release();
            if (ownsBuffer) {
                ownedStream.release();
            }
        }
    }

    @Override
    public final boolean handles(@NonNull Object source, @NonNull Options options) throws IOException {
        InputStream inputStream = (InputStream) source;
        // Accepts every source; the cast throws ClassCastException for non-streams, and getClass
        // only dereferences pipeline, failing with NullPointerException if it is null.
        this.pipeline.getClass();
        return true;
    }

    /**
     * Bridges the Downsampler's callbacks to the two streams created in decode.
     */
    public static final class DecodeCallback implements Downsampler.DecodeCallbacks {
        public final ExceptionPassthroughInputStream decodeState;
        public final RecyclableBufferedInputStream stream;

        public DecodeCallback(RecyclableBufferedInputStream stream2, ExceptionPassthroughInputStream decodeState2) {
            this.stream = stream2;
            this.decodeState = decodeState2;
        }

        @Override
        public final void onDecodeComplete(BitmapPool bitmapPool, Bitmap bitmap) throws IOException {
            // A recorded read error means the decoded pixels may be incomplete, so any bitmap goes
            // back to the pool instead of leaking and the error fails the decode; with no error
            // the bitmap is left to the caller.
            IOException ioException = this.decodeState.getException();
            if (ioException != null) {
                if (bitmap != null) {
                    bitmapPool.put(bitmap);
                }
                throw ioException;
            }
        }

        @Override
        public final void onObtainBounds() {
            // Called by the Downsampler after it reads the image bounds; fixes the buffered
            // stream's mark limit at its current buffer size.
            this.stream.fixMarkLimit();
        }
    }
}
