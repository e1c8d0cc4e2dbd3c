/*
 * Sends a Request through an HttpStack and turns the outcome into either a NetRawResponse or an
 * ErrorInfo carrying a numeric code. execute makes a single attempt when the request's retry
 * policy has no positive timeout, and otherwise loops until an attempt succeeds or retryOrFail
 * gives up. Each attempt checks for cancellation, prepares the request, runs it on the stack, lets
 * the request read the body with the NetworkResponse, and treats any status outside 200 to 399 as
 * a failure. Failures are mapped to codes by exception type and status range. One start time taken
 * in execute feeds both the debug-only log helpers and the retry decision.
 */
package com.anythink.expressad.foundation.request.executor;

import android.os.SystemClock;

import com.anythink.expressad.SdkConfig;
import com.anythink.expressad.foundation.net.Network;
import com.anythink.expressad.foundation.net.NetworkResponse;
import com.anythink.expressad.foundation.net.Request;
import com.anythink.expressad.foundation.net.RetryPolicy;
import com.anythink.expressad.foundation.core.net.error.ErrorInfo;
import com.anythink.expressad.foundation.support.net.stack.HttpStack;
import strings.Strings;

import java.io.IOException;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;

import javax.net.ssl.SSLProtocolException;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * Implements Network, so callers use execute and receive either a raw response or an ErrorInfo.
 */
public class HttpRequestExecutor implements Network {

    /**
     * Performs the actual HTTP exchange for each attempt.
     */
    private HttpStack stack;

    private static final int SLOW_REQUEST_THRESHOLD_MS = 3000;

    /**
     * Receives cancel and retry notifications and is handed to processResponseBody, so the request
     * can report through it while reading the body.
     */
    private NetworkResponse delivery;
    /**
     * Fallback text written to the logs when a value is missing.
     */
    private static String responseData;

    static {
        responseData = Strings.decode("", "");
        responseData = "";
    }

    /**
     * Both collaborators are stored as given and used on every attempt.
     */
    public HttpRequestExecutor(HttpStack httpStack, NetworkResponse httpResponse) {
        this.stack = httpStack;
        this.delivery = httpResponse;
    }

    /**
     * Returns only on a status from 200 to 399; every other outcome ends in a thrown ErrorInfo,
     * including cancellation with code -2.
     */
    @Override
    public final NetRawResponse execute(Request<?> request) throws ErrorInfo {
        // A null request yields null rather than an ErrorInfo, so callers must handle a null
        // result.
        if (request == null) {
            return null;
        }
        // Taken once per execute call, so every elapsed time below, including the value
        // retryOrFail compares, counts from the first attempt and not from the current one.
        long requestStartTime = SystemClock.elapsedRealtime();
        // 获取重试策略
        RetryPolicy retryPolicy = request.getRetryPolicy();
        // 获取超时等待时长
        int timeoutMs = (retryPolicy != null) ? retryPolicy.getTimeout() : 0;
        // Without a timeout the request is tried only once
        if (timeoutMs <= 0) {
            // Cancellation is checked before any network work; the request is finished and the
            // delivery told before code -2 is thrown.
            if (request.isCanceled()) {
                request.finish();
                delivery.postCanceled(request);
                throw new ErrorInfo(-2, null);
            }
            HttpStackResponse httpStackResponse = null;
            byte[] responseContents = null;
            try {
                // Called before performRequest on every attempt, so each retry re-prepares the
                // request.
                request.prepare();
                // 创建Response
                httpStackResponse = stack.performRequest(request);
                int statusCode = httpStackResponse.getStatusCode();
                // The body is read before the status is judged, so an error status still leaves
                // responseContents filled in for the IOException handler below.
                responseContents = request.processResponseBody(httpStackResponse, delivery);
                final long requestLifetime = SystemClock.elapsedRealtime() - requestStartTime;
                logResponse(requestLifetime, request, responseContents, statusCode);
                // A status outside 200 to 399 is turned into a plain IOException so it falls into
                // the shared IOException handler, which then maps it by status range.
                if (statusCode < 200 || statusCode > 399) {
                    throw new IOException();
                }
                return new NetRawResponse(statusCode,
                        responseContents,
                        httpStackResponse.getHeaders());
            } catch (SocketTimeoutException e) {
                // SocketTimeoutException and the other specific IOException subclasses must be
                // caught before IOException itself, or Java rejects the later handlers as
                // unreachable; each maps to its own code, here 10.
                final long requestLifetime = SystemClock.elapsedRealtime() - requestStartTime;
                logFailure(Strings.decode("", "") + e.getMessage(), requestLifetime, request);
                throw new ErrorInfo(
                        10,
                        null);
            } catch (ConnectTimeoutException e) {
                final long requestLifetime = SystemClock.elapsedRealtime() - requestStartTime;
                logFailure(Strings.decode("", "") + e.getMessage(), requestLifetime, request);
                throw new ErrorInfo(
                        3,
                        null);
            } catch (ConnectException e) {
                final long requestLifetime = SystemClock.elapsedRealtime() - requestStartTime;
                logFailure(Strings.decode("", "") + e.getMessage(), requestLifetime, request);
                throw new ErrorInfo(
                        12,
                        null);
            } catch (SSLProtocolException e) {
                final long requestLifetime = SystemClock.elapsedRealtime() - requestStartTime;
                logFailure(Strings.decode("", "") + e.getMessage(), requestLifetime, request);
                throw new ErrorInfo(
                        11,
                        null);
            } catch (MalformedURLException e) {
                final long requestLifetime = SystemClock.elapsedRealtime() - requestStartTime;
                logFailure(Strings.decode("", "") + e.getMessage(), requestLifetime, request);
                throw new ErrorInfo(
                        4,
                        null
                );
            } catch (UnknownHostException e) {
                final long requestLifetime = SystemClock.elapsedRealtime() - requestStartTime;
                logFailure(Strings.decode("", "") + e.getMessage(), requestLifetime, request);
                throw new ErrorInfo(
                        9,
                        null);
            } catch (IOException e) {
                // Reached for the status check above, for IO failures from the stack or the body
                // reader, and for any IOException subclass not caught earlier.
                final long requestLifetime = SystemClock.elapsedRealtime() - requestStartTime;
                logFailure(Strings.decode("", "") + e.getMessage(), requestLifetime, request);
                // A null response means performRequest itself failed, so no status or body exists
                // and code 14 is thrown.
                if (httpStackResponse != null) {
                    int statusCode = httpStackResponse.getStatusCode();
                    // If processResponseBody threw or returned null, there is a status but no
                    // body, giving code 15 with no response attached.
                    if (responseContents != null) {
                        NetRawResponse onlineResponse = new NetRawResponse(statusCode, responseContents, httpStackResponse.getHeaders());
                        // Example: a 404 with a body throws code 6 carrying the response, and a
                        // 503 throws code 7, so callers can still inspect the status, body and
                        // headers.
                        if (statusCode >= 400 && statusCode <= 499) {
                            throw new ErrorInfo(
                                    6,
                                    onlineResponse);
                        } else if (statusCode >= 500 && statusCode <= 599) {
                            throw new ErrorInfo(
                                    7,
                                    onlineResponse);
                        }
                        // Covers statuses below 200 or above 599 that still produced a body.
                        throw new ErrorInfo(
                                2,
                                onlineResponse);
                    } else {
                        throw new ErrorInfo(
                                15,
                                null);
                    }
                } else {
                    throw new ErrorInfo(
                            14,
                            null);
                }
            }
        } else {
            // Retry until the policy gives up or the request is canceled
            for (; ; ) {
                // Retry path: cancellation is checked again at the top of every pass, so a request
                // canceled between retries stops with code -2.
                if (request.isCanceled()) {
                    request.finish();
                    delivery.postCanceled(request);
                    throw new ErrorInfo(-2, null);
                }
                // Reset on each pass so the IOException handler never sees the response or body of
                // an earlier attempt.
                HttpStackResponse httpStackResponse = null;
                byte[] responseContents = null;
                try {
                    request.prepare();
                    // 创建Response
                    httpStackResponse = stack.performRequest(request);
                    int statusCode = httpStackResponse.getStatusCode();
                    responseContents = request.processResponseBody(httpStackResponse, delivery);
                    final long requestLifetime = SystemClock.elapsedRealtime() - requestStartTime;
                    logResponse(requestLifetime, request, responseContents, statusCode);
                    if (statusCode < 200 || statusCode > 399) {
                        throw new IOException();
                    }
                    return new NetRawResponse(statusCode,
                            responseContents,
                            httpStackResponse.getHeaders());
                } catch (SocketTimeoutException e) {
                    // In this loop each handler lets retryOrFail either throw the given error or
                    // return, and a return starts the next pass of the loop.
                    final long requestLifetime = SystemClock.elapsedRealtime() - requestStartTime;
                    logFailure(Strings.decode("", "") + e.getMessage(), requestLifetime, request);
                    retryOrFail(
                            request,
                            new ErrorInfo(
                                    10,
                                    null),
                            requestLifetime);
                } catch (ConnectTimeoutException e) {
                    final long requestLifetime = SystemClock.elapsedRealtime() - requestStartTime;
                    logFailure(Strings.decode("", "") + e.getMessage(), requestLifetime, request);
                    retryOrFail(
                            request,
                            new ErrorInfo(
                                    3,
                                    null),
                            requestLifetime);
                } catch (ConnectException e) {
                    final long requestLifetime = SystemClock.elapsedRealtime() - requestStartTime;
                    logFailure(Strings.decode("", "") + e.getMessage(), requestLifetime, request);
                    retryOrFail(
                            request,
                            new ErrorInfo(
                                    12,
                                    null),
                            requestLifetime);
                } catch (SSLProtocolException e) {
                    final long requestLifetime = SystemClock.elapsedRealtime() - requestStartTime;
                    logFailure(Strings.decode("", "") + e.getMessage(), requestLifetime, request);
                    retryOrFail(
                            request,
                            new ErrorInfo(
                                    11,
                                    null),
                            requestLifetime);
                } catch (MalformedURLException e) {
                    final long requestLifetime = SystemClock.elapsedRealtime() - requestStartTime;
                    logFailure(Strings.decode("", "") + e.getMessage(), requestLifetime, request);
                    retryOrFail(
                            request,
                            new ErrorInfo(
                                    4,
                                    null),
                            requestLifetime);
                } catch (UnknownHostException e) {
                    final long requestLifetime = SystemClock.elapsedRealtime() - requestStartTime;
                    logFailure(Strings.decode("", "") + e.getMessage(), requestLifetime, request);
                    retryOrFail(
                            request,
                            new ErrorInfo(
                                    9,
                                    null),
                            requestLifetime);
                } catch (IOException e) {
                    final long requestLifetime = SystemClock.elapsedRealtime() - requestStartTime;
                    logFailure(Strings.decode("", "") + e.getMessage(), requestLifetime, request);
                    // Same status and body mapping as the single-attempt path, but most branches
                    // go through retryOrFail and attach no response.
                    if (httpStackResponse != null) {
                        int statusCode = httpStackResponse.getStatusCode();
                        if (responseContents != null) {
                            NetRawResponse onlineResponse = new NetRawResponse(statusCode, responseContents, httpStackResponse.getHeaders());

                            if (statusCode >= 400 && statusCode <= 499) {
                                retryOrFail(
                                        request,
                                        new ErrorInfo(
                                                6,
                                                null),
                                        requestLifetime);
                                // Skips the 5xx and fallback checks below once a retry has been
                                // granted for a 4xx status.
                                continue;
                            } else if (statusCode >= 500 && statusCode <= 599) {
                                // A 5xx status ends the loop at once with code 7 and the response,
                                // without consulting the retry policy.
                                throw new ErrorInfo(
                                        7,
                                        onlineResponse);
                            }
                            // Statuses below 200 or above 599 with a body reach here.
                            retryOrFail(
                                    request,
                                    new ErrorInfo(
                                            2,
                                            null),
                                    requestLifetime);
                        } else {
                            // Status known but no body read.
                            retryOrFail(
                                    request,
                                    new ErrorInfo(
                                            15,
                                            null),
                                    requestLifetime);
                        }
                    } else {
                        // The stack failed before returning any response.
                        retryOrFail(
                                request,
                                new ErrorInfo(
                                        14,
                                        null),
                                requestLifetime);
                    }
                }
            }
        }
    }

    /**
     * Does nothing unless SdkConfig.debug is set, and any exception while formatting, such as a
     * null retry policy, is swallowed so it can never replace the real outcome.
     */
    private static void logResponse(long requestLifetime, Request<?> request, byte[] responseContents, int statusCode) {
        if (SdkConfig.debug) {
            // Requests slower than 3000 ms take this branch and return early; faster ones fall
            // through to the second format call.
            if (requestLifetime > SLOW_REQUEST_THRESHOLD_MS) {
                try {
                    String.format(
                            Strings.decode("", ""),
                            request.getUrl(),
                            request.getMethod(),
                            requestLifetime,
                            responseContents != null ? responseContents.length : responseData,
                            statusCode,
                            request.getRetryPolicy().getRetryCount()
                    );
                } catch (Exception e) {
                }
                // Prevents the second format call from also running for slow requests.
                return;
            }
            try {
                String.format(
                        Strings.decode("", ""),
                        request.getUrl(),
                        request.getMethod(),
                        requestLifetime,
                        responseContents != null ? responseContents.length : responseData,
                        statusCode,
                        request.getRetryPolicy().getRetryCount()
                );
            } catch (Exception e) {
            }
        }
    }

    /**
     * Despite its name, the first parameter holds the failure message built by the caller, and a
     * null message is swapped for responseData.
     */
    private static void logFailure(String statusCode, long requestLifetime, Request<?> request) {
        if (SdkConfig.debug) {
            try {
                // A URL that cannot be parsed throws here, and the catch below silently skips the
                // message.
                URL url = new URL(request.getUrl());
                String.format(
                        Strings.decode("", ""),
                        url.getHost() + url.getPath(),
                        requestLifetime,
                        statusCode == null ? responseData : statusCode,
                        request.getRetryPolicy().getRetryCount(),
                        request.getRetryPolicy().getTimeout()
                );
            } catch (Exception e) {
            }

        }
    }


    /**
     * Returns normally only when another attempt is allowed, after notifying the delivery;
     * otherwise it throws the ErrorInfo passed in, which ends execute.
     */
    private void retryOrFail(Request<?> request, ErrorInfo e, long requestLifetime) throws ErrorInfo {
        // A null request fails with code 4 before any policy is read.
        if (request == null) {
            throw new ErrorInfo(
                    4,
                    null
            );
        }
        // Starts false so that a missing policy or any exception while reading it means no retry.
        boolean retry = false;
        try {
            RetryPolicy retryPolicy = request.getRetryPolicy();
            if (retryPolicy != null) {
                // The delay is compared with the time already spent, not slept here; the method
                // never waits between attempts.
                long sleepTime = retryPolicy.getDelayMs();
                // Example: with a 5000 ms delay and attempts left, a failure 1200 ms after the
                // start retries, but one at 6000 ms throws the error.
                if (retryPolicy.hasAttemptsLeft() && (requestLifetime < sleepTime)) {
                    retry = true;
                }
            }
        } catch (Exception e1) {
            // Any failure while consulting the policy is treated as a refusal to retry.
            retry = false;
        }
        if (!retry) {
            throw e;
        } else {
            // Notifies the delivery of the retry before control returns to the loop for the next
            // pass.
            delivery.notifyRetry(request);
        }
    }

}
