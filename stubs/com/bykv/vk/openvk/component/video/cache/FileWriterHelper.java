// Stand-in for the video cache SDK's cache file access (not published): a RandomAccessFile opened in the mode the
// caller gives, whose failures come as WriteException (bykv-insight).
package com.bykv.vk.openvk.component.video.cache;

import java.io.File;
import java.io.RandomAccessFile;

public class FileWriterHelper {
    private final RandomAccessFile file;

    public FileWriterHelper(File file, String mode) throws WriteException {
        try {
            this.file = new RandomAccessFile(file, mode);
        } catch (Throwable e) {
            throw new WriteException(e);
        }
    }

    public void preallocate(long position) throws WriteException {
        seek(position);
    }

    public void seek(long position) throws WriteException {
        try {
            file.seek(position);
        } catch (Throwable e) {
            throw new WriteException(e);
        }
    }

    public int read(byte[] buffer) throws WriteException {
        try {
            return file.read(buffer);
        } catch (Throwable e) {
            throw new WriteException(e);
        }
    }

    public void write(byte[] buffer, int offset, int length) throws WriteException {
        try {
            file.write(buffer, offset, length);
        } catch (Throwable e) {
            throw new WriteException(e);
        }
    }

    public void close() {
        try {
            file.close();
        } catch (Throwable ignored) {
        }
    }

    public static class WriteException extends Exception {
        public WriteException(Throwable cause) {
            super(cause);
        }
    }
}
