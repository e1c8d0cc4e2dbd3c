/*
 * Downloads one video's bytes into a temporary cache file and reports the outcome to every
 * callback registered with it. preload adds a callback, then either reports at once when the files
 * already hold enough data or starts a single asynchronous request; callbacks added while loading
 * share that request. The request resumes from the temporary file's current length, the body is
 * appended in blocks of up to 8192 bytes, and in no-retry mode a file that reaches the expected
 * length is renamed to the final file. Whatever the outcome, the task removes itself through
 * VideoCacheManager.cancel, and a cancel from outside stops the read loop.
 */
package com.bykv.vk.openvk.component.video.cache.impl;

import android.content.Context;

import com.bykv.vk.openvk.component.video.api.SdkContext;
import com.bykv.vk.openvk.component.video.api.model.VideoTask;
import com.bykv.vk.openvk.component.video.api.preload.PreloadListener;
import com.bykv.vk.openvk.component.video.api.preload.PreloadListener.PreloadCallback;
import com.bykv.vk.openvk.component.video.api.util.VideoLog;
import com.bykv.vk.openvk.component.video.util.CacheFileUtils;
import com.bytedance.sdk.component.http.client.Call;
import com.bytedance.sdk.component.http.client.Callback;
import com.bytedance.sdk.component.http.client.ClientConfig;
import com.bytedance.sdk.component.http.client.Request;
import com.bytedance.sdk.component.http.client.RequestHolder;
import com.bytedance.sdk.component.http.client.Response2;
import strings.StringDecoder;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class VideoCacheTask {

    private Context context;

    private VideoTask config;


    /**
     * Volatile so the network callback thread sees a cancel set on another thread; the read loop
     * checks it after each read.
     */
    private volatile boolean cancelled = false;
    /**
     * Holds the partial download; its length is the offset the next request resumes from.
     */
    private File tempFile = null;
    /**
     * If this file exists, isCached treats the video as fully cached.
     */
    private File finalFile = null;

    /**
     * Each notify method loops over this list under the PreloadCallback.class lock, the same lock
     * preload takes when it adds a listener during a load.
     */
    private final List<PreloadListener.PreloadCallback> listeners = new ArrayList<PreloadListener.PreloadCallback>();

    /**
     * Set before startDownload and never cleared; the finished task is dropped from
     * VideoCacheManager, so a new preload gets a new task.
     */
    private volatile boolean loading = false;

    public VideoCacheTask(Context context, VideoTask config) {
        this.context = context;
        this.config = config;
        this.tempFile = CacheFileUtils.getHashedCacheFile(config.getUrl(), config.getCacheFileName());
        this.finalFile = CacheFileUtils.getCacheFile(config.getUrl(), config.getCacheFileName());
    }

    /**
     * If enough data is already on disk, the listener gets onProgress with code 200 and the retry
     * count is set to 1; otherwise the retry count is set to 0 and one download starts.
     */
    public void preload(PreloadCallback listener) {
        if (loading) {
            synchronized (PreloadCallback.class) {
                listeners.add(listener);
            }
            return;
        } else {
            listeners.add(listener);
            if (isCached()) {
                VideoLog.info(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                config.setRetryTimes(1);
                notifyProgress(config, 200);
                // Unregisters right away, because no download will run that could do it later.
                VideoCacheManager.cancel(config);
                return;
            }
            loading = true;
            config.setRetryTimes(0);
        }
        startDownload();

    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    /**
     * Builds a client from the shared SDK client when one exists, so its settings carry over, and
     * applies this task's timeouts in milliseconds.
     */
    private void startDownload() {
        ClientConfig.Builder clientBuilder;
        if (SdkContext.getHttpClient() != null) {
            clientBuilder = SdkContext.getHttpClient().newBuilder();
        } else {
            clientBuilder = new ClientConfig.Builder(StringDecoder.decode("", ""));
        }

        clientBuilder.connectTimeout(config.getConnectTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(config.getReadTimeout(), TimeUnit.MILLISECONDS)
                .writeTimeout(config.getWriteTimeout(), TimeUnit.MILLISECONDS);

        ClientConfig client = clientBuilder.build();
        Request.Builder requestBuilder = new Request.Builder();

        // Read once and used both as the write offset and as the base of the expected final
        // length.
        final long tempLength = this.tempFile.length();
        int maxSize = config.getMaxCacheSize();
        boolean isNoRetry = config.isNoRetry();
        int extraValue = config.getExtraValue();
        // Example with total 2,000,000 bytes: extraValue 500,000 lowers maxSize to 500,000;
        // extraValue 3,000,000 sets no-retry, so the header holds only tempLength. Only the local
        // flag changes, and the commit check below still reads config.isNoRetry().
        if (extraValue > 0) {
            if (extraValue >= config.getTotalBytes()) {
                isNoRetry = true;
            } else {
                maxSize = extraValue;
            }
        }

        // The header value is built from tempLength alone in no-retry mode, and from tempLength
        // and maxSize otherwise.
        if (isNoRetry) {
            requestBuilder.addHeader(StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + tempLength + StringDecoder.decode("", ""))
                    .url(config.getSourceUrl()).get().build();
        } else {
            requestBuilder.addHeader(StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + tempLength + StringDecoder.decode("", "") + maxSize)
                    .url(config.getSourceUrl()).get().build();
        }
        Request request = requestBuilder.build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                notifyError(config, 601, e.getMessage());
                VideoCacheManager.cancel(config);
            }

            @Override
            public void onResponse(Call call, Response2 response) throws IOException {
                InputStream is = null;
                RandomAccessFile raf = null;
                RequestHolder body = null;
                try {
                    if (response != null) {
                        boolean success = response.isSuccessful();
                        if (success) {
                            body = response.body();
                        }
                        long realLength = 0;
                        if (success && body != null) {
                            // Expected file length after this response, e.g. 100,000 bytes on disk
                            // plus a 400,000-byte body gives 500,000.
                            realLength = tempLength + body.contentLength();
                            is = body.byteStream();
                        }

                        if (is != null) {

                            raf = new RandomAccessFile(tempFile, StringDecoder.decode("", ""));
                            long seekPointer = tempLength;

                            byte[] bytes = new byte[8192];
                            int bufferIndex = 0;

                            long totalByteRead = 0;
                            int byteRead;
                            // Each read fills only the free part of the buffer, so several reads
                            // can add up before one write.
                            while ((byteRead = is.read(bytes, bufferIndex, bytes.length - bufferIndex)) != -1) {
                                // A cancel reports onFinish with the response code and stops; the
                                // finally block still closes everything.
                                if (cancelled) {
                                    notifyFinish(config, response.code());
                                    return;
                                }
                                bufferIndex += byteRead;
                                totalByteRead += byteRead;

                                // flush when the buffer is full or the requested range is complete
                                boolean isTail = (totalByteRead % bytes.length == 0) || (totalByteRead == (realLength - tempLength));
                                // bufferIndex resets to zero at each flush and reads never overrun
                                // the buffer, so totalByteRead reaches each multiple of 8192
                                // exactly when the buffer fills. With a 20,000-byte body, writes
                                // happen at 8,192, 16,384 and 20,000.
                                if (isTail) {
                                    // Writes bufferIndex bytes at seekPointer, then moves the
                                    // pointer past them.
                                    CacheFileUtils.writeToFile(raf, bytes,
                                            Long.valueOf(seekPointer).intValue(), bufferIndex,
                                            config.getCacheFileName());
                                    seekPointer += bufferIndex;
                                    bufferIndex = 0;
                                }
                            }
                            // Writes bytes left when the stream ends before a flush condition,
                            // e.g. when the length is unknown and realLength - tempLength is -1.
                            if (bufferIndex > 0) {
                                CacheFileUtils.writeToFile(raf, bytes,
                                        Long.valueOf(seekPointer).intValue(), bufferIndex,
                                        config.getCacheFileName());
                            }
                            // With an unknown length, the expected length comes from the bytes
                            // actually read, so the commit check compares against what arrived.
                            if (body.contentLength() < 0) {
                                realLength = tempLength + totalByteRead;
                            }

                            // A partial file is left in place, so a later preload can resume from
                            // its length.
                            if (config.isNoRetry() && realLength == tempFile.length()) {
                                commitTempFile();
                            }

                            notifyProgress(config, response.code());
                        } else {
                            // An unsuccessful response or a missing body reports the HTTP code and
                            // message.
                            notifyError(config, response.code(), response.message());
                            return;
                        }

                    } else {
                        notifyError(config, 601, StringDecoder.decode("", ""));
                    }
                } catch (Throwable e) {
                    // Any error deletes both files, so the next attempt starts from byte zero; the
                    // code is the response code, or 601 without a response.
                    e.printStackTrace();
                    deleteFiles();
                    notifyError(config, response != null ? response.code() : 601, e.getMessage());
                } finally {
                    closeQuietly(raf);
                    closeQuietly(is);
                    closeQuietly(body);
                    closeQuietly(response);

                    VideoLog.infoArgs(StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                            config.getSourceUrl(), StringDecoder.decode("", ""), config.getMaxCacheSize());
                    VideoCacheManager.cancel(config);
                }
            }
        });
    }

    private void deleteFiles() {
        try {
            finalFile.delete();
            tempFile.delete();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * A failed rename is turned into an IOException that is caught and only logged; callbacks are
     * not told, and the data stays in tempFile.
     */
    private void commitTempFile() {
        try {
            boolean successRename = tempFile.renameTo(finalFile);
            if (!successRename) {
                throw new IOException(StringDecoder.decode("", "") + tempFile
                        + StringDecoder.decode("", "") + finalFile
                        + StringDecoder.decode("", ""));
            }
        } catch (Throwable e) {
            e.printStackTrace();
            VideoLog.info(StringDecoder.decode("", ""), e.getMessage());
        }
    }

    /**
     * An existing final file means cached; in no-retry mode a partial file never counts.
     * Otherwise, with max 1,000,000 and extraValue 300,000, a 350,000-byte temp file counts
     * because it reaches extraValue, and a 1,000,000-byte one counts because it reaches the max.
     */
    private boolean isCached() {
        if (finalFile.exists()) {
            return true;
        }

        if (!config.isNoRetry()) {
            if (tempFile.length() < config.getMaxCacheSize()) {
                int extraValue = config.getExtraValue();

                if (extraValue > 0 && tempFile.length() >= extraValue) {
                    return true;
                }

                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * The notify methods all work the same way: they skip null callbacks and call each remaining
     * one while holding the PreloadCallback.class lock.
     */
    private void notifyProgress(VideoTask config, int code) {
        synchronized (PreloadCallback.class) {
            for (PreloadCallback callback : listeners) {
                if (callback != null) {
                    callback.onProgress(config, code);
                }
            }
        }
    }

    private void notifyError(VideoTask config, int code, String msg) {
        synchronized (PreloadCallback.class) {
            for (PreloadCallback callback : listeners) {
                if (callback != null) {
                    callback.onError(config, code, msg);
                }
            }
        }
    }

    private void notifyFinish(VideoTask config, int statusCode) {
        synchronized (PreloadCallback.class) {
            for (PreloadCallback callback : listeners) {
                if (callback != null) {
                    callback.onFinish(config, statusCode);
                }
            }
        }
    }

    /**
     * Close errors are ignored, so one failing close cannot skip the others or the unregister step
     * that follows.
     */
    private void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    public VideoTask getConfig() {
        return this.config;
    }

}
