// Stand-in for the resource updater's download buffer interface (the file buffers of the copies implement it).
package com.bykv.vk.openvk.preload.geckox.buffer;

import java.io.File;
import java.io.IOException;

public interface Buffer {
    void ensureOpen() throws IOException;

    long length() throws IOException;

    long position() throws IOException;

    void close();

    void seek(long pos) throws IOException;

    void write(int value) throws IOException;

    void write(byte[] bytes) throws IOException;

    int write(byte[] bytes, int offset, int count) throws IOException;

    long skip(long n) throws IOException;

    int read() throws IOException;

    int read(byte[] bytes) throws IOException;

    int read(byte[] bytes, int offset, int count) throws IOException;

    File getFile();

    /** Done with writing: the file stays for the next step. */
    default void finish() {}

    /** Given up: the buffer is closed and its file removed. */
    default void release() {
        close();
        getFile().delete();
    }
}
