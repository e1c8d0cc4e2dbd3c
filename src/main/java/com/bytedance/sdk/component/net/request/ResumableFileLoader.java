/*
 * Downloads a URL into a cache file, keeping partial data in a temp file in the same directory so
 * a later attempt can continue from the bytes already stored. setCacheFiles must run first: both
 * download paths refuse to start while either file field is null. downloadAsync reports through a
 * DownloadListener2 and downloadSync returns an HttpResponse or null, but both follow the same
 * steps. A non-empty cache file is returned at once; otherwise a request is sent with a header
 * built from the temp file's length. The response headers decide whether the body is appended at
 * that offset or overwrites the temp file, and the temp file is renamed to the cache file once its
 * length matches the expected total.
 */
package com.bytedance.sdk.component.net.request;

import android.support.v4.media.BuilderHelper;
import android.support.v4.media.ResourceHelper;
import android.text.TextUtils;

import com.bytedance.sdk.component.http.client.Call;
import com.bytedance.sdk.component.http.client.Callback;
import com.bytedance.sdk.component.http.client.ClientConfig;
import com.bytedance.sdk.component.http.client.Headers;
import com.bytedance.sdk.component.http.client.Request;
import com.bytedance.sdk.component.http.client.Response2;
import com.bytedance.sdk.component.net.HttpResponse;
import com.bytedance.sdk.component.net.callback.DownloadListener2;
import com.bytedance.sdk.component.download.log.Logger2;
import strings.Strings;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public class ResumableFileLoader extends AbstractCacheLoader {
    /**
     * The finished download; a non-empty file here short-circuits both download methods. Public
     * and null until setCacheFiles runs.
     */
    public File cacheFile;
    /**
     * Holds partial data between attempts; its length is the resume offset sent with the next
     * request.
     */
    public File tempFile;

    /**
     * Public wrappers around the private header helpers below, so the anonymous Callback inside
     * downloadAsync can call them.
     */
    public static long getContentLength(Map<String, String> headers) {
        return parseContentLength(headers);
    }

    public static boolean isResumable(Map<String, String> headers) {
        return checkResumable(headers);
    }

    public static boolean isGzipEncoded(Map<String, String> headers) {
        return hasGzipEncoding(headers);
    }

    private static boolean hasGzipEncoding(Map<String, String> headers) {
        // True only when one header's value equals a fixed value; the result decides whether the
        // body stream is wrapped in a GZIPInputStream.
        return TextUtils.equals(headers.get(Strings.decode("", "")), Strings.decode("", ""));
    }

    /**
     * Returns true if either of two headers equals a fixed value, or if a third header (or a
     * fallback fourth when the third is empty) starts with a fixed prefix. The callers use a true
     * result to append at the current temp length instead of truncating.
     */
    private static boolean checkResumable(Map<String, String> headers) {
        if (TextUtils.equals(headers.get(Strings.decode("", "")), Strings.decode("", ""))) {
            return true;
        }
        if (TextUtils.equals(headers.get(Strings.decode("", "")), Strings.decode("", ""))) {
            return true;
        }
        String rangeContentLengthStr = headers.get(Strings.decode("", ""));
        if (TextUtils.isEmpty(rangeContentLengthStr)) {
            rangeContentLengthStr = headers.get(Strings.decode("", ""));
        }
        if (rangeContentLengthStr != null && rangeContentLengthStr.startsWith(Strings.decode("", ""))) {
            return true;
        }
        return false;
    }

    private static long parseContentLength(Map<String, String> headers) {
        String contentLengthStr;
        // The first of two header names that is present wins, even if its value is empty; the
        // second is consulted only when the first key is absent.
        if (headers.containsKey(Strings.decode("", ""))) {
            contentLengthStr = headers.get(Strings.decode("", ""));
        } else if (headers.containsKey(Strings.decode("", ""))) {
            contentLengthStr = headers.get(Strings.decode("", ""));
        } else {
            contentLengthStr = null;
        }
        // A missing or empty value yields 0, which callers treat as an unknown length.
        if (TextUtils.isEmpty(contentLengthStr)) {
            return 0L;
        }
        long contentLength = 0L;
        // Non-numeric text such as "abc" throws inside Long.valueOf; the exception is swallowed
        // and 0 is returned.
        try {
            if (contentLengthStr != null) {
                contentLength = Long.valueOf(contentLengthStr);
            }
        } catch (Throwable th) {
        }
        return contentLength;
    }

    /**
     * Static entry point so the anonymous callback can delete both files of its enclosing loader.
     */
    public static void cleanUp(ResumableFileLoader loader) {
        loader.deleteCacheFiles();
    }

    /**
     * Each delete has its own try so a failure on the cache file, including a null field, does not
     * stop the temp file from being deleted.
     */
    private void deleteCacheFiles() {
        try {
            this.cacheFile.delete();
        } catch (Throwable th) {
        }
        try {
            this.tempFile.delete();
        } catch (Throwable th2) {
        }
    }

    public void setCacheFiles(String dirPath, String fileName) {
        File cacheDir = new File(dirPath);
        // A regular file at the directory path would block mkdirs, so it is removed first.
        if (cacheDir.isFile()) {
            cacheDir.delete();
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        // Both files live in dirPath; the temp name is derived from fileName through the helpers,
        // and sharing one directory lets renameTo move the finished temp file into place.
        this.cacheFile = new File(dirPath, fileName);
        this.tempFile = new File(dirPath, ResourceHelper.buildWithSuffix("", "", BuilderHelper.newBuilder(fileName)));
    }

    public void downloadAsync(final DownloadListener2 listener) {
        // Without file targets there is nowhere to write, so the call fails immediately, or
        // returns silently when there is no listener.
        if (this.cacheFile == null || this.tempFile == null) {
            if (listener != null) {
                listener.onFailure(this, new IOException(Strings.decode("", "")));
                return;
            }
            return;
        }
        // A non-empty cache file is reported as a synthetic 200 response with the same time for
        // request and response, and no network call is made.
        if (this.cacheFile.exists() && this.cacheFile.length() != 0 && listener != null) {
            long now = System.currentTimeMillis();
            HttpResponse cacheResponse = new HttpResponse(true, 200, Strings.decode("", ""), null, null, now, now);
            cacheResponse.setFile(this.cacheFile);
            listener.onSuccess(this, cacheResponse);
            return;
        }
        // File.length() returns 0 when the temp file does not exist, so a fresh download starts
        // from offset 0.
        final long currentLength = this.tempFile.length();
        final long finalLength = currentLength < 0 ? 0L : currentLength;
        Request.Builder builder = new Request.Builder();
        builder.tag(getTag());
        // The header value embeds finalLength, the number of bytes already in the temp file.
        addHeader(Strings.decode("", ""), Strings.decode("", "") + finalLength + Strings.decode("", ""));
        if (TextUtils.isEmpty(this.url)) {
            listener.onFailure(this, new IOException(Strings.decode("", "")));
            return;
        }
        try {
            builder.url(this.url);
        } catch (IllegalArgumentException e) {
            listener.onFailure(this, new IOException(Strings.decode("", "")));
            return;
        }
        applyHeaders(builder);
        // The request is sent asynchronously and the result arrives in one of the two callback
        // methods below.
        client.newCall(builder.get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure deletes both files, so the next attempt starts from zero.
                if (listener != null) {
                    listener.onFailure(ResumableFileLoader.this, e);
                }
                ResumableFileLoader.cleanUp(ResumableFileLoader.this);
            }

            @Override
            public void onResponse(Call call, Response2 response) throws IOException {
                // All handling of the response, including writing the file, happens only when a
                // listener is present.
                if (listener != null) {
                    Map<String, String> headers = new HashMap<>();
                    if (response != null) {
                        Headers headersRaw = response.headers();
                        if (headersRaw != null) {
                            // Headers are copied into a HashMap, so a repeated name keeps only its
                            // last value and later lookups match names exactly as the server sent
                            // them.
                            for (int i = 0; i < headersRaw.size(); i++) {
                                headers.put(headersRaw.name(i), headersRaw.value(i));
                            }
                        }
                        HttpResponse httpResponse = new HttpResponse(response.isSuccessful(), response.code(), response.message(), headers, null, response.requestTime(), response.responseTime());
                        if (response.isSuccessful()) {
                            // A positive body length is preferred; otherwise the length is parsed
                            // from the headers, and 0 means unknown.
                            long responseContentLength = response.body().contentLength();
                            long contentLengthFromHeaders = responseContentLength > 0 ? responseContentLength : ResumableFileLoader.getContentLength(headers);
                            boolean isResumable = ResumableFileLoader.isResumable(headers);
                            if (isResumable) {
                                // When continuing, the total is the body length plus the bytes
                                // already on disk, e.g. 1000 stored + 500 sent = 1500.
                                contentLengthFromHeaders += finalLength;
                                String rangeContent = headers.get(Strings.decode("", ""));
                                if (!TextUtils.isEmpty(rangeContent)) {
                                    // The expected string embeds the start offset and the last
                                    // byte index, e.g. 1000 and 1499 in the example above; if the
                                    // header does not contain it, the stored data cannot be
                                    // trusted and both files are deleted.
                                    String expected = Strings.decode("", "") + finalLength + Strings.decode("", "") + (contentLengthFromHeaders - 1);
                                    if (TextUtils.indexOf(rangeContent, expected) == -1) {
                                        ResumableFileLoader.cleanUp(ResumableFileLoader.this);
                                        listener.onFailure(ResumableFileLoader.this, new IOException(Strings.decode("", "") + expected + Strings.decode("", "") + rangeContent + Strings.decode("", "") + ResumableFileLoader.this.tempFile + Strings.decode("", "")));
                                        return;
                                    }
                                }
                            }
                            // If the temp file already has the full expected length, it is renamed
                            // and reported without reading the body.
                            if (contentLengthFromHeaders > 0 && ResumableFileLoader.this.tempFile.exists() && ResumableFileLoader.this.tempFile.length() == contentLengthFromHeaders) {
                                if (ResumableFileLoader.this.tempFile.renameTo(ResumableFileLoader.this.cacheFile)) {
                                    ResumableFileLoader.this.notifyProgress(contentLengthFromHeaders, contentLengthFromHeaders, listener);
                                    httpResponse.setFile(ResumableFileLoader.this.cacheFile);
                                    listener.onSuccess(ResumableFileLoader.this, httpResponse);
                                    return;
                                } else {
                                    listener.onFailure(ResumableFileLoader.this, new IOException(Strings.decode("", "")));
                                    return;
                                }
                            }
                            RandomAccessFile randomAccessFile = null;
                            long startPosition = 0;
                            try {
                                // The temp file is opened with an encoded mode string; an
                                // exception here is swallowed and leaves randomAccessFile null,
                                // which the catch further down then handles.
                                randomAccessFile = new RandomAccessFile(ResumableFileLoader.this.tempFile, Strings.decode("", ""));
                                if (isResumable) {
                                    // Appending starts at the stored length, so bytes written
                                    // earlier are kept.
                                    randomAccessFile.seek(finalLength);
                                    startPosition = finalLength;
                                } else {
                                    // Without a resumable response the temp file is truncated, so
                                    // the whole body overwrites it.
                                    randomAccessFile.setLength(0L);
                                }
                            } catch (Throwable th) {
                            }
                            InputStream inputStream = null;
                            try {
                                inputStream = response.body().byteStream();
                                // The stream is wrapped only when the gzip header check passes and
                                // it is not already a GZIPInputStream.
                                if (ResumableFileLoader.isGzipEncoded(headers) && !(inputStream instanceof GZIPInputStream)) {
                                    inputStream = new GZIPInputStream(inputStream);
                                }
                                byte[] buffer = new byte[16384];
                                int offset = 0;
                                long fileWritePosIndex = startPosition;
                                long readCount = 0;
                                while (true) {
                                    // Each read fills only the free part of the 16 KB buffer, so
                                    // offset never exceeds 16384.
                                    int read = inputStream.read(buffer, offset, 16384 - offset);
                                    if (read == -1) {
                                        break;
                                    }
                                    offset += read;
                                    readCount += read;
                                    // Flush once the buffer is full or the expected end is reached
                                    boolean needFlush = readCount % 16384 == 0 || readCount == contentLengthFromHeaders - finalLength;
                                    if (needFlush) {
                                        randomAccessFile.seek(fileWritePosIndex);
                                        randomAccessFile.write(buffer, 0, offset);
                                        fileWritePosIndex += offset;
                                        offset = 0;
                                    }
                                    // Progress counts the bytes already stored plus those read in
                                    // this attempt, against the full expected total.
                                    ResumableFileLoader.this.notifyProgress(finalLength + readCount, contentLengthFromHeaders, listener);
                                }
                                // Write whatever is still buffered
                                if (offset != 0) {
                                    randomAccessFile.seek(fileWritePosIndex);
                                    randomAccessFile.write(buffer, 0, offset);
                                }
                                if (!isResumable) {
                                    // For a non-resumed download the actual file length becomes
                                    // the total, so the check below succeeds whenever something
                                    // was written.
                                    contentLengthFromHeaders = ResumableFileLoader.this.tempFile.length();
                                }
                                if (contentLengthFromHeaders > 0 && ResumableFileLoader.this.tempFile.exists() && ResumableFileLoader.this.tempFile.length() == contentLengthFromHeaders) {
                                    if (ResumableFileLoader.this.tempFile.renameTo(ResumableFileLoader.this.cacheFile)) {
                                        ResumableFileLoader.this.notifyProgress(contentLengthFromHeaders, contentLengthFromHeaders, listener);
                                        httpResponse.setFile(ResumableFileLoader.this.cacheFile);
                                        listener.onSuccess(ResumableFileLoader.this, httpResponse);
                                    } else {
                                        listener.onFailure(ResumableFileLoader.this, new IOException(Strings.decode("", "")));
                                    }
                                } else {
                                    // The failure message ends with whether the temp length
                                    // matched the expected total.
                                    listener.onFailure(ResumableFileLoader.this, new IOException(Strings.decode("", "") + (ResumableFileLoader.this.tempFile.length() == contentLengthFromHeaders)));
                                }
                            } catch (Throwable ex) {
                                Logger2.log(Strings.decode("", ""));
                                ex.printStackTrace();
                                listener.onFailure(ResumableFileLoader.this, new IOException(ex.getMessage()));
                                // After a read or write error, the temp file is kept only when
                                // data was being appended, so a later attempt can continue;
                                // otherwise both files are deleted.
                                if (!isResumable) {
                                    ResumableFileLoader.cleanUp(ResumableFileLoader.this);
                                }
                            } finally {
                                if (inputStream != null) {
                                    try {
                                        inputStream.close();
                                    } catch (Throwable th2) {
                                        Logger2.log(Strings.decode("", ""));
                                    }
                                }
                                try {
                                    // close is attempted even if the file never opened; any
                                    // exception, including a null reference, is logged and
                                    // ignored.
                                    randomAccessFile.close();
                                } catch (Throwable th3) {
                                    Logger2.log(Strings.decode("", ""));
                                }
                            }
                        } else {
                            // A non-2xx status is passed to onSuccess with an HttpResponse whose
                            // success flag is false and no file attached.
                            listener.onSuccess(ResumableFileLoader.this, httpResponse);
                        }
                    }
                }
            }
        });
    }

    /**
     * Follows the same steps as downloadAsync but blocks on the call and signals every failure by
     * returning null.
     */
    public HttpResponse downloadSync() {
        if (this.cacheFile == null || this.tempFile == null) {
            return null;
        }
        if (this.cacheFile.exists() && this.cacheFile.length() != 0) {
            long now = System.currentTimeMillis();
            HttpResponse httpResponse = new HttpResponse(true, 200, Strings.decode("", ""), null, null, now, now);
            httpResponse.setFile(this.cacheFile);
            return httpResponse;
        }
        // Clamped to 0 like finalLength in downloadAsync; this value sets the header offset and
        // the seek position.
        long startLength = this.tempFile.length();
        if (startLength < 0) {
            startLength = 0L;
        }
        Request.Builder builder = new Request.Builder();
        builder.tag(getTag());
        addHeader(Strings.decode("", ""), Strings.decode("", "") + startLength + Strings.decode("", ""));
        if (TextUtils.isEmpty(this.url)) {
            Strings.decode("", "");
            Strings.decode("", "");
            return null;
        }
        try {
            builder.url(this.url);
        } catch (IllegalArgumentException e) {
            Strings.decode("", "");
            Strings.decode("", "");
            return null;
        }
        applyHeaders(builder);
        Request build = builder.get().build();
        try {
            Response2 executeSync = client.newCall(build).execute();
            // A missing or unsuccessful response returns null without touching the files.
            if (executeSync == null || !executeSync.isSuccessful()) {
                return null;
            }
            Map<String, String> headers = new HashMap<>();
            Headers headersRaw = executeSync.headers();
            if (headersRaw != null) {
                for (int i = 0; i < headersRaw.size(); i++) {
                    headers.put(headersRaw.name(i), headersRaw.value(i));
                }
            }
            HttpResponse completeResponse = new HttpResponse(executeSync.isSuccessful(), executeSync.code(), executeSync.message(), headers, null, executeSync.requestTime(), executeSync.responseTime());
            long contentLength = executeSync.body().contentLength();
            if (contentLength <= 0) {
                contentLength = getContentLength(headers);
            }
            // The temp length is read again here and added to the body length when continuing,
            // giving the total expected size.
            long fileLength = this.tempFile.length();
            boolean resumable = isResumable(headers);
            if (resumable) {
                contentLength += fileLength;
                String rangeStr = headers.get(Strings.decode("", ""));
                if (!TextUtils.isEmpty(rangeStr)) {
                    String rangeExpected = Strings.decode("", "") + fileLength + Strings.decode("", "") + (contentLength - 1);
                    // A header that does not contain the expected offset and last byte index
                    // invalidates the stored bytes, so both files are deleted.
                    if (TextUtils.indexOf(rangeStr, rangeExpected) == -1) {
                        Logger2.verboseLog(Strings.decode("", ""), Strings.decode("", "") + rangeExpected + Strings.decode("", "") + rangeStr + Strings.decode("", "") + this.tempFile + Strings.decode("", ""));
                        deleteCacheFiles();
                        return null;
                    }
                }
            }
            // A temp file that already has the full length is renamed without reading the body; a
            // failed rename returns null.
            if (contentLength > 0 && this.tempFile.exists() && this.tempFile.length() == contentLength) {
                if (this.tempFile.renameTo(this.cacheFile)) {
                    completeResponse.setFile(this.cacheFile);
                    return completeResponse;
                }
                Logger2.verboseLog(Strings.decode("", ""), Strings.decode("", ""));
                return null;
            }
            RandomAccessFile file = null;
            long writePosition;
            try {
                // If opening fails, writePosition falls back to 0 and file stays null, so the
                // first write throws and lands in the catch below.
                file = new RandomAccessFile(this.tempFile, Strings.decode("", ""));
                if (resumable) {
                    file.seek(startLength);
                    writePosition = startLength;
                } else {
                    file.setLength(0L);
                    writePosition = 0;
                }
            } catch (Throwable th) {
                writePosition = 0;
            }
            InputStream inputStream = null;
            try {
                inputStream = executeSync.body().byteStream();
                if (hasGzipEncoding(headers) && !(inputStream instanceof GZIPInputStream)) {
                    inputStream = new GZIPInputStream(inputStream);
                }
                byte[] buffer = new byte[16384];
                int offset = 0;
                long readCount = 0;
                int read;
                while (true) {
                    read = inputStream.read(buffer, offset, 16384 - offset);
                    if (read == -1) {
                        break;
                    }
                    offset += read;
                    readCount += read;
                    // Flush once the buffer is full or the expected end is reached
                    boolean needFlush = readCount % 16384 == 0 || readCount == contentLength - startLength;
                    if (needFlush) {
                        file.seek(writePosition);
                        file.write(buffer, 0, offset);
                        writePosition += offset;
                        offset = 0;
                    }
                }
                // Write whatever is still buffered
                if (read != 0) {
                    file.seek(writePosition);
                    file.write(buffer, 0, offset);
                }
                // The actual file length becomes the total when the download overwrote the file or
                // started from an empty temp file.
                if (!resumable || startLength == 0) {
                    contentLength = this.tempFile.length();
                }
                // Only a non-empty temp file whose length equals the total is renamed; a failed
                // rename returns null and leaves the temp file in place.
                if (contentLength > 0 && this.tempFile.exists() && this.tempFile.length() == contentLength) {
                    if (this.tempFile.renameTo(this.cacheFile)) {
                        completeResponse.setFile(this.cacheFile);
                        return completeResponse;
                    }
                    return null;
                }
                Logger2.verboseLog(Strings.decode("", ""), Strings.decode("", "") + (this.tempFile.length() == contentLength));
                return null;
            } catch (Throwable ex) {
                Logger2.log(Strings.decode("", ""));
                ex.printStackTrace();
                // As in downloadAsync, partial data survives a stream error only when it was being
                // appended.
                if (!resumable) {
                    deleteCacheFiles();
                }
                return null;
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Throwable th2) {
                        Logger2.log(Strings.decode("", ""));
                    }
                }
                try {
                    // Called even when file is null; the exception is logged and ignored.
                    file.close();
                } catch (Throwable th3) {
                    Logger2.log(Strings.decode("", ""));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            deleteCacheFiles();
            return null;
        }
    }

    /**
     * Does nothing without a listener, so callers can pass null safely.
     */
    public void notifyProgress(long current, long total, DownloadListener2 listener) {
        if (listener != null) {
            listener.onProgress(this, current, total);
        }
    }

    /**
     * Passes the client configuration to the superclass, which supplies the url, client, tag and
     * header handling used above.
     */
    public ResumableFileLoader(ClientConfig builder) {
        super(builder);
    }
}
