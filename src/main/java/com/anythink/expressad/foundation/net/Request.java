/*
 * Base class for a typed network request carrying URL, method, callback listener, headers, retry
 * policy, cancel flag, tag, owning queue and sequence number. RequestQueue.add stamps the queue
 * and sequence before execution. RequestExecutor checks the cancel flag and calls
 * parseNetworkResponse, which subclasses implement. getBody and writeBody supply a request body
 * when overridden. Listener notifications are skipped when no listener is set. compareTo orders
 * higher priority first, then lower sequence.
 */
package com.anythink.expressad.foundation.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;

import com.anythink.expressad.foundation.core.net.error.ErrorInfo;
import com.anythink.expressad.foundation.request.executor.HttpStackResponse;
import com.anythink.expressad.foundation.request.executor.NetRawResponse;
import com.anythink.expressad.foundation.net.util.HeaderUtils;
import strings.StringDecoder;

public abstract class Request<T> implements Comparable {
    private static String TAG;

    static {
        TAG = StringDecoder.decode("", "");
        TAG = "";
    }

    private final String url;
    private final int method;
    public NetCallback<T> listener;
    private final boolean shouldCache;
    /**
     * ConcurrentHashMap rejects null keys and values, so putHeader with either null throws
     * NullPointerException.
     */
    public ConcurrentHashMap<String, String> headers = new ConcurrentHashMap<String, String>();
    private RetryPolicy retryPolicy;
    /**
     * Set by cancel() and read by RequestExecutor once before execution, so cancelling after that
     * check does not stop a running request.
     */
    private boolean canceled = false;
    private Object tag;
    private RequestQueue requestQueue;
    /**
     * Stays null until RequestQueue.add assigns it. compareByPriority unboxes it, so both requests
     * being compared must have been added to a queue.
     */
    private Integer sequence;

    /**
     * Integer method codes. Request(String) uses 0, which is GET.
     */
    public interface HttpMethod {
        int GET = 0;
        int POST = 1;
        int PUT = 2;
        int DELETE = 3;
        int HEAD = 4;
        int OPTIONS = 5;
        int TRACE = 6;
        int PATCH = 7;
    }

    /**
     * A larger value sorts earlier in compareByPriority. Every request reports NORMAL unless
     * getPriority is overridden.
     */
    public final class Priority {
        public static final int LOW = 1;
        public static final int NORMAL = 2;
        public static final int HIGH = 3;
        public static final int IMMEDIATE = 4;

        private Priority() {
        }
    }

    private static void reserved1() {}

    private static void reserved2() {}

    public Request(int method, String url, NetCallback<T> listener) {
        this.url = url;
        this.method = method;
        this.listener = listener;
        this.shouldCache = false;
        this.retryPolicy = new DefaultRetryPolicy();
    }

    public Request(int method, String url, NetCallback<T> listener, boolean shouldCache) {
        this.url = url;
        this.method = method;
        this.listener = listener;
        this.shouldCache = shouldCache;
        this.retryPolicy = new DefaultRetryPolicy();
    }

    public Request(String url) {
        this.listener = null;
        this.url = url;
        // Method 0 is HttpMethod.GET. No listener is set, so the notify methods do nothing until
        // setListener is called.
        this.method = 0;
        this.shouldCache = false;
        this.retryPolicy = new DefaultRetryPolicy();
    }

    private Request<?> setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public final Object getTag() {
        return this.tag;
    }

    public final Request<?> setRequestQueue(RequestQueue queue) {
        this.requestQueue = queue;
        return this;
    }

    public final Request<?> setSequence(int sequence) {
        this.sequence = sequence;
        return this;
    }

    public final int getMethod() {
        return this.method;
    }

    public final void cancel() {
        this.canceled = true;
    }

    public final boolean isCanceled() {
        return this.canceled;
    }

    public final Map<String, String> getHeaders() {
        return this.headers;
    }

    public final void addHeaders(Map<String, String> headers) {
        // Each entry goes through putHeader, so an incoming key replaces any existing value for
        // that key.
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            putHeader(entry.getKey(), entry.getValue());
        }
    }

    public final void putHeader(String key, String value) {
        removeHeader(key);
        headers.put(key, value);
    }

    private void removeHeader(String key) {
        headers.remove(key);
    }

    /**
     * No body by default. Subclasses that send data override this or writeBody.
     */
    public byte[] getBody() {
        return null;
    }

    public void writeBody(final OutputStream outputStream) {}

    public int getPriority() {
        return Priority.NORMAL;
    }

    public final Request<?> setRetryPolicy(RetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    /**
     * Reports the policy's current count, so it reflects whatever policy was last set.
     */
    public final int getRetryCount() {
        return this.retryPolicy.getCurrentRetryCount();
    }

    public final RetryPolicy getRetryPolicy() {
        return this.retryPolicy;
    }

    public final void finish() {
        // A request never added to a queue has nothing to remove from, so this does nothing.
        if (this.requestQueue != null) {
            this.requestQueue.finish(this);
        }
    }

    public final void setListener(final NetCallback<T> listener) {
        this.listener = listener;
    }

    public void prepare() {
        // One header is always set, then one of two alternatives is chosen by shouldCache. Keys
        // and values come from StringDecoder.
        putHeader(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        if (shouldCache) {
            putHeader(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        } else {
            putHeader(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }
    }

    public abstract NetResponse<T> parseNetworkResponse(final NetRawResponse netRawResponse);

    public byte[] processResponseBody(final HttpStackResponse httpStackResponse, final NetworkResponse networkResponse) throws ErrorInfo, IOException {
        // A response without a stream yields an empty array instead of an error.
        if (httpStackResponse.getStream() != null) {
            return readBody(httpStackResponse);
        } else {
            return new byte[0];
        }
    }

    // Reads the whole response body, unwrapping gzip when the headers call for it.
    private static byte[] readBody(HttpStackResponse response) throws ErrorInfo, IOException {
        InputStream stream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            stream = response.getStream();
            // The stream is wrapped for gzip only when HeaderUtils.isStatusOk accepts the headers
            // and it is not already a GZIPInputStream, which avoids decompressing twice.
            if (HeaderUtils.isStatusOk(response.getHeaders()) && !(stream instanceof GZIPInputStream)){
                stream = new GZIPInputStream(stream);
            }
            if (stream != null) {
                byteArrayOutputStream = new ByteArrayOutputStream();
                // Copies in 1 KB chunks until read returns -1 at end of stream.
                byte[] buffer = new byte[1024];
                int read;
                while ((read = stream.read(buffer)) != -1) {
                    byteArrayOutputStream.write(buffer, 0, read);
                }
                return byteArrayOutputStream.toByteArray();
            } else {
                // Error code 7 signals that no stream was available to read.
                throw new ErrorInfo(7, null);
            }
        } finally {
            // Close failures are swallowed, so an already built array is still returned and an
            // earlier exception is not replaced.
            try {
                if (stream != null) {
                    stream.close();
                }
                if (byteArrayOutputStream != null) {
                    byteArrayOutputStream.close();
                }
            } catch (IOException e) {
                e.getMessage();
            }
        }
    }

    private int getSequence() {
        if (sequence == null) {
            // Throws if no queue has assigned a sequence yet.
            throw new IllegalStateException(StringDecoder.decode("", ""));
        }
        return sequence;
    }

    @Override
    public String toString() {
        // The prefix depends on the cancel flag. An unassigned sequence prints as "null".
        return StringDecoder.decode(this.canceled ? "" : "", "") + this.url + " " + getPriority() + " " + this.sequence;
    }

    public final void notifyStart() {
        if (listener != null) {
            listener.onStart();
        }
    }

    public final void deliverResponse(final NetResponse<T> response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    public static ErrorInfo passThrough(ErrorInfo error) {
        // Returns its argument unchanged. RequestExecutor routes every ErrorInfo through here
        // before delivering it.
        return error;
    }

    public final void notifyError(ErrorInfo errorInfo) {
        if (listener != null) {
            listener.onError(errorInfo);
        }
    }

    public final void notifyFinish() {
        if (listener != null) {
            listener.onFinish();
        }
    }

    public final void notifyCancel() {
        if (listener != null) {
            listener.onCancel();
        }
    }

    public final void notifyProgress(long current, long total) {
        if (listener != null) {
            listener.onProgress(current, total);
        }
    }

    public final String getUrl() {
        return this.url;
    }

    private int compareByPriority(Request<T> other) {
        int a = getPriority();
        int b = other.getPriority();
        // HIGH (3) against NORMAL (2) gives 2 - 3 = -1, so HIGH sorts first. At equal priority,
        // sequences 5 and 7 give -2, so the earlier-added request sorts first.
        return a == b ? this.sequence - other.sequence : b - a;
    }

    public int compareTo(Object o) {
        // The cast is unchecked, and a non-Request argument throws ClassCastException.
        return compareByPriority((Request<T>) o);
    }
}
