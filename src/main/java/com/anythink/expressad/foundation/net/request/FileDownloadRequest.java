/*
 * Downloads a response body into a temp file whose path is derived from the target's path, then
 * moves it into place. processResponseBody streams bytes into the temp file, reports progress to
 * the NetworkResponse and returns null, since the body lives on disk. parseNetworkResponse then
 * renames the temp file onto the target and maps each failure to an error code. Both methods share
 * targetFile and tempFile, so processResponseBody must run before parseNetworkResponse.
 */
package com.anythink.expressad.foundation.net.request;

import android.support.v4.media.ResourceHelper;
import android.text.TextUtils;

import com.anythink.expressad.foundation.net.NetResponse;
import com.anythink.expressad.foundation.net.NetworkResponse;
import com.anythink.expressad.foundation.net.Request;
import com.anythink.expressad.foundation.core.net.error.ErrorInfo;
import com.anythink.expressad.foundation.request.executor.HttpStackResponse;
import com.anythink.expressad.foundation.request.executor.NetRawResponse;
import com.anythink.expressad.foundation.net.util.HeaderUtils;
import strings.StringDecoder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.zip.GZIPInputStream;

/**
 * 文件下载请求
 */
public class FileDownloadRequest extends Request<Void> {
    private static String tag;
    private File targetFile;
    private File tempFile;

    static {
        tag = StringDecoder.decode("", "");
        tag = "";
    }

    public FileDownloadRequest(File file, String str) {
        super(str);
        this.targetFile = file;
        // The temp path is the target's path string passed through ResourceHelper.buildWithSuffix
        // with two empty strings.
        this.tempFile = new File(ResourceHelper.buildWithSuffix("", "", new StringBuilder().append(file)));
    }

    /**
     * 获取优先级
     */
    @Override
    public final int getPriority() {
        // Every download gets the same fixed priority of 1.
        return 1;
    }

    @Override
    public final byte[] processResponseBody(HttpStackResponse response, NetworkResponse networkResponse) throws IOException {
        long contentLength;
        byte[] body = null;
        // A missing or empty header value gives contentLength 0, which turns off the
        // already-complete shortcut below. A non-numeric value makes Long.valueOf throw
        // NumberFormatException out of this method.
        String value = HeaderUtils.getValue(response.getHeaders(), StringDecoder.decode("", ""));
        if (TextUtils.isEmpty(value)) {
            contentLength = 0;
        } else {
            contentLength = Long.valueOf(value);
        }
        // the target file is already complete: move it to the temp file so parsing renames it back
        if (contentLength > 0 && this.targetFile.length() == contentLength) {
            this.targetFile.renameTo(this.tempFile);
            // Progress jumps straight to complete without reading the stream. For example,
            // contentLength 5000 gives onProgress(this, 5000, 5000).
            networkResponse.onProgress(this, contentLength, contentLength);
        } else {
            RandomAccessFile randomAccessFile = new RandomAccessFile(this.tempFile.getAbsolutePath(), StringDecoder.decode("", ""));
            // Truncating to zero throws away any bytes left from an earlier attempt, so writing
            // always starts at byte 0 of the temp file.
            randomAccessFile.setLength(0);
            long downloaded = 0;
            InputStream inputStream = null;
            try {
                inputStream = response.getStream();
                // The stream is wrapped in a GZIPInputStream only when HeaderUtils.isStatusOk
                // returns true for the headers and the stream is not already one.
                if (HeaderUtils.isStatusOk(response.getHeaders()) && !(inputStream instanceof GZIPInputStream)) {
                    inputStream = new GZIPInputStream(inputStream);
                }
                // Data is copied in 6144-byte chunks. For example, a 10000-byte body read in full
                // buffers reports downloaded values of 6144 and then 10000.
                byte[] buffer = new byte[6144];
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    randomAccessFile.write(buffer, 0, read);
                    downloaded += (long) read;
                    networkResponse.onProgress(this, contentLength, downloaded);
                    // Cancellation is checked only after a chunk has been written, so one more
                    // chunk can land in the temp file. onComplete is signalled before the loop
                    // exits.
                    if (isCanceled()) {
                        networkResponse.onComplete(this);
                        break;
                    }
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
                randomAccessFile.close();
            } catch (Throwable t) {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception e2) {
                        e2.getMessage();
                    }
                }
                randomAccessFile.close();
                throw t;
            }
        }
        return body;
    }

    @Override
    public final NetResponse<Void> parseNetworkResponse(NetRawResponse response) {
        if (!isCanceled()) {
            // A canceled request reports code -2. Otherwise an unreadable or empty temp file, or a
            // failed rename onto the target, reports code 4. Success carries a null result.
            if (!this.tempFile.canRead() || this.tempFile.length() <= 0) {
                return NetResponse.error(new ErrorInfo(4, response));
            } else if (this.tempFile.renameTo(this.targetFile)) {
                return NetResponse.success(null, response);
            } else {
                return NetResponse.error(new ErrorInfo(4, response));
            }
        } else {
            return NetResponse.error(new ErrorInfo(-2, response));
        }
    }

}
