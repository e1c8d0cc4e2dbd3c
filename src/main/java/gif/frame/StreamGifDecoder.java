/*
 * Glide decoder that turns an InputStream holding a GIF into a GifDrawable resource. handles
 * accepts a stream only when the disableAnimation option is off and the header parsers report GIF.
 * decode then reads the whole stream into memory and passes the bytes, wrapped in a ByteBuffer, to
 * the ByteBufferGifDecoder.
 */
package gif.frame;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.gif.ByteBufferGifDecoder;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import strings.StringDecoder;


public final class StreamGifDecoder implements ResourceDecoder {
    public static String TAG;
    public final List<ImageHeaderParser> parsers;
    public final ResourceDecoder<ByteBuffer, GifDrawable> byteBufferDecoder;
    public final ArrayPool byteArrayPool;

    static {
        TAG = "StreamGifDecoder";
        TAG = StringDecoder.decode("", "");
    }

    public StreamGifDecoder(ArrayList parsers, ByteBufferGifDecoder byteBufferDecoder, ArrayPool byteArrayPool) {
        this.parsers = parsers;
        this.byteBufferDecoder = byteBufferDecoder;
        this.byteArrayPool = byteArrayPool;
    }

    @Override
    public final boolean handles(@NonNull Object source, @NonNull Options options) throws IOException {
        InputStream stream = (InputStream) source;
        // The option is checked first, so header sniffing is skipped entirely when animation is
        // disabled.
        return !options.get(GifOptions.disableAnimation).booleanValue() && ImageHeaderParserUtils.getType(this.parsers, stream, this.byteArrayPool) == ImageHeaderParser.ImageType.GIF;
    }

    @Override
    public final Resource decode(@NonNull Object source, int width, int height, @NonNull Options options) throws IOException {
        Resource result;
        InputStream stream = (InputStream) source;
        // Copies in 16384-byte chunks until read returns -1; a 40000-byte GIF needs reads of
        // 16384, 16384 and 7232 bytes.
        ByteArrayOutputStream output = new ByteArrayOutputStream(16384);

        byte[] bytes;
        try {
            byte[] data = new byte[16384];

            int read;
            while ((read = stream.read(data)) != -1) {
                output.write(data, 0, read);
            }

            output.flush();
            bytes = output.toByteArray();
        } catch (IOException e) {
            if (Log.isLoggable(TAG, 5)) {
                StringDecoder.decode("", "");
            }
            // A read failure yields a null resource instead of propagating the IOException.
            bytes = null;
        }

        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            // The requested size and the options go to the buffer decoder unchanged.
            result = this.byteBufferDecoder.decode(buffer, width, height, options);
        } else {
            result = null;
        }

        return result;
    }
}
