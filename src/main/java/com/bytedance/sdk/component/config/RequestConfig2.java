/*
 * Holds settings for a request as public mutable fields with defaults, and renders them as one
 * string in toString.
 */
package com.bytedance.sdk.component.config;

import android.support.v4.media.BuildAndLogHelper;

import strings.StringDecoder;

import java.util.Map;

public class RequestConfig2 {

    public boolean enabled = false;

    public boolean cacheEnabled = true;

    /**
     * Null by default; toString reports only the size, or 0 when null.
     */
    public Map<String,Integer> statusCodes = null;

    /**
     * Null by default and reported in toString by size only, like statusCodes.
     */
    public Map<String,String> headers = null;

    public int poolSize = 10;

    public int threadCount = 1;

    public int retryCount = 1;

    public int timeoutSeconds = 10;

    public int priority = 1;

    public int batchSize = 1;

    public int cacheTtl = 900;

    public int refreshInterval = 120;

    public String url = null;
    /**
     * mode and lastUpdate are not included in toString.
     */
    public int mode = 0;
    public long lastUpdate = 0;


    @Override
    public String toString() {
        // Fields are appended in declaration order through the helpers. url comes last and prints
        // as "null" when unset.
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode("", ""));
        BuildAndLogHelper.appendWithSuffix(sb, enabled, "", "");
        BuildAndLogHelper.appendWithSuffix(sb, cacheEnabled, "", "");
        android.support.v4.media.AppendHelper.appendWithSuffix(sb, statusCodes != null ? statusCodes.size() : 0, "", "");
        android.support.v4.media.AppendHelper.appendWithSuffix(sb, headers != null ? headers.size() : 0, "", "");
        android.support.v4.media.AppendHelper.appendWithSuffix(sb, poolSize, "", "");
        android.support.v4.media.AppendHelper.appendWithSuffix(sb, threadCount, "", "");
        android.support.v4.media.AppendHelper.appendWithSuffix(sb, retryCount, "", "");
        android.support.v4.media.AppendHelper.appendWithSuffix(sb, timeoutSeconds, "", "");
        android.support.v4.media.AppendHelper.appendWithSuffix(sb, priority, "", "");
        android.support.v4.media.AppendHelper.appendWithSuffix(sb, batchSize, "", "");
        android.support.v4.media.AppendHelper.appendWithSuffix(sb, cacheTtl, "", "");
        android.support.v4.media.AppendHelper.appendWithSuffix(sb, refreshInterval, "", "");
        return sb.append(url).toString();
    }
}
