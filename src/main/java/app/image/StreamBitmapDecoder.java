package app.image;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import app.decode.Options;
import app.decode.ResourceDecoder;
import app.io.ExceptionCatchingInputStream;
import app.io.ExceptionPassthroughInputStream;
import app.resource.Resource;
import bitmap.pool.ArrayPool;
import bitmap.pool.BitmapPool;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.List;

public final class StreamBitmapDecoder implements ResourceDecoder {
    public final ArrayPool arrayPool;
    public final DecodeEngine pipeline;

    public StreamBitmapDecoder(DecodeEngine engine, ArrayPool arrayPool2) {
        this.pipeline = engine;
        this.arrayPool = arrayPool2;
    }

    @Override
    public final Resource decode(@NonNull Object inputStream, int width, int height, @NonNull Options options) throws IOException {
        Prefs ownedStream;
        boolean ownsBuffer = true;
        InputStream source = (InputStream) inputStream;
        // Reuse the source if it is already buffered, otherwise wrap it and release the wrapper afterwards.
        if (source instanceof Prefs) {
            ownedStream = (Prefs) source;
            ownsBuffer = false;
        } else {
            ownedStream = new Prefs(source, this.arrayPool);
        }
        ArrayDeque<ExceptionCatchingInputStream> pool = ExceptionCatchingInputStream.pool;
        ExceptionCatchingInputStream exceptionCatchingInputStream;
        synchronized (pool) {
            exceptionCatchingInputStream = (ExceptionCatchingInputStream) pool.poll();
        }
        if (exceptionCatchingInputStream == null) {
            exceptionCatchingInputStream = new ExceptionCatchingInputStream();
        }
        exceptionCatchingInputStream.stream = ownedStream;
        ExceptionPassthroughInputStream passthroughStream = new ExceptionPassthroughInputStream(exceptionCatchingInputStream);
        DecodeCallback callback = new DecodeCallback(ownedStream, exceptionCatchingInputStream);

        try {
            DecodeEngine engine = this.pipeline;
            List<ImageHeaderParser> parsers = engine.parsers;
            return engine.decode(new Downsampler.ImageReader(engine.pool, passthroughStream, parsers), width, height, options, callback);
        } finally {
            exceptionCatchingInputStream.exception = null;
            exceptionCatchingInputStream.stream = null;
            ArrayDeque<ExceptionCatchingInputStream> pool2 = ExceptionCatchingInputStream.pool;
            synchronized (pool2) {
                pool2.offer(exceptionCatchingInputStream);
            }
            if (ownsBuffer) {
                ownedStream.release();
            }
        }
    }

    @Override
    public final boolean handles(@NonNull Object source, @NonNull Options options) throws IOException {
        InputStream inputStream = (InputStream) source;
        this.pipeline.getClass();
        return true;
    }

    public static final class DecodeCallback implements DecodeEngine.Callback {
        public final ExceptionCatchingInputStream decodeState;
        public final Prefs stream;

        public DecodeCallback(Prefs stream2, ExceptionCatchingInputStream decodeState2) {
            this.stream = stream2;
            this.decodeState = decodeState2;
        }

        @Override
        public final void onDecoded(Bitmap bitmap, BitmapPool bitmapPool) throws IOException {
            IOException ioException = this.decodeState.exception;
            if (ioException != null) {
                if (bitmap != null) {
                    bitmapPool.put(bitmap);
                }
                throw ioException;
            }
        }

        @Override
        public final void onBufferReady() {
            Prefs prefs = this.stream;
            synchronized (prefs) {
                prefs.limit = prefs.buffer.length;
            }
        }
    }
}
