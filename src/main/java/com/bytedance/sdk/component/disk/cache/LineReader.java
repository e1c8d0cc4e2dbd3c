/*
 * Reads text lines from a byte stream through a fixed-size buffer, splitting on LF and dropping a
 * CR that sits directly before it. The constructor accepts only Util2.PRIMARY_CHARSET. readLine
 * and close both synchronize on the input stream, so they see buffer, pos and end consistently.
 * After close the buffer is null and readLine throws. If the stream ends before an LF, readLine
 * throws EOFException, and hasUnterminatedLine then reports the unfinished last line.
 */
package com.bytedance.sdk.component.disk.cache;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import strings.Strings;

class LineReader implements Closeable {
    private static final byte CR = (byte) 0x0d;
    private static final byte LF = (byte) 0x0a;
    private final Charset charset;
    private final InputStream input;
    private byte[] buffer;
    /**
     * pos is the next unread byte and end is one past the last valid byte, so pos >= end means the
     * buffer is drained.
     */
    private int end;
    private int pos;

    public LineReader(InputStream input, Charset charset) {
        this(input, 8192, charset);
    }

    public LineReader(InputStream input, int capacity, Charset charset) {
        if (input == null || charset == null) {
            throw new NullPointerException();
        }
        if (capacity < 0) {
            throw new IllegalArgumentException(Strings.decode("", ""));
        }
        if (!charset.equals(Util2.PRIMARY_CHARSET)) {
            throw new IllegalArgumentException(Strings.decode("", ""));
        }
        this.input = input;
        this.charset = charset;
        buffer = new byte[capacity];
    }

    @Override
    public void close() throws IOException {
        synchronized (input) {
            if (buffer != null) {
                buffer = null;
                input.close();
            }
        }
    }

    public String readLine() throws IOException {
        synchronized (input) {
            if (buffer == null) {
                throw new IOException(Strings.decode("", ""));
            }
            if (pos >= end) {
                fillBuffer();
            }
            for (int i = pos; i != end; ++i) {
                if (buffer[i] == LF) {
                    // The i != pos check stops the reader from looking at a byte that belongs to
                    // the previous line. For example, with "ab\r\n" at pos 0, the LF is at 3 and
                    // byte 2 is CR, so lineEnd is 2, the result is "ab" and pos becomes 4.
                    int lineEnd = (i != pos && buffer[i - 1] == CR) ? (i - 1) : i;
                    String res = new String(buffer, pos, lineEnd - pos, charset.name());
                    pos = i + 1;
                    return res;
                }
            }
            // This path runs when the line extends past the buffered bytes. Chunks are accumulated
            // across refills, and 80 bytes of extra room are reserved.
            ByteArrayOutputStream out = new ByteArrayOutputStream(end - pos + 80) {
                @Override
                public String toString() {
                    // Trims a CR at the end of the accumulated bytes. This covers a CR that ended
                    // one chunk while its LF started the next.
                    int length = (count > 0 && buf[count - 1] == CR) ? (count - 1) : count;
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e);
                    }
                }
            };
            loop:
            while (true) {
                out.write(buffer, pos, end - pos);
                // Setting end to -1 before the refill means that an EOFException leaves end at -1,
                // so hasUnterminatedLine returns true. A successful refill overwrites it.
                end = -1;
                fillBuffer();
                for (int i = pos; i != end; ++i) {
                    if (buffer[i] == LF) {
                        // When the LF is the first byte of the new chunk, there is nothing more to
                        // append.
                        if (i != pos) {
                            out.write(buffer, pos, i - pos);
                        }
                        pos = i + 1;
                        break loop;
                    }
                }
            }
            return out.toString();
        }
    }

    private void fillBuffer() throws IOException {
        int result = input.read(buffer, 0, buffer.length);
        if (result == -1) {
            throw new EOFException();
        }
        pos = 0;
        end = result;
    }

    public boolean hasUnterminatedLine() {
        return end == -1;
    }

}
