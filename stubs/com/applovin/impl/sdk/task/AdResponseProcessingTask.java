// Stand-in for the ad SDK's VAST response task (AppLovin SDK, not served), as the VAST wrapper fetch
// (AdLoadTask2) names it: it adds the fetched document to the ad's chain of VAST documents, then fetches the
// next document while the last one names an ad tag URL, else hands the chain to the VAST parse task.
package com.applovin.impl.sdk.task;

import com.applovin.impl.b.m_2;
import com.applovin.impl.sdk.Sdk;
import com.applovin.impl.sdk.utils.SearchViewModel;
import com.applovin.impl.sdk.utils.StringUtils;
import com.applovin.impl.tracking.AdContext;
import com.applovin.sdk.AppLovinAdLoadListener;

public class AdResponseProcessingTask extends MonitoredTask {
    private final SearchViewModel response;
    private final AdContext context;
    private final AppLovinAdLoadListener listener;

    private AdResponseProcessingTask(SearchViewModel response, AdContext context, AppLovinAdLoadListener listener, Sdk sdk) {
        super("AdResponseProcessingTask", sdk);
        this.response = response;
        this.context = context;
        this.listener = listener;
    }

    public static AdResponseProcessingTask create(SearchViewModel response, AdContext context, AppLovinAdLoadListener listener, Sdk sdk) {
        return new AdResponseProcessingTask(response, context, listener, sdk);
    }

    @Override
    public void run() {
        context.nodes.add(response);
        sdk.getTaskManager().submit(StringUtils.isValidString(m_2.a(context))
                ? new AdLoadTask2(context, listener, sdk) : new AdResponseParseTask(context, listener, sdk));
    }
}
