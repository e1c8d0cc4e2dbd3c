/*
 * Presents one file as a buffer of exactly a given length. The constructor sets the file to that
 * size. The class keeps its own position field, clamped to the range 0 to length, in step with the
 * RandomAccessFile pointer. Seek, read, write and skip all update that field, so once position
 * reaches length, reads return -1 and writes return 0 instead of growing the file. A shared closed
 * flag makes close take effect only once and makes the other checked operations throw IOException
 * afterwards.
 */
package com.bykv.vk.openvk.preload.geckox.buffer.file;

import com.bykv.vk.openvk.preload.geckox.buffer.Buffer;
import com.bykv.vk.openvk.preload.geckox.utils.CloseableUtils;
import strings.Strings;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.atomic.AtomicBoolean;

// File buffer of a fixed length; the tracked position never goes past that length.
final class FixedFileBuffer implements Buffer {
    /**
     * The limit is fixed at construction, and length() reports it rather than querying the file.
     */
    private long length;
    private File file;
    private RandomAccessFile raf;
    private AtomicBoolean closed = new AtomicBoolean(false);
    /**
     * Starts at 0, matching the file pointer after opening. Every method that moves the pointer
     * also updates this field.
     */
    private long position;

    public FixedFileBuffer(long length, File file) throws IOException {
        this.length = length;
        this.file = file;
        file.getParentFile().mkdirs();
        try {
            this.raf = new RandomAccessFile(file, Strings.get("", ""));
            // Truncates or extends the file to exactly length bytes, so reads up to the limit find
            // data.
            this.raf.setLength(length);
        } catch (Exception e) {
            CloseableUtils.close(this.raf);
            throw new IOException(new StringBuilder(Strings.get("", "")).append(file.getAbsolutePath()).append(Strings.get("", "")).append(e.getMessage()).toString(), e);
        }
    }

    @Override
    public final void ensureOpen() throws IOException {
        if (this.closed.get()) {
            throw new IOException(Strings.get("", ""));
        }
    }

    @Override
    public final long length() {
        return this.length;
    }

    @Override
    public final long position() throws IOException {
        if (this.closed.get()) {
            throw new IOException(Strings.get("", ""));
        }
        return this.position;
    }

    @Override
    public final void close() {
        if (!this.closed.getAndSet(true)) {
            CloseableUtils.close(this.raf);
        }
    }

    @Override
    public final void seek(long pos) throws IOException {
        if (this.closed.get()) {
            throw new IOException(Strings.get("", ""));
        }
        // With length 100, seek(-3) goes to 0, seek(150) goes to 100, and seek(40) goes to 40. The
        // file pointer is moved to the same clamped value.
        pos = pos < 0 ? 0 : pos;
        this.position = pos > this.length ? this.length : pos;
        this.raf.seek(this.position);
    }

    @Override
    public final void write(int value) throws IOException {
        write(new byte[]{(byte) value});
    }

    @Override
    public final void write(byte[] bytes) throws IOException {
        write(bytes, 0, bytes.length);
    }

    @Override
    public final synchronized long skip(long n) throws IOException {
        if (this.closed.get()) {
            throw new IOException(Strings.get("", ""));
        }
        int count = (int) n;
        if (((long) count) != n) {
            throw new IOException(Strings.get("", "").concat(String.valueOf(n)));
        } else {
            // skipBytes stops at the end of the file. Position is then re-read from the file
            // pointer so the two stay equal.
            count = this.raf.skipBytes(count);
            this.position = this.raf.getFilePointer();
            return (long) count;
        }
    }

    @Override
    public final int read(byte[] bytes) throws IOException {
        return read(bytes, 0, bytes.length);
    }

    @Override
    public final int read(byte[] bytes, int offset, int count) throws IOException {
        if (this.closed.get()) {
            throw new IOException(Strings.get("", ""));
        } else if (bytes != null) {
            if (count > 0 && offset >= 0 && offset < bytes.length) {
                if (offset + count > bytes.length) {
                    count = bytes.length - offset;
                }
                int read = 0;
                synchronized (this) {
                    // At the limit this reports end of data without touching the file.
                    if (this.position == this.length) {
                        return -1;
                    }
                    // With length 100, position 95 and count 10, count becomes 5, so a read never
                    // crosses the limit.
                    if (((long) count) + this.position > this.length) {
                        count = (int) (this.length - this.position);
                    }
                    count = this.raf.read(bytes, offset, count);
                    // If the file holds fewer bytes than expected, -1 is returned and position
                    // stays where it was.
                    if (count == -1) {
                        return -1;
                    }
                    this.position += count;
                    read = count;
                }
                return read;
            }
            return 0;
        } else {
            return 0;
        }
    }

    @Override
    public final int write(byte[] bytes, int offset, int count) throws IOException {
        if (this.closed.get()) {
            throw new IOException(Strings.get("", ""));
        } else if (bytes == null || bytes.length == 0 || count <= 0 || offset < 0 || offset >= bytes.length) {
            return 0;
        } else {
            if (offset + count > bytes.length) {
                count = bytes.length - offset;
            }
            synchronized (this) {
                // At the limit a write returns 0 rather than throwing or extending the file.
                if (this.position == this.length) {
                    return 0;
                }
                // With length 100, position 98 and count 10, only 2 bytes are written and 2 is
                // returned, so callers must handle short writes.
                if (((long) count) + this.position > this.length) {
                    count = (int) (this.length - this.position);
                }
                this.raf.write(bytes, offset, count);
                this.position += (long) count;
            }
            return count;
        }
    }

    @Override
    public final int read() throws IOException {
        // A -1 or 0 from the array read yields -1. Otherwise the masked value lies in 0..255.
        byte[] bytes = new byte[1];
        if (read(bytes) <= 0) {
            return -1;
        }
        return bytes[0] & 0xFF;
    }

    @Override
    public final File getFile() {
        return this.file;
    }
}
