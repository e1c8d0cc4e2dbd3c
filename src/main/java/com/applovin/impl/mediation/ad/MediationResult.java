/*
 * Holds the outcome of one mediation load as an immutable value. The success and failure factories
 * check their arguments and pass through a private constructor that reads SDK and adapter versions
 * from the adapter wrapper. The full constructor then sets every field. copy rebuilds an instance
 * from another one's fields and marks it as copied, and ResultListener hands a finished result to
 * a caller.
 */
package com.applovin.impl.mediation.ad;

import com.applovin.mediation.MaxError;

import strings.StringDecoder;
import util.BuilderUtils;

/**
 * Contains info about mediation result.
 */
public class MediationResult {

    private final MediationAdData adData;
    private final String adUnitId;
    private final MaxError error;
    /**
     * Both timing fields are -1 when a result comes from the two-argument failure factory.
     */
    private final long requestTime;
    private final long fetchDuration;
    private final String sdkVersion;
    private final String adapterVersion;
    private final boolean copied;

    /**
     * A null wrapper, possible only on the failure path, leaves both version strings null instead
     * of throwing.
     */
    private MediationResult(MediationAdData adData, com.applovin.impl.mediation.g_2 adapterWrapper, String adUnitId, MaxError error, long requestTime, long fetchDuration) {
        this(adData, adUnitId, error, requestTime, fetchDuration, adapterWrapper != null ? adapterWrapper.getSdkVersion() : null, adapterWrapper != null ? adapterWrapper.getAdapterVersion() : null, false);
    }

    /**
     * Success requires both ad data and a wrapper, and it always stores a null error.
     */
    public static MediationResult success(MediationAdData adData, com.applovin.impl.mediation.g_2 adapterWrapper, String adUnitId, long requestTime, long fetchDuration) {
        if (adData == null) {
            throw new IllegalArgumentException(StringDecoder.decode("", ""));
        }
        // Checked here because success results must carry version strings taken from the wrapper.
        if (adapterWrapper == null) {
            throw new IllegalArgumentException(StringDecoder.decode("", ""));
        }

        return new MediationResult(adData, adapterWrapper, adUnitId, null, requestTime, fetchDuration);
    }

    /**
     * Passes no wrapper and -1 for both times, so versions are null and timings read as -1.
     */
    public static MediationResult failure(MediationAdData adData, MaxError error) {
        return failure(adData, null, error, -1, -1);
    }

    /**
     * Only ad data is required here; the ad unit id is always stored as null on this path.
     */
    public static MediationResult failure(MediationAdData adData, com.applovin.impl.mediation.g_2 adapterWrapper, MaxError error, long requestTime, long fetchDuration) {
        if (adData == null) {
            throw new IllegalArgumentException(StringDecoder.decode("", ""));
        }

        return new MediationResult(adData, adapterWrapper, null, error, requestTime, fetchDuration);
    }

    public static MediationResult copy(MediationResult other) {
        // The new instance shares the same ad data and error references as the source, and a null
        // source throws NullPointerException.
        return new MediationResult(other.getAdData(), other.getAdUnitId(), other.getError(), other.requestTime, other.fetchDuration, other.getSdkVersion(), other.getAdapterVersion(), true);
    }

    private MediationResult(MediationAdData adData, String adUnitId, MaxError error, long requestTime, long fetchDuration, String sdkVersion, String adapterVersion, boolean copied) {
        this.adData = adData;
        this.adUnitId = adUnitId;
        this.error = error;
        this.requestTime = requestTime;
        this.fetchDuration = fetchDuration;
        this.sdkVersion = sdkVersion;
        this.adapterVersion = adapterVersion;
        this.copied = copied;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode("", ""));
        builder.append(adData);
        builder.append(StringDecoder.decode("", ""));
        android.support.v4.media.BuildAndLogHelper.appendWithCharAndSuffix(builder, sdkVersion, '\'', "", "");
        android.support.v4.media.BuildAndLogHelper.appendWithCharAndSuffix(builder, adapterVersion, '\'', "", "");
        // Only the length of the ad unit id is printed
        builder.append(adUnitId != null ? adUnitId.length() : 0).append('\'').append(StringDecoder.decode("", ""));
        // A missing error contributes an empty string, so the output still closes with '}'.
        return BuilderUtils.appendAndBuild(builder, error != null ? error.getMessage() : "", '}');
    }

    public String getAdapterVersion() {
        return adapterVersion;
    }

    public MaxError getError() {
        return error;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public MediationAdData getAdData() {
        return adData;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public long getFetchDuration() {
        return fetchDuration;
    }

    /**
     * True only for instances built by copy; the factories pass false.
     */
    public boolean isCopied() {
        return copied;
    }

    /**
     * Callback through which a completed success or failure result is delivered.
     */
    public interface ResultListener {
        void onResult(MediationResult result);
    }
}
