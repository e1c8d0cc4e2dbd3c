/*
 * Serves one proxied media request read from a client socket, answering it from the cache file
 * when the file already holds bytes past the requested position, and otherwise fetching from the
 * network while copying the bytes into a temp file. run parses the request through openResponse,
 * then handleWithRetry walks the host candidates and calls routeRequest for each until one attempt
 * succeeds or fails in a way that ends the loop. While streamFromFile reads a partly filled file,
 * a background DownloadTask may append to that same file, and the reader waits on the task's lock
 * for new bytes. StreamWriter counts the body bytes already sent, so a retry on another candidate
 * resumes at that position, and it sends the response header at most once.
 */
package com.bykv.vk.openvk.component.video.cache;

import android.os.SystemClock;
import android.util.Log;

import com.bykv.vk.openvk.component.video.core.cache.exception.CancelledException;
import com.bykv.vk.openvk.component.video.core.cache.exception.ResponseException;
import com.bykv.vk.openvk.component.video.core.cache.exception.MismatchException;
import com.bykv.vk.openvk.component.video.core.cache.exception.StreamWriteException;
import com.bykv.vk.openvk.component.video.cache2.BaseCacheSource;
import com.bykv.vk.openvk.component.video.database.CacheDatabase;
import com.bykv.vk.openvk.component.video.database.CacheEntry;
import com.bykv.vk.openvk.component.video.net.response.AbstractResponse;
import com.bykv.vk.openvk.component.video.proxy.util.ProxyUtils;
import com.bytedance.sdk.component.executor.PriorityTask;
import com.bytedance.sdk.component.executor.NamedRunnable;
import com.bytedance.sdk.component.executor.ThreadPools;
import strings.StringDecoder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;

class ProxyTask extends BaseDownloadTask {
    /**
     * Client connection: the request is parsed from its input stream and the response is written
     * to its output stream. It is closed when openResponse fails and at the end of run.
     */
    private final Socket socket;
    private final ProxyTask.Listener listener2;
    /**
     * Background download that fills the cache file while streamFromFile reads it. It is volatile
     * because cancel, the retry loop and the callback thread all read or replace it.
     */
    private volatile DownloadTask preloader;
    /**
     * Cleared after a FileWriterHelper.WriteException. From then on serveFromCache skips the cache
     * file and proxyFromNetwork does not write into the temp file.
     */
    private volatile boolean cacheable = true;

    private final VideoPreloader dispatcher2;

    public ProxyTask(ProxyTask.Builder builder) {
        super(builder.config, builder.source);
        this.socket = builder.socket;
        this.listener2 = builder.listener;

        this.dispatcher2 = VideoPreloader.getInstance();
    }

    /**
     * Static accessor used by the anonymous DownloadTask callback in streamFromFile.
     */
    public static VideoPreloader getVideoPreloader(ProxyTask task) {
        return task.dispatcher2;
    }

    /**
     * Parses the request from the socket and sets up the fields that later steps read: dispatcher,
     * url, path, sourceSelector and headers. Returns a StreamWriter whose offset starts at the
     * requested start byte, or null when there is nothing to serve.
     */
    private StreamWriter openResponse() {
        try {
            this.config = Manifest.parse(this.socket.getInputStream());
            OutputStream socketOutputStream = this.socket.getOutputStream();
            // A flag of 1 selects CacheConfig.storageDirectory; any other value selects
            // CacheConfig.cacheSource.
            BaseCacheSource cacheSource = (this.config.info.flag == 1) ? CacheConfig.storageDirectory : CacheConfig.cacheSource;
            if (cacheSource == null) {
                if (CacheConfig.debug) {
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                }
                // run treats null as nothing to serve and returns before calling onStart.
                return null;
            }
            this.dispatcher = cacheSource;
            this.url = this.config.info.host;
            this.path = this.config.info.token;
            // This candidate list is what handleWithRetry iterates over, one host per attempt.
            this.sourceSelector = new HostRotator(this.config.info.urls);
            this.headers = this.config.headers;
            if (CacheConfig.debug) {
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                this.config.toString();
            }
            return new StreamWriter(socketOutputStream, this.config.info.start);
        } catch (IOException e) {
            ProxyUtils.closeSocket(this.socket);
            if (CacheConfig.debug) {
                StringDecoder.decode("", "");
                Log.getStackTraceString(e);
            }
            // onFailure gets null as its first argument when parsing failed before dispatcher was
            // assigned; otherwise it gets whether the source is local.
            onFailure(this.dispatcher == null ? null : Boolean.valueOf(isLocalSource()), this.url, e);
        } catch (Manifest.ParseException2 e) {
            ProxyUtils.closeSocket(this.socket);
            if (CacheConfig.debug) {
                StringDecoder.decode("", "");
                Log.getStackTraceString(e);
            }
            onFailure(this.dispatcher == null ? null : Boolean.valueOf(isLocalSource()), this.url, e);
        }
        return null;
    }

    private void releasePreloader() {
        BaseDownloadTask downloadTask = this.preloader;
        this.preloader = null;
        if (downloadTask != null) {
            downloadTask.cancel();
        }
    }

    @Override
    public void run() {
        StreamWriter streamWriter = openResponse();
        if (streamWriter == null) {
            return;
        }
        Listener listener = this.listener2;
        if (listener != null) {
            listener.onStart(this);
        }
        // acquire here is paired with release after the retry loop. Every exception from
        // handleWithRetry is caught, so release always runs once the request was parsed.
        this.dispatcher.acquire(this.path);
        // When preloadMode is non-zero and the stored entry is missing or the file is shorter than
        // the entry's size, dispatcher2 is told about this path. After serving, it is told again
        // with a null path.
        if (CacheConfig.preloadMode != 0) {
            CacheEntry cacheEntry = this.cache.load(this.path, this.config.info.flag);
            if (cacheEntry == null || this.dispatcher.getFile(this.path).length() < cacheEntry.size) {
                this.dispatcher2.onNetworkChanged(isLocalSource(), this.path);
            }
        }
        try {
            handleWithRetry(streamWriter);
        } catch (CancelledException e) {
            if (CacheConfig.debug) {
                StringDecoder.decode("", "");
                Log.getStackTraceString(e);
            }
        } catch (Throwable th) {
            if (CacheConfig.debug) {
                StringDecoder.decode("", "");
                Log.getStackTraceString(th);
            }
        }
        this.dispatcher.release(this.path);
        this.dispatcher2.onNetworkChanged(isLocalSource(), null);
        // cancel also stops any background preloader before the socket is closed.
        cancel();
        ProxyUtils.closeSocket(this.socket);
        Listener listener2 = this.listener2;
        if (listener2 != null) {
            listener2.onFinish(this);
        }
    }

    /**
     * Returns true on success, and also on StreamWriteException, because that exception comes from
     * writing to the client and another host would not help. Returns false on MismatchException or
     * when the candidates run out. A ResponseException deprioritizes the candidate and a
     * SocketTimeoutException prioritizes it. A WriteException clears cacheable, so the next
     * candidate is served through proxyFromNetwork. Since StreamWriter keeps its offset, each new
     * candidate continues where the last one stopped.
     */
    private boolean handleWithRetry(StreamWriter streamWriter) throws CancelledException {
        while (this.sourceSelector.hasNext()) {
            throwIfCancelled();
            HostRotator.Candidate candidate = this.sourceSelector.next();
            try {
                routeRequest(streamWriter, candidate);
                return true;
            } catch (ResponseException e) {
                candidate.deprioritize();
                onFailure(Boolean.valueOf(isLocalSource()), this.url, e);
            } catch (IOException e2) {
                if (e2 instanceof SocketTimeoutException) {
                    candidate.prioritize();
                }
                // Errors seen after cancellation are not reported through onFailure. The next pass
                // calls throwIfCancelled first.
                if (isCancelled()) {
                    if (CacheConfig.debug) {
                        if (StringDecoder.decode("", "").equalsIgnoreCase(e2.getMessage())) {
                            StringDecoder.decode("", "");
                            StringDecoder.decode("", "");
                            continue;
                        }
                        StringDecoder.decode("", "");
                        Log.getStackTraceString(e2);
                    }
                    continue;
                }
                onFailure(Boolean.valueOf(isLocalSource()), this.url, e2);
            } catch (StreamWriteException e3) {
                if (CacheConfig.debug) {
                    StringDecoder.decode("", "");
                    Log.getStackTraceString(e3);
                }
                return true;
            } catch (FileWriterHelper.WriteException e4) {
                if (CacheConfig.debug) {
                    StringDecoder.decode("", "");
                    Log.getStackTraceString(e4);
                }
                // Caching is turned off and the loop moves on to the next candidate.
                this.cacheable = false;
                onFailure(Boolean.valueOf(isLocalSource()), this.url, e4);
            } catch (MismatchException e5) {
                if (CacheConfig.debug) {
                    StringDecoder.decode("", "");
                    Log.getStackTraceString(e5);
                }
                // A size mismatch ends all attempts without trying the remaining candidates.
                return false;
            } catch (Exception e6) {
                if (CacheConfig.debug) {
                    StringDecoder.decode("", "");
                    Log.getStackTraceString(e6);
                }
            }
        }
        return false;
    }

    /**
     * When the request method matches a decoded constant (case ignored), only a header is sent
     * through transferWhole. Otherwise serveFromCache chooses between the file and the network.
     */
    private void routeRequest(StreamWriter streamWriter, HostRotator.Candidate candidate) throws StreamWriteException, IOException, FileWriterHelper.WriteException, CancelledException, MismatchException {
        if (StringDecoder.decode("", "").equalsIgnoreCase(this.config.statusLine.method)) {
            transferWhole(streamWriter, candidate);
        } else {
            serveFromCache(streamWriter, candidate);
        }
    }

    /**
     * Writes only the response header and no body. A null header means no request could be
     * created, and the method returns without writing.
     */
    private void transferWhole(StreamWriter streamWriter, HostRotator.Candidate candidate) throws IOException, StreamWriteException {
        byte[] loadBytes = loadBytes(this.cache.load(this.path, this.config.info.flag), streamWriter, candidate);
        if (loadBytes == null) {
            return;
        }
        streamWriter.writeHeader(loadBytes, 0, loadBytes.length);
    }

    /**
     * Builds the response header for the writer's current offset. With a cached entry no network
     * call is made. Without one, the full resource is requested (start 0, end -1),
     * fetchAvFormatContext stores its metadata, and the entry it returns is used for the header. A
     * non-null checkResponse result becomes a ResponseException. The response body is always
     * closed in the finally block.
     */
    private byte[] loadBytes(CacheEntry cacheEntry, StreamWriter streamWriter, HostRotator.Candidate candidate) throws IOException {
        if (cacheEntry != null) {
            if (CacheConfig.debug) {
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
            }
            return ProxyUtils.buildCacheHeader(cacheEntry, streamWriter.getOffset()).getBytes(ProxyUtils.charset);
        }
        AbstractResponse createRequest = createRequest(candidate, 0, -1, StringDecoder.decode("", ""));
        if (createRequest == null) {
            return null;
        }
        try {
            String checkResponse = ProxyUtils.checkResponse(createRequest, false, false);
            if (checkResponse == null) {
                CacheEntry fetchCacheEntry = ProxyUtils.fetchAvFormatContext(createRequest, this.cache, this.path, this.config.info.flag);
                if (CacheConfig.debug) {
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                }
                return ProxyUtils.buildCacheHeader(fetchCacheEntry, streamWriter.getOffset()).getBytes(ProxyUtils.charset);
            } else {
                throw new ResponseException(checkResponse + StringDecoder.decode("", "") + this.url + StringDecoder.decode("", "") + candidate);
            }
        } finally {
            ProxyUtils.closeQuietly(createRequest.getBody());
        }
    }

    /**
     * Uses the file only when it holds bytes past the current offset. Example: a 500000-byte file
     * with offset 200000 gives remaining 300000 and streams from the file. At offset 500000 it
     * falls through to proxyFromNetwork.
     */
    private void serveFromCache(StreamWriter streamWriter, HostRotator.Candidate candidate) throws FileWriterHelper.WriteException, StreamWriteException, IOException, CancelledException, MismatchException {
        if (this.cacheable) {
            File file = this.dispatcher.getFile(this.path);
            long length = file.length();
            CacheEntry cacheEntry = this.cache.load(this.path, this.config.info.flag);
            int offset = streamWriter.getOffset();
            // Cast to int, so remaining is negative when the file is shorter than the offset.
            int remaining = (int) (length - ((long) offset));
            int cachedSize = cacheEntry == null ? -1 : cacheEntry.size;
            if (length > ((long) streamWriter.getOffset())) {
                if (CacheConfig.debug) {
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                }
                reportRange(true, remaining, cachedSize, (int) length, offset);
                streamFromFile(cacheEntry, file, streamWriter, candidate);
                return;
            }
            reportRange(false, remaining, cachedSize, (int) length, offset);
        } else {
            reportRange(false, 0, 0, 0, streamWriter.getOffset());
        }
        proxyFromNetwork(streamWriter, candidate);
    }

    private void reportRange(boolean fromCache, int remaining, int cachedSize, int fileLength, int offset) {
    }

    /**
     * Sends the header if it is still unsent, then makes sure a cache entry exists, fetching
     * metadata from the network if needed. If the file is shorter than the entry's size it starts
     * a background DownloadTask, then copies file bytes to the client until the offset reaches the
     * target size.
     */
    private void streamFromFile(CacheEntry cacheEntry, File file, StreamWriter streamWriter, HostRotator.Candidate candidate) throws IOException, StreamWriteException, FileWriterHelper.WriteException, CancelledException, MismatchException {
        if (!streamWriter.isHeaderWritten()) {
            byte[] header = loadBytes(cacheEntry, streamWriter, candidate);
            throwIfCancelled();
            if (header == null) {
                return;
            }
            streamWriter.writeHeader(header, 0, header.length);
        }
        FileWriterHelper failures = null;
        if (cacheEntry == null) {
            cacheEntry = this.cache.load(this.path, this.config.info.flag);
            if (cacheEntry == null) {
                if (CacheConfig.debug) {
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                }
                // Called only to fetch and store the metadata; its returned header is discarded
                // because the header has already been written.
                loadBytes(null, streamWriter, candidate);
                cacheEntry = this.cache.load(this.path, this.config.info.flag);
                if (cacheEntry == null) {
                    throw new ResponseException(StringDecoder.decode("", "") + this.url + StringDecoder.decode("", "") + candidate);
                }
            }
        }
        PriorityTask runner;
        // A preloader is needed only while the file is shorter than the full size recorded in the
        // entry.
        if (file.length() < ((long) cacheEntry.size)) {
            BaseDownloadTask downloadTask = this.preloader;
            // A preloader that is still running is reused, and runner stays null so finally does
            // not call get on it.
            if (downloadTask == null || downloadTask.isCancelled() || downloadTask.isComplete()) {
                // The preloader shares the dispatcher, cache and path, so it appends to the same
                // file this loop reads. It only uses the current candidate's url.
                DownloadTask newPreloader = this.preloader = new DownloadTask.Builder().setDispatcher(this.dispatcher).setCache(this.cache).setUrl(this.url).setPath(this.path).setSource(new HostRotator(candidate.url)).setHeaders(this.headers).setConfig(this.config).setCallback(new DownloadTask.TaskCallback() {
                    @Override
                    public void onTaskFinished(DownloadTask task) {
                        // Adds the preloader's byte and time counters to this task's totals.
                        // notifyAll wakes the reader waiting on the lock in the loop below.
                        ProxyTask.this.downloadedBytes.addAndGet(task.downloadedBytes.get());
                        ProxyTask.this.elapsedMillis.addAndGet(task.elapsedMillis.get());
                        synchronized (task.lock) {
                            task.lock.notifyAll();
                        }
                        if (task.isComplete()) {
                            ProxyTask.getVideoPreloader(ProxyTask.this).onNetworkChanged(ProxyTask.this.isLocalSource(), null);
                        }
                    }
                }).build();
                // runner is kept so that the finally block can call get on the background task.
                runner = new PriorityTask<>(newPreloader, null, 10, 1);
                final PriorityTask finalRunner = runner;
                ThreadPools.executeFixed(new NamedRunnable(StringDecoder.decode("", "")) {
                    @Override
                    public void run() {
                        finalRunner.run();
                    }
                });
                if (CacheConfig.debug) {
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                }
            } else {
                runner = null;
            }
        } else {
            runner = null;
        }
        byte[] buffer = new byte[8192];
        try {
            failures = new FileWriterHelper(file, StringDecoder.decode("", ""));
            // Starts reading at the first byte not yet sent to the client.
            failures.seek(streamWriter.getOffset());
            // The end limits the size only when it is positive. Example: entry size 1000000 and
            // end 400000 stop at 400000; end 0 stops at 1000000.
            int size = this.config.info.end > 0 ? Math.min(cacheEntry.size, this.config.info.end) : cacheEntry.size;
            while (streamWriter.getOffset() < size) {
                throwIfCancelled();
                int read = failures.read(buffer);
                // No bytes past the current position yet. Errors recorded by the preloader are
                // rethrown so handleWithRetry can act on them: a mismatch stops every attempt, and
                // a write error turns caching off.
                if (read <= 0) {
                    DownloadTask downloadTask = this.preloader;
                    if (downloadTask != null) {
                        MismatchException mismatchError = downloadTask.getMismatchError();
                        if (mismatchError != null) {
                            throw mismatchError;
                        }
                        FileWriterHelper.WriteException httpError = downloadTask.getWriteError();
                        if (httpError != null) {
                            throw httpError;
                        }
                    }
                    // With no live preloader, no more bytes will arrive, so a ResponseException
                    // sends the retry loop to the next candidate.
                    if (downloadTask == null || downloadTask.isCancelled() || downloadTask.isComplete()) {
                        if (CacheConfig.debug) {
                            StringDecoder.decode("", "");
                            StringDecoder.decode("", "");
                        }
                        throw new ResponseException(StringDecoder.decode("", "") + this.url + StringDecoder.decode("", "") + candidate);
                    }
                    throwIfCancelled();
                    // Wait for the background download to append more data to the file
                    synchronized (downloadTask.lock) {
                        try {
                            // The wait is capped at 1000 ms, so the loop rechecks cancellation and
                            // the preloader's state even when no notify comes.
                            downloadTask.lock.wait(1000L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    streamWriter.writeBody(buffer, 0, read);
                }
                throwIfCancelled();
            }
            if (CacheConfig.debug) {
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                streamWriter.getOffset();
                StringDecoder.decode("", "");
            }
            // Reached only after every byte up to size has been written.
            complete();
        } finally {
            if (failures != null) {
                failures.close();
            }
            // get is called on the background task, and any Throwable from it is printed rather
            // than thrown.
            if (runner != null) {
                try {
                    runner.get();
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
    }

    /**
     * Releases any preloader first, then requests the range from the current offset to the
     * configured end. It sends the bytes to the client and, when possible, also writes them into
     * the temp file. Byte and time counters are added in finally, even when the transfer fails.
     */
    private void proxyFromNetwork(StreamWriter streamWriter, HostRotator.Candidate candidate) throws StreamWriteException, IOException, CancelledException, MismatchException {
        releasePreloader();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        int offset = streamWriter.getOffset();
        AbstractResponse createRequest = createRequest(candidate, offset, this.config.info.end, StringDecoder.decode("", ""));
        if (createRequest == null) {
            return;
        }
        FileWriterHelper failures = null;
        int received = 0;
        try {
            String checkResponse = ProxyUtils.checkResponse(createRequest, false, true);
            if (checkResponse != null) {
                throw new ResponseException(checkResponse + StringDecoder.decode("", "") + this.url + StringDecoder.decode("", "") + candidate);
            }
            CacheEntry load = this.cache.load(this.path, getType());
            int contentLength = ProxyUtils.getContentLength(createRequest);
            // Example: a stored size of 1000000 against a content length of 999000 throws
            // MismatchException, which makes handleWithRetry return false.
            if (load != null && load.size != contentLength) {
                if (CacheConfig.debug) {
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                }
                throw new MismatchException(StringDecoder.decode("", "") + load.size
                        + StringDecoder.decode("", "") + contentLength
                        + StringDecoder.decode("", "") + this.url
                        + StringDecoder.decode("", "") + candidate
                        + StringDecoder.decode("", "") + load.etag);
            }
            if (!streamWriter.isHeaderWritten()) {
                String buildRequestHeader = ProxyUtils.buildRequestHeader(createRequest, offset);
                throwIfCancelled();
                byte[] bytes = buildRequestHeader.getBytes(ProxyUtils.charset);
                streamWriter.writeHeader(bytes, 0, bytes.length);
            }
            throwIfCancelled();
            File tempFile = this.dispatcher.getTempFile(this.path);
            // Caching continues only if the temp file already reaches the current offset, so that
            // writing at the offset leaves no gap in the file.
            if (!this.cacheable || tempFile == null || tempFile.length() < ((long) streamWriter.getOffset())) {
                if (CacheConfig.debug) {
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                    tempFile.length();
                    StringDecoder.decode("", "");
                    streamWriter.getOffset();
                }
            } else {
                // Stores the response metadata before any body bytes are written into the temp
                // file.
                ProxyUtils.fetchAvFormatContext(createRequest, this.cache, this.path, this.config.info.flag);
                try {
                    failures = new FileWriterHelper(tempFile, StringDecoder.decode("", ""));
                    failures.seek(streamWriter.getOffset());
                } catch (FileWriterHelper.WriteException e) {
                    e.printStackTrace();
                    failures = null;
                }
                if (CacheConfig.debug) {
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                    tempFile.length();
                    StringDecoder.decode("", "");
                    streamWriter.getOffset();
                }
            }
            CacheEntry current = this.cache.load(this.path, getType());
            // totalSize is 0 when no entry is stored; it is passed to updateProgress along with
            // each new offset.
            int totalSize = current == null ? 0 : current.size;
            byte[] buffer = new byte[8192];
            InputStream body = createRequest.getBody();
            while (true) {
                int read = body.read(buffer);
                // A negative read means end of stream. A zero read writes nothing and only
                // rechecks cancellation.
                if (read < 0) {
                    break;
                }
                throwIfCancelled();
                if (read > 0) {
                    streamWriter.writeBody(buffer, 0, read);
                    received += read;
                    if (failures != null) {
                        try {
                            failures.write(buffer, 0, read);
                        } catch (Throwable th) {
                            // Stop caching to the file but keep serving the stream
                            failures.close();
                            if (CacheConfig.debug) {
                                StringDecoder.decode("", "");
                                StringDecoder.decode("", "");
                                Log.getStackTraceString(th);
                            }
                            failures = null;
                        }
                    }
                    updateProgress(totalSize, streamWriter.getOffset());
                }
                throwIfCancelled();
            }
            if (CacheConfig.debug) {
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
            }
            complete();
        } finally {
            ProxyUtils.closeQuietly(createRequest.getBody());
            if (failures != null) {
                failures.close();
            }
            // received counts only the body bytes taken from this response.
            this.downloadedBytes.addAndGet(received);
            this.elapsedMillis.addAndGet(SystemClock.elapsedRealtime() - elapsedRealtime);
        }
    }

    @Override
    public void cancel() {
        super.cancel();
        releasePreloader();
    }

    /**
     * onStart fires after the request is parsed, and onFinish fires after the socket is closed.
     * Neither fires when openResponse returns null.
     */
    public interface Listener {
        void onStart(ProxyTask task);

        void onFinish(ProxyTask task);
    }

    /**
     * socket and source are required. Their setters reject null with IllegalArgumentException, and
     * build checks them again because the fields are public and can be set directly. config has no
     * setter.
     */
    public static final class Builder {
        public BaseCacheSource config;
        public ProxyTask.Listener listener;
        public Socket socket;
        public CacheDatabase source;

        public ProxyTask.Builder setSource(CacheDatabase inputStream) {
            if (inputStream != null) {
                this.source = inputStream;
                return this;
            }
            throw new IllegalArgumentException(StringDecoder.decode("", ""));
        }

        public ProxyTask.Builder setSocket(Socket socket) {
            if (socket != null) {
                this.socket = socket;
                return this;
            }
            throw new IllegalArgumentException(StringDecoder.decode("", ""));
        }

        public ProxyTask.Builder setListener(ProxyTask.Listener listener) {
            this.listener = listener;
            return this;
        }

        public ProxyTask build() {
            if (this.source == null || this.socket == null) {
                throw new IllegalArgumentException();
            }
            return new ProxyTask(this);
        }
    }

    /**
     * offset starts at the requested start byte and moves forward only with body bytes, never with
     * header bytes. Example: with start 1000, writing an 8192-byte body block makes it 9192.
     */
    public static class StreamWriter {
        private final OutputStream out;
        private int offset;
        private boolean headerWritten;

        public StreamWriter(OutputStream outputStream, int offset) {
            this.out = outputStream;
            this.offset = offset;
        }

        public boolean isHeaderWritten() {
            return this.headerWritten;
        }

        /**
         * Calls made after one successful write are ignored. If the write fails, headerWritten
         * stays false and the IOException is wrapped in a StreamWriteException.
         */
        public void writeHeader(byte[] buffer, int off, int len) throws StreamWriteException {
            if (!this.headerWritten) {
                try {
                    this.out.write(buffer, off, len);
                    this.headerWritten = true;
                } catch (IOException e) {
                    throw new StreamWriteException(e);
                }
            }
        }

        /**
         * offset is advanced only after the write succeeds, so a failed write leaves the resume
         * position unchanged.
         */
        public void writeBody(byte[] buffer, int off, int len) throws StreamWriteException {
            try {
                this.out.write(buffer, off, len);
                this.offset += len;
            } catch (IOException e) {
                throw new StreamWriteException(e);
            }
        }

        public int getOffset() {
            return this.offset;
        }
    }
}
