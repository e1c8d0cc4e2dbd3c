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

import r.k;

import strings.StringDecoder;

import t.w_2;

public final class StreamGifDecoder implements k {
    public static String TAG;
    public final List<ImageHeaderParser> parsers;
    public final k<ByteBuffer, GifImage> byteBufferDecoder;
    public final u.b_2 byteArrayPool;

    static {
        TAG = "StreamGifDecoder";
        TAG = StringDecoder.decode("", "");
    }

    public StreamGifDecoder(ArrayList parsers, ByteBufferGifDecoder byteBufferDecoder, u.b_2 byteArrayPool) {
        this.parsers = parsers;
        this.byteBufferDecoder = byteBufferDecoder;
        this.byteArrayPool = byteArrayPool;
    }

    @Override
    public final boolean b(@NonNull Object source, @NonNull r.i options) throws IOException {
        InputStream stream = (InputStream) source;
        return !options.c(GifOptions.disableAnimation).booleanValue() && ImageHeaderParserUtils.c(this.byteArrayPool, stream, this.parsers) == ImageHeaderParser.ImageType.GIF;
    }

    @Override
    public final w_2 a(@NonNull Object source, int width, int height, @NonNull r.i options) throws IOException {
        w_2 result;
        InputStream stream = (InputStream) source;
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
            bytes = null;
        }

        if (bytes != null) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes);
            result = this.byteBufferDecoder.a(buffer, width, height, options);
        } else {
            result = null;
        }

        return result;
    }
}
