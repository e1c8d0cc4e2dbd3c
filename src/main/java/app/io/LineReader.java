package app.io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import strings.StringDecoder;

public final class LineReader implements Closeable {

    public int pos;
    public int end;
    public final InputStream stream;
    public final Charset charset;
    public byte[] buf;

    public LineReader(FileInputStream stream, Charset charset) {
        if (charset == null) {
            throw new NullPointerException();
        }
        if (!charset.equals(FileUtils.CHARSET)) {
            throw new IllegalArgumentException(StringDecoder.decode("", ""));
        }
        this.stream = stream;
        this.charset = charset;
        this.buf = new byte[8192];
    }

    @Override
    public final void close() throws IOException {
        synchronized (stream) {
            if (buf != null) {
                buf = null;
                stream.close();
            }
        }
    }

    public final String readLine() throws IOException {
        synchronized (stream) {
            if (buf == null) {
                throw new IOException(StringDecoder.decode("", ""));
            }
            // Read more data if we are at the end of the buffered data:
            if (pos >= end) {
                final int result = stream.read(buf, 0, buf.length);
                if (result == -1) {
                    throw new EOFException();
                }
                pos = 0;
                end = result;
            }

            // Try to find LF in the buffered data and return the line if successful:
            for (int i = pos; i != end; ++i) {
                if (buf[i] == '\n') {
                    final int lineEnd = (i != pos && buf[i - 1] == '\r') ? i - 1 : i;
                    final String res = new String(buf, pos, lineEnd - pos, charset.name());
                    pos = i + 1;
                    return res;
                }
            }

            // The line continues past the buffered data; collect it here, dropping a trailing CR.
            final ByteArrayOutputStream out = new ByteArrayOutputStream(end - pos + 80) {
                @Override
                public final String toString() {
                    int length = count;
                    if (length > 0 && buf[length - 1] == '\r') {
                        length--;
                    }
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e);
                    }
                }
            };
            while (true) {
                out.write(buf, pos, end - pos);
                // Mark the buffer as consumed before refilling it.
                end = -1;
                // Read bytes from underlying stream to fill our byte buffer:
                final int result = stream.read(buf, 0, buf.length);
                if (result == -1) {
                    throw new EOFException();
                }
                pos = 0;
                end = result;
                // Try to find LF in the buffered data and return the line if successful:
                for (int i = pos; i != end; ++i) {
                    if (buf[i] == '\n') {
                        if (i != pos) {
                            out.write(buf, pos, i - pos);
                        }
                        pos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }
}
