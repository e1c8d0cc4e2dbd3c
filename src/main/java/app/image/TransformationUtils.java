/*
 * Draws one bitmap onto another through a matrix, scales a bitmap to fit inside a target size
 * while keeping its aspect ratio, and picks a bitmap config for the current platform. A static
 * lock, chosen once at class load from the device model, wraps every draw in drawWithMatrix. On
 * listed models it is a real ReentrantLock and elsewhere a NoOpLock. fitCenter computes a uniform
 * scale, takes a destination bitmap from the BitmapPool and draws into it through drawWithMatrix
 * with the shared paint.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import strings.StringDecoder;

import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class TransformationUtils {
    /**
     * Used as the log tag for the isLoggable checks in fitCenter.
     */
    public static String tag;
    public static final Lock lock;
    public static final Paint paint;
    
    static {
        tag = "TransformationUtils";
        tag = StringDecoder.decode("", "");
        // Flag value 6 is FILTER_BITMAP_FLAG (2) plus DITHER_FLAG (4), so scaled draws are
        // filtered and dithered.
        paint = new Paint(6);
        new Paint(7);
        // The list is built once during class initialization and Build.MODEL is matched exactly,
        // so the lock choice stays fixed for the life of the process.
        final String[] models = {StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")};
        // Listed device models draw under a real lock; all others use a no-op lock.
        if (new HashSet<>(Arrays.asList(models)).contains(Build.MODEL)) {
            lock = new ReentrantLock();
        } else {
            lock = new NoOpLock();
        }
        new Paint(7).setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }
    
    /**
     * Holds the lock for the whole draw; the destination must be mutable for the Canvas to wrap
     * it.
     */
    public static void drawWithMatrix(@NonNull Bitmap source, @NonNull Bitmap destination, Matrix matrix) {
        Lock lock = TransformationUtils.lock;
        lock.lock();
        try {
            Canvas canvas = new Canvas(destination);
            canvas.drawBitmap(source, matrix, paint);
            // Detaches the destination from the canvas before the lock is released.
            canvas.setBitmap(null);
        } catch (Throwable exception) {
            // On failure the lock is released here and the error rethrown, so the unlock below
            // runs only on success and the lock is never released twice.
            TransformationUtils.lock.unlock();
            throw exception;
        }
        lock.unlock();
    }
    
    /**
     * Returns the input unchanged when it already matches the target, or when scaling would leave
     * its rounded size the same; otherwise it returns a new pooled bitmap.
     */
    public static Bitmap fitCenter(@NonNull BitmapPool pool, @NonNull Bitmap bitmap, int width, int height) {
        if (bitmap.getWidth() == width && bitmap.getHeight() == height)  {
            if (Log.isLoggable(tag, 2)) {
                StringDecoder.decode("", "");
            }
            return bitmap;
        }
        // Taking the smaller ratio makes both sides fit. For example, 400x200 into 100x100 gives
        // min(0.25, 0.5) = 0.25, so the result is 100x50.
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        int roundedWidth = Math.round(bitmap.getWidth() * scale);
        int roundedHeight = Math.round(bitmap.getHeight() * scale);
        // For example, 100x50 into a 100x80 target gives scale min(1.0, 1.6) = 1.0, so the rounded
        // size equals the source and no copy is made.
        if (bitmap.getWidth() == roundedWidth && bitmap.getHeight() == roundedHeight)  {
            if (Log.isLoggable(tag, 2)) {
                StringDecoder.decode("", "");
            }
            return bitmap;
        }
        // Sizes here are width*scale and height*scale cast to int; a source with a null config
        // falls back to ARGB_8888.
        Bitmap result = pool.get((int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale), bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888);
        // A pooled bitmap may carry another bitmap's alpha flag, so the source's flag is copied to
        // keep transparency correct.
        result.setHasAlpha(bitmap.hasAlpha());
        if (Log.isLoggable(tag, 2)) {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            bitmap.getWidth();
            StringDecoder.decode("", "");
            bitmap.getHeight();
            StringDecoder.decode("", "");
            result.getWidth();
            StringDecoder.decode("", "");
            result.getHeight();
            StringDecoder.decode("", "");
        }
        // A uniform scale about the origin, so the scaled image fills the destination from its
        // top-left corner.
        final Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        drawWithMatrix(bitmap, result, matrix);
        return result;
    }
    
    @NonNull
    public static Bitmap.Config getSafeConfig(@NonNull final Bitmap bitmap) {
        // RGBA_F16 exists only from API 26, so the SDK check runs first; every other config,
        // including null, maps to ARGB_8888.
        if (Build.VERSION.SDK_INT >= 26 && Bitmap.Config.RGBA_F16.equals(bitmap.getConfig())) {
            return Bitmap.Config.RGBA_F16;
        }
        return Bitmap.Config.ARGB_8888;
    }
    
    /**
     * Every method returns at once and both tryLock forms always succeed, so draws run
     * unsynchronized; newCondition throws because nothing can wait on this lock.
     */
    public static final class NoOpLock implements Lock
    {
        @Override
        public final  void lock() {
        }
        
        @Override
        public final void lockInterruptibly() throws InterruptedException {
        }
        
        @NonNull
        @Override
        public final Condition newCondition() {
            throw new UnsupportedOperationException(StringDecoder.decode("", ""));
        }
        
        @Override
        public final boolean tryLock() {
            return true;
        }
        
        @Override
        public final boolean tryLock(final long n, @NonNull final TimeUnit timeUnit) throws InterruptedException {
            return true;
        }
        
        @Override
        public final void unlock() {
        }
    }
}
