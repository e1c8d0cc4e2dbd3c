// Stand-in for the resource updater's stream that a downloader writes a package into: it writes to the download buffer
// (pangle-core's GeckoNetWork writes through it; bykv-insight's steps hand it in).
package com.bykv.vk.openvk.preload.geckox.buffer.stream;

import com.bykv.vk.openvk.preload.geckox.buffer.Buffer;

import java.io.IOException;
import java.io.OutputStream;

public class BufferOutputStream extends OutputStream {
    private final Buffer buffer;

    public BufferOutputStream(Buffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public void write(int b) throws IOException {
        buffer.write(b);
    }

    @Override
    public void write(byte[] bytes, int offset, int count) throws IOException {
        buffer.write(bytes, offset, count);
    }
}
