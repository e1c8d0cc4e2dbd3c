/*
 * Drives GIF playback one frame at a time. Each frame is requested from Glide as a Bitmap through
 * the shared GifDecoder and delivered into a DelayTarget. The DelayTarget then posts itself to a
 * main-looper handler at the time the frame's delay calls for. The handler calls onFrameReady,
 * which makes the frame current, notifies callbacks, queues the previous target for release and
 * starts the next load, so only one request is in flight at a time. The flags running, loading and
 * cleared gate this loop, and a frame that arrives while not running is parked in pendingTarget
 * until loadNextFrame replays it.
 */
package gif.frame;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.Util;

/**
 * 加载GIF帧的类
 */
public final class GifFrameLoader {
    /**
     * Listeners told after each frame becomes current; they are walked from last to first.
     */
    public final ArrayList<FrameCallback> callbacks;
    public final RequestManager requestManager;
    public final GifDecoder decoder;
    public final Handler handler;
    /**
     * When set, each arriving frame is handed straight back for release instead of being shown.
     */
    public boolean cleared;
    /**
     * True from the start of a request until onFrameReady runs; it stops loadNextFrame from
     * issuing a second request meanwhile.
     */
    public boolean loading;
    public boolean running;
    public RequestBuilder<Bitmap> requestBuilder;
    /**
     * The frame now shown; when replaced, it is released through a what=2 message.
     */
    public DelayTarget current;
    public DelayTarget pendingTarget;
    public DelayTarget next;
    /**
     * Starting bitmap, returned to bitmapPool once the first decoded frame with a bitmap becomes
     * current, then set to null.
     */
    public Bitmap firstFrame;
    public Transformation<Bitmap> transformation;
    public int width;
    public int height;
    public int byteSize;
    public final BitmapPool bitmapPool;

    public GifFrameLoader(Glide glide, GifDecoder gifDecoder, int width, int height,
                          Transformation<Bitmap> transformation, Bitmap firstFrame) {
        BitmapPool bitmapPool = glide.getBitmapPool();
        RequestManager requestManager = Glide.with(glide.getContext());
        // Every frame request skips the disk and memory caches, uses the animation pool and is
        // sized by override to the constructor's width and height.
        RequestBuilder<Bitmap> requestBuilder = Glide.with(glide.getContext()).asBitmap().apply(
                new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).useAnimationPool(true).skipMemoryCache(true).override(width, height));
        this.callbacks = new ArrayList<>();
        this.requestManager = requestManager;
        // Handler on the main looper, so frame delivery and target release both run on the UI
        // thread.
        Handler handler = new Handler(Looper.getMainLooper(), new FrameHandlerCallback());
        this.bitmapPool = bitmapPool;
        this.handler = handler;
        this.requestBuilder = requestBuilder;
        this.decoder = gifDecoder;
        setFrameTransformation(transformation, firstFrame);
    }

    public final void setFrameTransformation(Transformation<Bitmap> transformation, Bitmap firstFrame) {
        Preconditions.checkNotNull(transformation);
        this.transformation = transformation;
        Preconditions.checkNotNull(firstFrame);
        this.firstFrame = firstFrame;
        // The transform is layered onto the existing builder; width, height and byteSize come from
        // firstFrame, since the constructor never assigns those fields.
        this.requestBuilder = this.requestBuilder.apply(new RequestOptions().transform(transformation));
        this.byteSize = Util.getBitmapByteSize(firstFrame);
        this.width = firstFrame.getWidth();
        this.height = firstFrame.getHeight();
    }

    public final void loadNextFrame() {
        if (!running || loading) {
            return;
        }

        if (pendingTarget != null) {
            DelayTarget temp = pendingTarget;
            pendingTarget = null;
            onFrameReady(temp);
            return;
        }

        loading = true;

        // The delay is read before advance; with uptime at 10000 ms and a 100 ms delay, the frame
        // is posted for 10100.
        int delay = decoder.getNextDelay();
        long targetTime = SystemClock.uptimeMillis() + delay;

        decoder.advance();
        next = new DelayTarget(handler, decoder.getCurrentFrameIndex(), targetTime);
        RequestBuilder<Bitmap> builder = requestBuilder;
        // A random signature gives each request its own cache key, so repeated loads of the same
        // decoder object are not merged.
        ObjectKey objectKey = new ObjectKey(Math.random());
        RequestBuilder<Bitmap> target = builder.apply(new RequestOptions().signature(objectKey)).load(decoder);
        // The result comes back through DelayTarget.onResourceReady, which re-enters here by way
        // of the handler.
        target.into(next);
    }

    @VisibleForTesting
    public final void onFrameReady(DelayTarget delayTarget) {
        // Reset first so the loadNextFrame call at the end can start another request.
        loading = false;

        if (cleared) {
            handler.obtainMessage(2, delayTarget).sendToTarget();
            return;
        }

        if (!running) {
            // Held until the next loadNextFrame, which delivers it before requesting anything new.
            pendingTarget = delayTarget;
            return;
        }

        // resource is null after onLoadCleared; such a frame is skipped, but the loop still
        // continues below.
        if (delayTarget.resource != null) {
            Bitmap toRecycle = firstFrame;
            if (toRecycle != null) {
                bitmapPool.put(toRecycle);
                firstFrame = null;
            }

            DelayTarget previous = current;
            current = delayTarget;
            // Iterating in reverse keeps the walk correct if a callback removes itself from the
            // list.
            for (int i = callbacks.size() - 1; i >= 0; i--) {
                FrameCallback cb = callbacks.get(i);
                cb.onFrameReady();
            }

            if (previous != null) {
                // The old target is released only after callbacks have switched to the new frame.
                handler.obtainMessage(2, previous).sendToTarget();
            }
        }

        loadNextFrame();
    }

    public interface FrameCallback {
        void onFrameReady();
    }

    public final class FrameHandlerCallback implements Handler.Callback {
        @Override
        public final boolean handleMessage(Message msg) {
            // what 1 delivers a due frame and is reported handled; what 2 clears a target through
            // requestManager and returns false.
            if (msg.what == 1) {
                DelayTarget delayTarget =
                        (DelayTarget) msg.obj;
                onFrameReady(delayTarget);
                return true;
            } else if (msg.what == 2) {
                DelayTarget target = (DelayTarget) msg.obj;
                requestManager.clear(target);
            }
            return false;
        }
    }

    @VisibleForTesting
    public static final class DelayTarget extends CustomTarget<Bitmap> {
        public final Handler handler;
        public final int frameIndex;
        public final long targetTime;
        public Bitmap resource;

        public DelayTarget(Handler handler, int frameIndex, long targetTime) {
            this.handler = handler;
            this.frameIndex = frameIndex;
            this.targetTime = targetTime;
        }

        @Override
        public final void onResourceReady(@NonNull Bitmap res, @Nullable Transition<? super Bitmap> transition) {
            resource = res;
            Message msg = handler.obtainMessage(1, this);
            // The time is on the uptime clock, the same one used in loadNextFrame; if it has
            // already passed, the message runs as soon as possible.
            handler.sendMessageAtTime(msg, targetTime);
        }

        @Override
        public final void onLoadCleared(@Nullable Drawable placeholder) {
            // Nulled so onFrameReady treats this target as having no frame.
            resource = null;
        }
    }
}
