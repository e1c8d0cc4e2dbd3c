// Stand-in for the ad SDK's image loader core (not published): one load as it goes through the steps (pangle-components).
package com.bytedance.sdk.component.image.core;

import com.bytedance.sdk.component.d.handler.Step;
import com.bytedance.sdk.component.image.RequestInfo;
import com.bytedance.sdk.component.image.RequestType;
import com.bytedance.sdk.component.image.ResultListener;

import java.util.Map;

public class Request {
    private final String url;
    private final RequestContext context;
    private final RequestInfo requestInfo;
    private final RequestType requestType;
    private final ResultListener listener;
    private Map<String, String> requestHeaders;
    private Object requestExtras;
    private boolean cacheSources;
    private String bitmapKey;
    private String dataKey;
    private int dataSize;
    private boolean fromCache = true;
    private Object responseStats;
    private ErrorResult error;

    public Request(String url, RequestContext context, RequestInfo requestInfo, RequestType requestType,
            ResultListener listener) {
        this.url = url;
        this.context = context;
        this.requestInfo = requestInfo;
        this.requestType = requestType;
        this.listener = listener;
    }

    public void nextStep(Step step) {
        step.handle(this);
    }

    public String getUrl() {
        return url;
    }

    public RequestContext getContext() {
        return context;
    }

    public RequestInfo getRequestInfo() {
        return requestInfo;
    }

    public RequestType getRequestType() {
        return requestType;
    }

    public ResultListener getListener() {
        return listener;
    }

    public Map<String, String> getRequestHeaders() {
        return requestHeaders;
    }

    public void setRequestHeaders(Map<String, String> requestHeaders) {
        this.requestHeaders = requestHeaders;
    }

    public Object getRequestExtras() {
        return requestExtras;
    }

    public boolean useCacheSources() {
        return cacheSources;
    }

    public String getBitmapKey() {
        return bitmapKey;
    }

    public void setBitmapKey(String bitmapKey) {
        this.bitmapKey = bitmapKey;
    }

    public String getDataKey() {
        return dataKey;
    }

    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    public String getQueueKey() {
        return bitmapKey;
    }

    public void setDataSize(int dataSize) {
        this.dataSize = dataSize;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    public void setResponseStats(Object responseStats) {
        this.responseStats = responseStats;
    }

    public ErrorResult getError() {
        return error;
    }

    public void setError(ErrorResult error) {
        this.error = error;
    }
}
