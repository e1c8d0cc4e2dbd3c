/*
 * Serves random-access reads of a video while downloading it in the background into a local file.
 * The constructor opens the finished cache file if it exists; otherwise it opens the partial temp
 * file, records its size and starts an asynchronous GET whose callback streams the body into the
 * open RandomAccessFile from that offset. read and getLength poll under the shared lock until
 * enough bytes or the total length are known. When the temp file reaches the full length it is
 * renamed to the cache file and the handle is reopened; seeks, reads, writes and that handle swap
 * all hold the lock.
 */
package com.bykv.vk.openvk.component.video.cache.file;

import android.content.Context;

import com.bykv.vk.openvk.component.video.api.SdkContext;
import com.bykv.vk.openvk.component.video.api.model.VideoTask;
import com.bykv.vk.openvk.component.video.api.util.VideoLog;
import com.bykv.vk.openvk.component.video.util.CacheFileUtils;
import com.bytedance.sdk.component.http.client.Call;
import com.bytedance.sdk.component.http.client.Callback;
import com.bytedance.sdk.component.http.client.ClientConfig;
import com.bytedance.sdk.component.http.client.Request;
import com.bytedance.sdk.component.http.client.RequestHolder;
import com.bytedance.sdk.component.http.client.Response2;

import strings.StringDecoder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

public class VideoFileCache implements CacheSource {
    /**
     * Integer.MIN_VALUE means the total length is not known yet, and getLength keeps waiting while
     * it holds that value. The download callback replaces it with the real total, or with -1 on
     * failure, which releases those waiters.
     */
    private volatile long contentLength = Integer.MIN_VALUE;
    private final VideoTask params;
    private final Object lock = new Object();
    /**
     * Bytes already in the temp file at construction; the download resumes here, and totals are
     * computed as cachedLength plus the body size.
     */
    private long cachedLength = 0;
    /**
     * Within this class only its initial -1 is ever assigned, so the failure paths that copy it
     * set contentLength to -1.
     */
    private volatile long remoteLength = -1;
    /**
     * Shared handle on whichever file currently holds the data; moveToCacheFile swaps it, so it
     * must only be touched under lock.
     */
    private RandomAccessFile file;
    private volatile boolean closed;
    private volatile boolean downloading;
    private File cacheFile;
    private File tempFile;

    public VideoFileCache(Context context, VideoTask task) {
        this.file = null;
        this.downloading = false;
        this.closed = false;
        this.params = task;
        try {
            // The partial download and the finished file are separate paths, and a complete
            // download renames the first into the second.
            this.tempFile = CacheFileUtils.getHashedCacheFile(task.getUrl(), task.getCacheFileName());
            this.cacheFile = CacheFileUtils.getCacheFile(task.getUrl(), task.getCacheFileName());
            if (isCacheFileExists()) {
                file = new RandomAccessFile(cacheFile, StringDecoder.decode("", ""));
            } else {
                file = new RandomAccessFile(tempFile, StringDecoder.decode("", ""));
            }
            // A download starts only when no complete cache file exists; a leftover temp file
            // makes the transfer resume at its current size.
            if (!isCacheFileExists()) {
                cachedLength = tempFile.length();
                startDownload();
            }
        } catch (Throwable e) {
            VideoLog.infoArgs(StringDecoder.decode("", ""), StringDecoder.decode("", ""), task.getSourceUrl(), StringDecoder.decode("", ""));
        }
    }

    private boolean isCacheFileExists() {
        return cacheFile.exists();
    }

    /**
     * Reports how many bytes are readable right now; before the rename this grows as the callback
     * writes into the temp file.
     */
    private long getCurrentLength() {
        return isCacheFileExists() ? cacheFile.length() : tempFile.length();
    }

    private void moveToCacheFile() {
        // Runs under lock so no read sees the handle between closing the temp file and opening the
        // renamed one.
        synchronized (lock) {
            // If a cache file already exists, the rename is skipped and the temp file is left as
            // it is.
            if (isCacheFileExists()) {
                VideoLog.infoArgs(StringDecoder.decode("", ""), StringDecoder.decode("", "")
                        , params.getSourceUrl(), params.getCacheFileName());
                return;
            }
            try {
                // A failed rename leaves the temp file and its open handle in place, and the
                // failure is only logged by the catch below.
                if (!tempFile.renameTo(cacheFile)) {
                    throw new IOException(StringDecoder.decode("", "") + tempFile + StringDecoder.decode("", "") + cacheFile + StringDecoder.decode("", ""));
                } else {
                    if (file != null) {
                        file.close();
                    }
                    file = new RandomAccessFile(cacheFile, StringDecoder.decode("", ""));
                    VideoLog.infoArgs(StringDecoder.decode("", ""), StringDecoder.decode("", ""), params.getCacheFileName(), params.getSourceUrl());
                }
            } catch (Throwable e) {
                e.printStackTrace();
                VideoLog.info(StringDecoder.decode("", ""), e.getMessage());
            }
        }
    }

    @Override
    public void close() {
        try {
            // The handle is closed at most once; setting closed afterwards also makes any read
            // loop stop and return -1.
            if (!closed) {
                file.close();
            }
            // Both files get a fresh modification time, so their timestamps reflect the last time
            // this source was closed.
            if (tempFile != null) {
                tempFile.setLastModified(System.currentTimeMillis());
            }
            if (cacheFile != null) {
                cacheFile.setLastModified(System.currentTimeMillis());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        closed = true;
    }


    @Override
    public long getLength() throws IOException {
        // A complete cache file gives its length at once; otherwise the value must come from the
        // download callback.
        if (isCacheFileExists()) {
            contentLength = cacheFile.length();
        } else {
            synchronized (lock) {
                int i = 0;
                // Poll until the response header has reported the length, giving up after the timeout
                while (contentLength == Integer.MIN_VALUE) {
                    try {
                        VideoLog.info(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        // The counter adds 15 per 5 ms wait, so it passes 20000 after 1334 rounds
                        // (1333 × 15 = 19995), and -1 is then returned.
                        i = i+15;
                        lock.wait(5);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        throw new IOException(StringDecoder.decode("", ""));
                    }
                    if(i > 20000) return -1;
                }
            }
        }
        VideoLog.infoArgs(StringDecoder.decode("", ""), StringDecoder.decode("", ""), contentLength);
        return contentLength;
    }

    public void startDownload() {
        // Reuses the SDK's shared client settings when available, then applies this task's own
        // connect, read and write timeouts.
        ClientConfig.Builder builder = SdkContext.getHttpClient() != null ? SdkContext.getHttpClient().newBuilder() : new ClientConfig.Builder(StringDecoder.decode("", ""));
        builder
                .connectTimeout(params.getConnectTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(params.getReadTimeout(), TimeUnit.MILLISECONDS)
                .writeTimeout(params.getWriteTimeout(), TimeUnit.MILLISECONDS);
        ClientConfig build = builder.build();
        VideoLog.infoArgs(StringDecoder.decode("", ""), StringDecoder.decode("", ""), cachedLength, StringDecoder.decode("", ""), params.getCacheFileName());
        // The header value is built around cachedLength, and the body is written from offset
        // cachedLength, so the transfer continues the partial temp file.
        build.newCall(new Request.Builder().addHeader(StringDecoder.decode("", ""), StringDecoder.decode("", "") + cachedLength + StringDecoder.decode("", ""))
                .url(params.getSourceUrl())
                .get()
                .build())
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        downloading = false;
                        // -1 ends the wait in getLength, which then returns -1.
                        contentLength = -1L;
                    }

                    @Override
                    public void onResponse(Call call, Response2 response) throws IOException {
                        if (response != null) {
                            InputStream inputStream = null;
                            RequestHolder holder = null;
                            try {
                                // A non-successful status leaves downloading false, so nothing is
                                // written and the file is never moved.
                                downloading = response.isSuccessful();
                                if (!downloading) {
                                    downloading = false;
                                    contentLength = remoteLength;
                                } else {
                                    holder = response.body();
                                }
                                if (downloading && holder != null) {
                                    // The total counts the bytes already on disk plus this body;
                                    // e.g. 1000 cached plus a 4000-byte body gives 5000.
                                    contentLength = cachedLength + holder.contentLength();
                                    inputStream = holder.byteStream();
                                }
                                if (inputStream != null) {
                                    byte[] buffer = new byte[8192];
                                    int d;
                                    int n = 0;
                                    long size = 0;
                                    long offset = cachedLength;
                                    // Each read fills only the rest of the buffer after the n
                                    // bytes not yet written, so one write can carry several small
                                    // reads.
                                    while ((d = inputStream.read(buffer, n, 8192 - n)) != -1) {
                                        n += d;
                                        size += d;
                                        // Write out whenever a full buffer has been read or the download is complete
                                        boolean flush = size % 8192 == 0 || size == (contentLength - cachedLength);
                                        VideoLog.infoArgs(StringDecoder.decode("", ""), StringDecoder.decode("", "")
                                                , flush, StringDecoder.decode("", ""), n, StringDecoder.decode("", ""), contentLength, StringDecoder.decode("", ""), size, StringDecoder.decode("", ""), cachedLength, StringDecoder.decode("", ""), params.getCacheFileName(), StringDecoder.decode("", ""), params.getSourceUrl());
                                        if (flush) {
                                            synchronized (lock) {
                                                // The write holds lock so a concurrent read never
                                                // seeks the handle mid-write.
                                                CacheFileUtils.writeToFile(file, buffer, Long.valueOf(offset).intValue(), n, params.getCacheFileName());
                                                offset += n;
                                                n = 0;
                                            }
                                        }
                                    }
                                    // Writes the tail left when the stream ends without meeting
                                    // either flush condition.
                                    if (n > 0) {
                                        synchronized (lock) {
                                            CacheFileUtils.writeToFile(file, buffer, Long.valueOf(offset).intValue(), n, params.getCacheFileName());
                                        }
                                    }
                                    // When the body length is unknown, the total becomes the bytes
                                    // actually received, so the completeness check below can
                                    // succeed.
                                    if (holder.contentLength() < 0) {
                                        contentLength = cachedLength + size;
                                    }
                                    VideoLog.infoArgs(StringDecoder.decode("", ""), StringDecoder.decode("", "")
                                            , cachedLength, StringDecoder.decode("", ""), contentLength, StringDecoder.decode("", ""), size, StringDecoder.decode("", ""), (size == (contentLength - cachedLength)), StringDecoder.decode("", ""), params.getSourceUrl());
                                }
                            } catch (Throwable e) {
                                downloading = false;
                                contentLength = remoteLength;
                                e.printStackTrace();
                            } finally {
                                try {
                                    if (inputStream != null) {
                                        inputStream.close();
                                    }
                                    if (holder != null) {
                                        holder.close();
                                    }
                                    response.close();
                                    // The file is renamed only when the temp file holds exactly
                                    // the expected total bytes.
                                    if (downloading && tempFile.length() == contentLength) {
                                        moveToCacheFile();
                                    }
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            downloading = false;
                            contentLength = remoteLength;
                        }
                    }
                });
    }

    @Override
    public int read(long position, byte[] buffer, int offset, int length) throws IOException {
        int read = 0;
        try {
            // Reading exactly at the known end returns -1 at once, with no wait.
            if (position == contentLength) {
                return -1;
            }
            int i = 0;
            // Wait for the download to reach the requested position, giving up after the timeout
            while (!closed) {
                synchronized (lock) {
                    long currentLength = getCurrentLength();
                    // Only bytes already on disk are read, so a read may return fewer than length
                    // bytes.
                    if (position < currentLength) {
                        VideoLog.info(StringDecoder.decode("", ""), StringDecoder.decode("", "") + position + StringDecoder.decode("", ""));
                        file.seek(position);
                        read = file.read(buffer, offset, length);
                    } else {
                        VideoLog.infoArgs(StringDecoder.decode("", ""), StringDecoder.decode("", ""), position, StringDecoder.decode("", ""), currentLength);
                        // Each 33 ms wait adds 33, so a position not reached within 607 rounds
                        // (607 × 33 = 20031) raises SocketTimeoutException.
                        i += 33;
                        lock.wait(33);
                    }
                }
                if (read > 0) {
                    return read;
                } else {
                    if(i >= 20000) {
                        throw new SocketTimeoutException();
                    }
                }
            }
            return -1;
        } catch (Throwable throwable) {
            // Any other Throwable, including an interrupted wait, is turned into a plain
            // IOException with no message.
            if (throwable instanceof IOException) {
                throw (IOException) throwable;
            } else {
                throw new IOException();
            }
        }

    }
}
