/*
 * Downloads one URL into the cache file at path, resuming from the file's current length and
 * optionally stopping at a byte limit. run times the work and brackets it with the dispatcher's
 * onStart and onEnd, then downloadWithRetry walks the host rotator's candidates and calls download
 * for each until one returns normally or a fatal error stops it. download compares the file with
 * the cached entry, asks for the remaining range, validates the response against the recorded
 * size, stores metadata and streams the body into the file in 8 KB reads. Write and size-mismatch
 * errors are kept for the finish callback, which the Builder wires in with the other required
 * parts.
 */
package com.bykv.vk.openvk.component.video.cache;

import android.os.SystemClock;
import android.text.TextUtils;

import com.bykv.vk.openvk.component.video.database.CacheDatabase;
import com.bykv.vk.openvk.component.video.database.CacheEntry;
import com.bykv.vk.openvk.component.video.core.cache.exception.CancelledException;
import com.bykv.vk.openvk.component.video.core.cache.exception.MismatchException;
import com.bykv.vk.openvk.component.video.core.cache.exception.ResponseException;
import com.bykv.vk.openvk.component.video.net.response.AbstractResponse;
import com.bykv.vk.openvk.component.video.cache2.BaseCacheSource;
import com.bykv.vk.openvk.component.video.proxy.util.ProxyUtils;
import strings.StringDecoder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.List;

class DownloadTask extends BaseDownloadTask {
    /**
     * The lock is the task itself, the same monitor updateProgress synchronizes on.
     */
    public final Object lock = this;
    public final Object tag;
    /**
     * Zero or less means no limit; otherwise the download stops once the file reaches this many
     * bytes.
     */
    private final int sizeLimit;
    private final TaskCallback callback;
    /**
     * Volatile because the worker sets these and the finish callback reads them through the
     * getters.
     */
    private volatile MismatchException mismatchError;
    private volatile FileWriterHelper.WriteException writeError;

    public DownloadTask(DownloadTask.Builder builder) {
        super(builder.dispatcher, builder.cache);
        this.sizeLimit = builder.sizeLimit;
        this.callback = builder.callback;
        this.url = builder.url;
        this.path = builder.path;
        this.headers = builder.headers;
        this.sourceSelector = builder.source;
        this.config = builder.config;
        this.tag = builder.tag;
    }

    private void download(HostRotator.Candidate candidate) throws IOException, FileWriterHelper.WriteException, CancelledException, MismatchException {
        File file = dispatcher.getFile(this.path);
        long length = file.length();
        // With a limit of 1000 and a 1000-byte file nothing is fetched.
        if (this.sizeLimit <= 0 || length < ((long) this.sizeLimit)) {
            int type = getType();
            CacheEntry vkMediaMetadata = cache.load(this.path, type);
            // A cached entry whose size the file already reaches counts as a finished file, so no
            // request is made.
            if (vkMediaMetadata == null || length < ((long) vkMediaMetadata.size)) {
                throwIfCancelled();
                int i = (int) length;
                AbstractResponse response = createRequest(candidate, i, this.sizeLimit, StringDecoder.decode("", ""));
                // A null response means the task was paused; returning normally still counts as
                // success in downloadWithRetry.
                if (response == null) {
                    return;
                }
                FileWriterHelper bykvRandomAccessFile = null;
                // The task is marked cancelled on exit unless the whole body has been read
                boolean cancelOnExit = true;
                try {
                    throwIfCancelled();
                    // A non-null result is an error message and becomes a ResponseException, which
                    // moves the retry loop to the next host.
                    String checkResponse = ProxyUtils.checkResponse(response, this.config == null && CacheConfig.preloadEnabled, true);
                    if (checkResponse != null) {
                        throw new ResponseException(checkResponse + StringDecoder.decode("", "") + this.url + StringDecoder.decode("", "") + candidate);
                    }
                    int contentLength = ProxyUtils.getContentLength(response);
                    // A stored size differing from the new content length aborts the whole
                    // download rather than trying another host.
                    if (vkMediaMetadata != null && vkMediaMetadata.size != contentLength) {
                        if (CacheConfig.debug) {
                            StringDecoder.decode("", "");
                            StringDecoder.decode("", "");
                            StringDecoder.decode("", "");
                            StringDecoder.decode("", "");
                        }
                        throw new MismatchException(StringDecoder.decode("", "") + vkMediaMetadata.size + StringDecoder.decode("", "") + contentLength + StringDecoder.decode("", "") + this.url + StringDecoder.decode("", "") + candidate + StringDecoder.decode("", "") + vkMediaMetadata.version);
                    }
                    ProxyUtils.fetchAvFormatContext(response, cache, this.path, type);
                    // Reloaded after metadata is stored so i2 holds the total size used for
                    // progress; with no entry it is 0 and updateProgress posts nothing.
                    CacheEntry vkMediaMetadata2 = cache.load(this.path, type);
                    int i2 = vkMediaMetadata2 == null ? 0 : vkMediaMetadata2.size;
                    InputStream body = response.getBody();
                    bykvRandomAccessFile = new FileWriterHelper(file, StringDecoder.decode(CacheConfig.debugEnabled ? "" : "", ""));
                    // Called with the existing length, the offset the requested range starts from.
                    bykvRandomAccessFile.preallocate(length);
                    if (CacheConfig.debug) {
                        StringDecoder.decode("", "");
                        StringDecoder.decode("", "");
                    }
                    byte[] bArr = new byte[8192];
                    while (true) {
                        int read = body.read(bArr);
                        // End of stream is the only path that clears cancelOnExit and marks the
                        // task complete.
                        if (read < 0) {
                            cancelOnExit = false;
                            complete();
                            if (CacheConfig.debug) {
                                StringDecoder.decode("", "");
                                StringDecoder.decode("", "");
                            }
                            break;
                        }
                        throwIfCancelled();
                        if (read > 0) {
                            bykvRandomAccessFile.write(bArr, 0, read);
                            i += read;
                            // Only tasks with a config wake threads waiting on the task for newly
                            // written bytes.
                            if (this.config != null) {
                                synchronized (this.lock) {
                                    this.lock.notifyAll();
                                }
                            }
                            // downloadedBytes counts only this run's bytes, while i is the
                            // absolute offset in the file.
                            this.downloadedBytes.addAndGet(read);
                            // Resuming at 1500 of 2000 total reports 75%.
                            updateProgress(i2, i);
                        }
                        // The check follows the write, so with a limit of 1000 a read taking i
                        // from 900 to 1092 is written in full before stopping.
                        if (this.sizeLimit <= 0 || i < this.sizeLimit) {
                            throwIfCancelled();
                        } else {
                            if (CacheConfig.debug) {
                                StringDecoder.decode("", "");
                                StringDecoder.decode("", "");
                                StringDecoder.decode("", "");
                            }
                            break;
                        }
                    }
                } finally {
                    ProxyUtils.closeQuietly(response.getBody());
                    // Body and file are closed on every exit, including exceptions.
                    if (bykvRandomAccessFile != null) {
                        bykvRandomAccessFile.close();
                    }
                    // Any exit other than end of stream, including reaching the size limit or an
                    // exception, marks the task cancelled; after complete this has no effect.
                    if (cancelOnExit) {
                        cancel();
                        if (CacheConfig.debug) {
                            StringDecoder.decode("", "");
                            StringDecoder.decode("", "");
                        }
                    }
                }
            } else if (CacheConfig.debug) {
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
            }
        } else if (CacheConfig.debug) {
            android.support.v4.media.BuilderHelper.logDebug("", "", "", "", "", "", "", "");
        }
    }

    /**
     * Returns true on the first candidate whose download returns normally and false when
     * candidates run out or a fatal error stops the loop; a CancelledException thrown between
     * candidates propagates to run.
     */
    private boolean downloadWithRetry() throws CancelledException {
        while (this.sourceSelector.hasNext()) {
            throwIfCancelled();
            HostRotator.Candidate next = this.sourceSelector.next();
            try {
                download(next);
                return true;
            } catch (ResponseException responseException) {
                // A bad response lowers this host's priority, reports the failure and continues
                // with the next candidate.
                next.deprioritize();
                onFailure(Boolean.valueOf(isLocalSource()), this.url, responseException);
            } catch (IOException iOException) {
                // A timeout raises the host's priority instead; failures are reported only while
                // the task is not cancelled, then the loop continues.
                if (iOException instanceof SocketTimeoutException) {
                    next.prioritize();
                }
                if (!isCancelled()) {
                    onFailure(Boolean.valueOf(isLocalSource()), this.url, iOException);
                }
            } catch (FileWriterHelper.WriteException writeException) {
                // Write errors and size mismatches are stored for the callback and end the loop
                // with no further hosts tried.
                this.writeError = writeException;
                onFailure(Boolean.valueOf(isLocalSource()), this.url, writeException);
                return false;
            } catch (MismatchException mismatchException) {
                this.mismatchError = mismatchException;
                return false;
            } catch (Throwable th) {
                return false;
            }
        }
        return false;
    }

    @Override
    public void run() {
        this.dispatcher.onStart(this.path);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Every throwable is swallowed here so onEnd, the elapsed time and the callback always
        // run.
        try {
            downloadWithRetry();
        } catch (Throwable th) {
        }
        this.elapsedMillis.set(SystemClock.elapsedRealtime() - elapsedRealtime);
        this.dispatcher.onEnd(this.path);
        // Runs after onEnd on the worker thread; the callback can read getWriteError and
        // getMismatchError.
        if (this.callback != null) {
            this.callback.onTaskFinished(this);
        }
    }

    public FileWriterHelper.WriteException getWriteError() {
        return this.writeError;
    }

    public MismatchException getMismatchError() {
        return this.mismatchError;
    }

    public interface TaskCallback {
        void onTaskFinished(DownloadTask task);
    }

    public static final class Builder {
        public String url;
        public String path;
        public HostRotator source;
        public BaseCacheSource dispatcher;
        public CacheDatabase cache;
        public List<Manifest.Header2> headers;
        /**
         * Defaults to 0, meaning no limit.
         */
        public int sizeLimit;
        public Manifest config;
        public TaskCallback callback;
        public Object tag;

        public DownloadTask.Builder setUrl(String str) {
            // Null or empty URLs are rejected immediately.
            if (TextUtils.isEmpty(str)) {
                throw new IllegalArgumentException(StringDecoder.decode("", ""));
            }
            this.url = str;
            return this;
        }

        public DownloadTask.Builder setPath(String str) {
            if (TextUtils.isEmpty(str)) {
                throw new IllegalArgumentException(StringDecoder.decode("", ""));
            }
            this.path = str;
            return this;
        }

        public DownloadTask.Builder setSource(HostRotator source) {
            if (source == null) {
                throw new IllegalArgumentException(StringDecoder.decode("", ""));
            }
            this.source = source;
            return this;
        }

        public DownloadTask.Builder setDispatcher(BaseCacheSource vkCacheDispatcher) {
            if (vkCacheDispatcher == null) {
                throw new IllegalArgumentException(StringDecoder.decode("", ""));
            }
            this.dispatcher = vkCacheDispatcher;
            return this;
        }

        public DownloadTask.Builder setCache(CacheDatabase vkCacheOperator) {
            if (vkCacheOperator == null) {
                throw new IllegalArgumentException(StringDecoder.decode("", ""));
            }
            this.cache = vkCacheOperator;
            return this;
        }

        /**
         * Headers, size limit, callback, config and tag are optional and accept null.
         */
        public DownloadTask.Builder setHeaders(List<Manifest.Header2> list) {
            this.headers = list;
            return this;
        }

        public DownloadTask.Builder setSizeLimit(int i) {
            this.sizeLimit = i;
            return this;
        }

        public DownloadTask.Builder setCallback(TaskCallback callback) {
            this.callback = callback;
            return this;
        }

        public DownloadTask.Builder setConfig(Manifest config) {
            this.config = config;
            return this;
        }

        public DownloadTask.Builder setTag(Object obj) {
            this.tag = obj;
            return this;
        }

        public DownloadTask build() {
            // Checked again here because required setters may never have been called.
            if (this.dispatcher == null || this.cache == null || TextUtils.isEmpty(this.url) || TextUtils.isEmpty(this.path) || this.source == null) {
                throw new IllegalArgumentException();
            }
            return new DownloadTask(this);
        }
    }
}
