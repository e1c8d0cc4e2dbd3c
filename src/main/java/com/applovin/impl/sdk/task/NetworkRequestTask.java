/*
 * Runs one HttpRequest through the NetworkService and adds retries on top. run checks SDK state
 * and the endpoint, fills a backup URL when none is set, and dispatches with a shared retry state
 * and an inner callback. On failure that callback decides whether to retry, may switch to the
 * fallback endpoint and reset cache settings, and re-enqueues this same task after a delay. Once
 * retries run out, or the error is not retryable, the subclass's onFailure gets the result.
 */
package com.applovin.impl.sdk.task;

import static strings.StringDecoder.decode;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.applovin.impl.sdk.Logger;
import com.applovin.impl.sdk.Sdk;
import com.applovin.impl.sdk.config.SettingKey;
import com.applovin.impl.sdk.network.HttpRequest;
import com.applovin.impl.sdk.network.NetworkService;
import com.applovin.impl.sdk.utils.StringUtils;

import java.util.concurrent.TimeUnit;

public abstract class NetworkRequestTask<T>
        extends MonitoredTask
        implements NetworkService.NetworkCallback<T> {
    private final HttpRequest<T> request;
    /**
     * The same handler object is passed to every dispatch of this task, including re-runs after a
     * retry.
     */
    public NetworkService.NetworkResponseHandler retryState;
    private final NetworkService.NetworkCallback<T> responseCallback;

    //Custom priority
    private TaskQueue.TaskPriority taskPriority = TaskQueue.TaskPriority.NORMAL;

    //Custom settings keys, reset to their defaults on failure
    private SettingKey<String> primaryCache = null;
    private SettingKey<String> fallbackCache = null;

    public NetworkRequestTask(HttpRequest<T> request, Sdk sdk) {
        this(request, sdk, false);
    }

    public NetworkRequestTask(HttpRequest<T> request, Sdk sdk, boolean shouldRetry) {
        super( decode( "", "" ), sdk, shouldRetry );

        // A null request is rejected here, so run and the callbacks use it without checks.
        if (request == null) {
            throw new IllegalArgumentException( decode( "", "" ) );
        }

        this.setDetails( request.getEndpoint() );
        this.request = request;

        retryState = new NetworkService.NetworkResponseHandler();

        responseCallback = new NetworkService.NetworkCallback<T>() {
            @Override
            public void onSuccess(String requestUrl, T response, int statusCode) {
                //If success, reset counter
                NetworkRequestTask.this.request.setRetryCount( 0 );

                NetworkRequestTask.this.onSuccess(requestUrl, response, statusCode);
            }

            @Override
            public void onFailure(final String requestUrl, final int errorCode, String message, T response) {
                // Codes 200 to 499 only retry when the code is 429 or the request allows retry on
                // server error. -1009 needs retry-on-no-connection, and -900 or -1000 need
                // retry-on-timeout. For example, 404 with that flag off goes straight to
                // onFailure, while 503 moves on to the retry check.
                boolean isInvokedFromNetworkError = errorCode >= 200 && errorCode < 500;
                boolean isNetworkTooManyRequests = errorCode == 429;
                boolean isFromNoNetwork = errorCode != -1009 || NetworkRequestTask.this.request.isRetryOnNoConnection();
                boolean isFromTimeout = (errorCode != -900 && errorCode != -1000) || NetworkRequestTask.this.request.isRetryOnTimeout();

                if (isFromNoNetwork && isFromTimeout && (!isInvokedFromNetworkError || isNetworkTooManyRequests || NetworkRequestTask.this.request.isRetryOnServerError())) {
                    final String backupEndpoint = NetworkRequestTask.this.request.getFallbackEndpoint();

                    // Retries left is a countdown stored on the request: with 3 left this attempt
                    // stores 2, and the attempt that stores 0 is the last retry.
                    if (NetworkRequestTask.this.request.getRetriesLeft() > 0) {
                        if (Logger.isLoggingEnabled()) {
                            StringBuilder builder = new StringBuilder();
                            android.support.v4.media.BuildAndLogHelper.appendBetween( "", "", builder, errorCode, "", "" );
                            logger.verbose( tag, builder.append( NetworkRequestTask.this.request.getRetriesLeft() ).append( decode( "", "" ) ).append( TimeUnit.MILLISECONDS.toSeconds(NetworkRequestTask.this.request.getRetryDelayMillis()) ).append( decode( "", "" ) ).toString() );
                        }

                        int retryAttempt = NetworkRequestTask.this.request.getRetriesLeft() - 1;
                        NetworkRequestTask.this.request.setRetryCount( retryAttempt );

                        boolean useBackup = false;

                        //On the last retry, or earlier when enabled for this endpoint, switch to the backup for the rest of the retries
                        if ((sdk.getSetting(SettingKey.SWITCH_TO_BACKUP_EARLY) && NetworkRequestTask.this.request.getEndpoint().endsWith( decode( "", "" ) )) || retryAttempt == 0) {
                            dispatchCache(primaryCache);

                            if (StringUtils.isValidString(backupEndpoint) && backupEndpoint.length() >= 4) {
                                if (Logger.isLoggingEnabled()) {
                                    logger.info( tag, decode( "", "" ) + backupEndpoint );
                                }

                                //Update endpoint
                                NetworkRequestTask.this.request.setEndpoint( backupEndpoint );
                                useBackup = true;
                            }
                        }

                        //Optimize zero retry
                        boolean zeroRetry = sdk.getSetting(SettingKey.SKIP_DELAY_ON_BACKUP) && useBackup;

                        long delayMillis;

                        if (zeroRetry)
                            delayMillis = 0;
                        else {
                            if (NetworkRequestTask.this.request.isExponentialBackoff()) {
                                // Exponential mode waits 2^exponent seconds, so exponent 3 gives
                                // 8000 ms. Otherwise the fixed delay is used, and a switch to the
                                // backup skips the wait when that setting is on.
                                delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, NetworkRequestTask.this.request.getBackoffExponent()));
                            } else {
                                delayMillis = NetworkRequestTask.this.request.getRetryDelayMillis();
                            }
                        }

                        //Re-enqueue this task after the retry delay
                        sdk.getTaskQueue().enqueue( NetworkRequestTask.this, taskPriority, delayMillis);
                    } else {
                        //No retries left
                        //Reset the cache setting that matches the endpoint in use
                        if (backupEndpoint != null && backupEndpoint.equals(NetworkRequestTask.this.request.getEndpoint())) {
                            // The request already points at the backup, so the fallback setting is
                            // the one reset; otherwise the primary one is reset.
                            dispatchCache(fallbackCache);
                        } else {
                            dispatchCache(primaryCache);
                        }

                        // The endpoint reported is the one in use now, which may be the backup.
                        NetworkRequestTask.this.onFailure(NetworkRequestTask.this.request.getEndpoint(), errorCode, message, response);
                    }
                } else {
                    NetworkRequestTask.this.onFailure(NetworkRequestTask.this.request.getEndpoint(), errorCode, message, response);
                }
            }
        };
    }

    private <ST> void dispatchCache(SettingKey<ST> cache)
    {
        // Null keys are ignored, so a task with no cache keys set does no reset.
        if ( cache != null )
        {
            getSdk().getSettingsStore().put( cache, cache.getDefaultValue() );
        }
    }

    @Override
    public void run() {
        //Verify the sdk state and the endpoint
        final NetworkService dispatcher = getSdk().getNetworkService();

        // The request fails with -22 only when the SDK is neither initialized nor enabled; either
        // condition alone lets it go on.
        if (!getSdk().isInitialized() && !getSdk().isEnabled()) {
            Logger.error(decode( "", "" ) , decode( "", "" ));
            this.onFailure(request.getEndpoint(), -22, null, null);
            return;
        }

        if (!StringUtils.isValidString(request.getEndpoint()) || request.getEndpoint().length() < 4) {
            if (Logger.isLoggingEnabled()) {
                logger.warn( tag, decode( "", "" ) );
            }

            // These calls go straight to the subclass onFailure, not through the retry callback,
            // so this -900 never retries even though the callback treats -900 as a timeout.
            this.onFailure(request.getEndpoint(), -900, null, null);
            return;
        }

        if (TextUtils.isEmpty( request.getBackupUrl() )) {
            // The backup URL chosen depends on whether the request has a POST body.
            String fallbackEndpoint = decode( request.getPostBody() != null ? "" : "", "" );
            this.request.setBackupUrl(fallbackEndpoint);
        }

        // Every run, retries included, dispatches the same request object, so endpoint and
        // retry-count changes made by the callback carry over.
        dispatcher.dispatch(this.request, this.retryState, this.responseCallback);
    }

    @Override
    public abstract void onSuccess(final String requestUrl, final T response, final int statusCode);

    @Override
    public abstract void onFailure(@Nullable final String requestUrl, final int statusCode, final String error, @Nullable final T fallbackResponse);

    /**
     * This priority is used when the callback re-enqueues the task for a retry.
     */
    public void setTaskPriority(TaskQueue.TaskPriority taskPriority) {
        this.taskPriority = taskPriority;
    }

    public void setPrimaryCache(SettingKey<String> primaryCache) {
        this.primaryCache = primaryCache;
    }

    public void setFallbackCache(SettingKey<String> fallbackCache) {
        this.fallbackCache = fallbackCache;
    }



}
