// Stand-in for the resource updater's stream that reads a download buffer from its current position.
package com.bykv.vk.openvk.preload.geckox.buffer.stream;

import com.bykv.vk.openvk.preload.geckox.buffer.Buffer;

import java.io.IOException;
import java.io.InputStream;

public class BufferInputStream extends InputStream {
    private final Buffer buffer;

    public BufferInputStream(Buffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public int read() throws IOException {
        return buffer.read();
    }

    @Override
    public int read(byte[] bytes, int offset, int count) throws IOException {
        return buffer.read(bytes, offset, count);
    }

    @Override
    public long skip(long n) throws IOException {
        return buffer.skip(n);
    }
}
