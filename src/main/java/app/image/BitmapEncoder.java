/*
 * Writes a Bitmap held in a Glide Resource to a file. The format comes from the COMPRESS_FORMAT
 * option or from the bitmap's alpha channel, and the quality comes from the QUALITY option. Output
 * goes through a pooled buffered stream when an ArrayPool is present, and straight to the file
 * stream otherwise. encode reports success only when compress and close finish without an
 * IOException. The TRANSFORMED strategy tells Glide to cache the transformed result.
 */
package app.image;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.data.BufferedOutputStream;
import com.bumptech.glide.util.LogTime;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;

import com.bumptech.glide.util.Util;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import strings.StringDecoder;
import com.bumptech.glide.load.engine.Resource;

public final class BitmapEncoder implements ResourceEncoder {
    /**
     * Built in the static block with no default value, so options.get can return null and encode
     * must pick a fallback format.
     */
    public static final Option<Bitmap.CompressFormat> COMPRESS_FORMAT;
    /**
     * Defaults to 90 when the caller's Options do not set it, so the intValue call in encode has a
     * value to unbox.
     */
    public static final Option<Integer> QUALITY;
    public static String TAG = "BitmapEncoder";
    /**
     * The field allows null even though the constructor takes a non-null pool; when it is null,
     * encode writes without a buffer.
     */
    @Nullable
    public final ArrayPool arrayPool;

    static {
        TAG = StringDecoder.decode("", "");
        QUALITY = Option.memory(StringDecoder.decode("",
                ""), 90);
        COMPRESS_FORMAT = Option.memory(StringDecoder.decode("",
                ""));
    }

    public BitmapEncoder(@NonNull ArrayPool arrayPool) {
        this.arrayPool = arrayPool;
    }

    @Override // ResourceEncoder
    public final boolean encode(@NonNull Object obj, @NonNull File file, @NonNull Options options) {
        Bitmap bitmap = (Bitmap) ((Resource) obj).get();
        Bitmap.CompressFormat compressFormat = options.get(COMPRESS_FORMAT);
        // With no format set, a bitmap that has alpha is written as PNG to keep its transparency,
        // and an opaque bitmap is written as JPEG.
        if (compressFormat == null) {
            compressFormat = bitmap.hasAlpha() ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        }
        StringDecoder.decode("", "");
        bitmap.getWidth();
        bitmap.getHeight();
        // Start time for the elapsed-millis value read in the verbose block below.
        long elapsedRealtimeNanos = LogTime.getLogTime();
        int intValue = options.get(QUALITY).intValue();
        boolean success = false;
        OutputStream outputStream = null;
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            outputStream = fileOutputStream;
            if (this.arrayPool != null) {
                outputStream = new BufferedOutputStream(fileOutputStream, this.arrayPool);
            }
            bitmap.compress(compressFormat, intValue, outputStream);
            // Closing inside the try means a flush that fails on close is caught as an IOException
            // and success stays false.
            outputStream.close();
            success = true;
        } catch (IOException unused) {
            // Level 3 is Log.DEBUG; the failure is swallowed and encode returns false.
            if (Log.isLoggable(TAG, 3)) {
                StringDecoder.decode("", "");
            }
        } finally {
            // Closes the stream again to cover the path where compress threw before the close in
            // the try was reached.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException unused2) {
                }
            }
        }
        // Level 2 is Log.VERBOSE; the calls inside compute values but their results are discarded.
        if (Log.isLoggable(TAG, 2)) {
            StringDecoder.decode("", "");
            Objects.toString(compressFormat);
            StringDecoder.decode("", "");
            Util.getBitmapByteSize(bitmap);
            StringDecoder.decode("", "");
            LogTime.getElapsedMillis(elapsedRealtimeNanos);
            StringDecoder.decode("", "");
            Objects.toString(options.get(COMPRESS_FORMAT));
            StringDecoder.decode("", "");
            bitmap.hasAlpha();
        }
        return success;
    }

    @Override // ResourceEncoder
    @NonNull
    public final EncodeStrategy getEncodeStrategy(@NonNull Options options) {
        return EncodeStrategy.TRANSFORMED;
    }
}
