// Stand-in for the ad SDK's collected signal under its short name (AppLovin MAX, not served): the adapter
// entry it came from (yY), the signal (yZ) or the error, the adapter's versions, how long the collection
// took in milliseconds (za) and whether it ran on the main thread (zb).
package com.applovin.impl.mediation.ad;

import com.applovin.mediation.MaxError;

public class g_2 {
    public interface a_2 {
        void b(g_2 result);
    }

    private final f_2 entry;
    private final String signal;
    private final MaxError error;
    private final String adapterVersion;
    private final String sdkVersion;
    private final long durationMillis;
    private final boolean mainThread;

    public g_2(f_2 entry, String signal, MaxError error, String adapterVersion, String sdkVersion,
               long durationMillis, boolean mainThread) {
        this.entry = entry;
        this.signal = signal;
        this.error = error;
        this.adapterVersion = adapterVersion;
        this.sdkVersion = sdkVersion;
        this.durationMillis = durationMillis;
        this.mainThread = mainThread;
    }

    public f_2 yY() {
        return entry;
    }

    public String yZ() {
        return signal;
    }

    public MaxError getError() {
        return error;
    }

    public String getAdapterVersion() {
        return adapterVersion;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public long za() {
        return durationMillis;
    }

    public boolean zb() {
        return mainThread;
    }
}
