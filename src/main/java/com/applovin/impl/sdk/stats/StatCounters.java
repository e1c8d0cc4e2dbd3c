/*
 * Mutable tally of bytes read and written, attempts, failures and cache outcomes, plus a
 * completion flag, an error code and a throwable, with each mutator updating one field.
 */
package com.applovin.impl.sdk.stats;

import android.support.v4.media.BuildAndLogHelper;

import strings.Strings;

public final class StatCounters
{
    /**
     * The counters have no synchronization, so callers sharing one instance across threads must
     * coordinate updates themselves.
     */
    private long bytesRead;
    private long bytesWritten;
    private boolean completed;
    private long attempts;
    private long failures;
    private int errorCode;
    private Throwable error;
    private long cacheSuccesses;
    private long cacheFailures;
    private boolean cachingCancelled;
    private long cachedBytes;

    @Override
    public String toString()
    {
        // Reports bytesRead, bytesWritten, completed, attempts and failures, in that order, closed
        // by a brace; the cache fields and the error details are not included.
        StringBuilder builder = new StringBuilder();
        builder.append(Strings.StringDecoder.decode("", ""));
        BuildAndLogHelper.appendWithSuffix(builder, bytesRead, "", "");
        BuildAndLogHelper.appendWithSuffix(builder, bytesWritten, "", "");
        BuildAndLogHelper.appendWithSuffix(builder, completed, "", "");
        BuildAndLogHelper.appendWithSuffix(builder, attempts, "", "");
        builder.append(failures);
        builder.append('}');
        return builder.toString();
    }

    public void markCompleted()
    {
        completed = true;
    }

    public void incrementAttempts()
    {
        ++attempts;
    }

    public void incrementFailures()
    {
        ++failures;
    }

    public void addBytesRead(long val)
    {
        // Adds val as given: a negative val lowers the total, and long overflow wraps without any
        // check.
        bytesRead = bytesRead + val;
    }

    public void addBytesWritten(long val)
    {
        bytesWritten = bytesWritten + val;
    }

    public void incrementCacheSuccess()
    {
        ++cacheSuccesses;
    }

    public void incrementCacheFailure()
    {
        ++cacheFailures;
    }

    public void markCachingCancelled()
    {
        cachingCancelled = true;
    }

    public void addCachedBytes(long val)
    {
        cachedBytes = cachedBytes + val;
    }

    public void setErrorCode(int errorCode)
    {
        this.errorCode = errorCode;
    }

    public void setError(Throwable error)
    {
        this.error = error;
    }
}
