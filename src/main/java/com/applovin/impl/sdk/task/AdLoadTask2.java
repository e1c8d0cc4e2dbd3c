/*
 * Runs one ad-load request: run() takes a string from m_2.a for the stored request and, if it is a
 * valid string, sends an HTTP request to it on the task manager. A successful response is handed
 * to a task built by AdLoadTaskBase.createFromNode, which is submitted in turn. Every failure,
 * whether an invalid string, an exception while building or submitting, or a network error code
 * from the callback, ends in reportError. reportError either calls the listener directly or passes
 * a VerificationError through m_2.a. The static accessors let the anonymous network callback reach
 * this task's request, listener and error path.
 */
package com.applovin.impl.sdk.task;

import androidx.annotation.Nullable;

import com.applovin.impl.sdk.Logger2;
import com.applovin.impl.sdk.Sdk;
import com.applovin.impl.sdk.config.SettingKey;
import com.applovin.impl.sdk.network.HttpRequest;
import com.applovin.impl.sdk.utils.SearchViewModel;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.impl.tracking.AdContext;
import com.applovin.impl.b.m_2;
import com.applovin.impl.tracking.VerificationError;
import com.applovin.sdk.AppLovinAdLoadListener;

import strings.StringDecoder;

public class AdLoadTask2 extends MonitoredTask
{
    /**
     * May be null; reportError checks for null only on the -1009 path, and every other path hands
     * it to m_2.a or AdLoadTaskBase as is.
     */
    private final AppLovinAdLoadListener adListener;
    private final AdContext adRequest;

    public AdLoadTask2(AdContext adContext, AppLovinAdLoadListener appLovinAdLoadListener, Sdk sdk)
    {
        super(StringDecoder.decode("", ""), sdk);
        adListener = appLovinAdLoadListener;
        adRequest = adContext;
    }

    /**
     * Used by the success callback to pass this task's request into AdLoadTaskBase.createFromNode.
     */
    public static AdContext getRequest(AdLoadTask2 adloadtask2)
    {
        return adloadtask2.adRequest;
    }

    private void reportError(int i)
    {
        if (Logger2.isEnabled())
        {
            logger.logError(tag, (new StringBuilder()).append(StringDecoder.decode("", "")).append(i).toString());
        }
        // This code goes straight to the listener; all others go through the tracking path
        if (i == -1009)
        {
            if (adListener != null)
            {
                adListener.failedToReceiveAd(i);
            }
            return;
        }
        VerificationError verificationerror;
        // -1001 maps to TIMED_OUT and every other code, including -1 and HTTP codes such as 404,
        // maps to GENERAL_ERROR.
        if (i == -1001)
        {
            verificationerror = VerificationError.TIMED_OUT;
        } else
        {
            verificationerror = VerificationError.GENERAL_ERROR;
        }
        // The raw code is passed along with the mapped error kind, so the receiver gets both.
        m_2.a(adRequest, adListener, verificationerror, i, sdk);
    }

    @Override
    public void run()
    {
        // An empty or invalid string skips the network step and reports -1.
        String s = m_2.a(adRequest);
        if (StringUtils.isValidString(s))
        {
            if (Logger2.isEnabled())
            {
                logger.logDebug(tag, (new StringBuilder()).append(StringDecoder.decode("", "")).append(adRequest.getNodeCount()).append(StringDecoder.decode("", "")).append(s).toString());
            }
            try
            {
                // Non-cacheable request whose timeout comes from SETTING_206 and retry count from
                // SETTING_207, with SearchViewModel.EMPTY set as the empty-response value.
                HttpRequest request = HttpRequest.builder(sdk).setUrl(s).setMethod(StringDecoder.decode("", "")).setEmptyResponse(SearchViewModel.EMPTY).setTimeoutMillis(sdk.getSetting(SettingKey.SETTING_206).intValue()).setRetryCount(sdk.getSetting(SettingKey.SETTING_207).intValue()).setCacheable(false).build();
                NetworkRequestTask<SearchViewModel> requestTask = new NetworkRequestTask<SearchViewModel>(request, sdk) {
                    @Override
                    public void onSuccess(String s1, SearchViewModel responseholder, int j)
                    {
                        // Processing continues in a separate task on the task manager rather than
                        // inside this callback.
                        com.applovin.impl.sdk.e.AdLoadTaskBase processingTask = com.applovin.impl.sdk.e.AdLoadTaskBase.createFromNode(responseholder, AdLoadTask2.getRequest(AdLoadTask2.this), AdLoadTask2.getListener(AdLoadTask2.this), (com.applovin.impl.sdk.n_2) AdLoadTask2.this.sdk);
                        sdk.getTaskManager().submit(processingTask);
                    }

                    @Override
                    public void onFailure(@Nullable String s1, int j, String s3, @Nullable SearchViewModel responseholder)
                    {
                        if (Logger2.isEnabled())
                        {
                            logger.logError(tag, (new StringBuilder()).append(StringDecoder.decode("", "")).append(j).toString());
                        }
                        // The failure code reaches reportError unchanged, so -1001 becomes
                        // TIMED_OUT and -1009 goes straight to the listener.
                        AdLoadTask2.failFromCallback(AdLoadTask2.this, j);
                    }
                };
                sdk.getTaskManager().submit(requestTask);
                // Returning here keeps the -1 report below for the case where building or
                // submitting threw.
                return;
            }
            catch (Throwable throwable)
            {
                if (Logger2.isEnabled())
                {
                    logger.logException(tag, StringDecoder.decode("", ""), throwable);
                }
                // Any throwable while building or submitting reports -1, which becomes
                // GENERAL_ERROR.
                reportError(-1);
            }
            return;
        } else
        {
            if (Logger2.isEnabled())
            {
                logger.logError(tag, StringDecoder.decode("", ""));
            }
            // No request is made for an invalid string; -1 is reported instead.
            reportError(-1);
            return;
        }
    }

    /**
     * Static bridge that lets the anonymous callback call the private reportError.
     */
    public static void failFromCallback(AdLoadTask2 adloadtask2, int i)
    {
        adloadtask2.reportError(i);
    }

    public static AppLovinAdLoadListener getListener(AdLoadTask2 adloadtask2)
    {
        return adloadtask2.adListener;
    }
}
