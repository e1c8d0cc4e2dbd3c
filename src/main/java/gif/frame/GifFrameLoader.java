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

import r.m_2;

import t.l;

/**
 * 加载GIF帧的类
 */
public final class GifFrameLoader {
    public final ArrayList<FrameCallback> callbacks;
    public final RequestManager requestManager;
    public final q.a_2 decoder;
    public final Handler handler;
    public boolean cleared;
    public boolean loading;
    public boolean running;
    public RequestBuilder<Bitmap> requestBuilder;
    public DelayTarget current;
    public DelayTarget pendingTarget;
    public DelayTarget next;
    public Bitmap firstFrame;
    public m_2<Bitmap> transformation;
    public int width;
    public int height;
    public int byteSize;
    public final u.d_2 bitmapPool;

    public GifFrameLoader(Glide glide, q.e_2 gifDecoder, int width, int height,
                          z.b_2 transformation, Bitmap firstFrame) {
        u.d_2 bitmapPool = glide.n;
        RequestManager requestManager = Glide.e(glide.u_3.getBaseContext());
        RequestBuilder<Bitmap> requestBuilder = Glide.e(glide.u_3.getBaseContext()).i().b(
                new i0.g_2().f(l.b).v().r(true).j(width, height));
        this.callbacks = new ArrayList<>();
        this.requestManager = requestManager;
        Handler handler = new Handler(Looper.getMainLooper(), new FrameHandlerCallback());
        this.bitmapPool = bitmapPool;
        this.handler = handler;
        this.requestBuilder = requestBuilder;
        this.decoder = gifDecoder;
        setFrameTransformation(transformation, firstFrame);
    }

    public final void setFrameTransformation(m_2<Bitmap> transformation, Bitmap firstFrame) {
        m0.l.b(transformation);
        this.transformation = transformation;
        m0.l.b(firstFrame);
        this.firstFrame = firstFrame;
        this.requestBuilder = this.requestBuilder.b(new i0.g_2().u(transformation, true));
        this.byteSize = m0.m_2.c(firstFrame);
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

        int delay = decoder.d();
        long targetTime = SystemClock.uptimeMillis() + delay;

        decoder.b();
        next = new DelayTarget(handler, decoder.e(), targetTime);
        RequestBuilder<Bitmap> builder = requestBuilder;
        l0.d_2 objectKey = new l0.d_2(Math.random());
        RequestBuilder<Bitmap> target = builder.b(new i0.g_2().p(objectKey)).D(decoder);
        target.C(next, target);
    }

    @VisibleForTesting
    public final void onFrameReady(DelayTarget delayTarget) {
        loading = false;

        if (cleared) {
            handler.obtainMessage(2, delayTarget).sendToTarget();
            return;
        }

        if (!running) {
            pendingTarget = delayTarget;
            return;
        }

        if (delayTarget.resource != null) {
            Bitmap toRecycle = firstFrame;
            if (toRecycle != null) {
                bitmapPool.d(toRecycle);
                firstFrame = null;
            }

            DelayTarget previous = current;
            current = delayTarget;
            for (int i = callbacks.size() - 1; i >= 0; i--) {
                FrameCallback cb = callbacks.get(i);
                cb.onFrameReady();
            }

            if (previous != null) {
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
            if (msg.what == 1) {
                DelayTarget delayTarget =
                        (DelayTarget) msg.obj;
                onFrameReady(delayTarget);
                return true;
            } else if (msg.what == 2) {
                DelayTarget target = (DelayTarget) msg.obj;
                requestManager.j(target);
            }
            return false;
        }
    }

    @VisibleForTesting
    public static final class DelayTarget extends j0.c_2<Bitmap> {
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
        public final void b(@NonNull Object res) {
            resource = (Bitmap) res;
            Message msg = handler.obtainMessage(1, this);
            handler.sendMessageAtTime(msg, targetTime);
        }

        @Override
        public final void e(@Nullable Drawable placeholder) {
            resource = null;
        }
    }
}
