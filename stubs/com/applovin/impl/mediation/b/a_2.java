// Stand-in for the ad SDK's short-named mediated ad (AppLovin MAX, not served): an ad entry of a mediation
// response (its index in the waterfall, its own JSON and the whole response, the adapter that serves it),
// its format and the network that served it. No network adapter is in the app, so no ad is ever loaded
// here (ye(), the load time, stays 0).
package com.applovin.impl.mediation.b;

import com.applovin.impl.mediation.ad.f_2;
import com.applovin.impl.mediation.g_2;
import com.applovin.impl.sdk.n_2;
import com.applovin.mediation.MaxAdFormat;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class a_2 extends f_2 implements com.applovin.mediation.MaxAd {
    private final int index;
    private final MaxAdFormat format;
    private final String networkName;
    /** The adapter that serves the ad. */
    public final g_2 avf;

    public a_2(MaxAdFormat format, String networkName) {
        super(new HashMap<>(), null, null, null);
        this.index = 0;
        this.format = format;
        this.networkName = networkName;
        this.avf = null;
    }

    public a_2(int index, Map<String, Object> localExtraParameters, JSONObject adObject, JSONObject fullResponse,
               g_2 adapter, n_2 sdk) {
        super(localExtraParameters, adObject, fullResponse, sdk);
        this.index = index;
        this.format = MaxAdFormat.formatFromString(getStringFromFullResponse("ad_format", null));
        this.networkName = getStringFromAdObject("network_name", "");
        this.avf = adapter;
    }

    /** The ad of a waterfall's network entry. */
    public static a_2 a(int index, Map<String, Object> localExtraParameters, JSONObject adObject, JSONObject fullResponse, n_2 sdk) {
        return new a_2(index, localExtraParameters, adObject, fullResponse, null, sdk);
    }

    /** The waterfall that loaded the ad; nothing here reads it. */
    public void setWaterfall(com.applovin.impl.mediation.MaxAdWaterfallInfoImpl waterfall) {
    }

    /** Bidding is served through a network's adapter, and no network adapters are present here. */
    public boolean isBidding() {
        return false;
    }

    /** The network's credentials for the ad: its server parameters. */
    public android.os.Bundle getCredentials() {
        return getServerParameters();
    }

    public int ah() {
        return index;
    }

    /** This ad served through that adapter; the base ad has nothing else to carry over. */
    public a_2 k(g_2 adapter) {
        return new a_2(index, getLocalExtraParameters(), yQ(), yP(), adapter, sdk);
    }

    /** When the ad loaded (elapsed real time), 0 while it has not. */
    public long ye() {
        return 0L;
    }

    public MaxAdFormat getFormat() {
        return format;
    }

    public String getNetworkName() {
        return networkName;
    }

    /** The id the ad server gave this ad, which an HTML ad that waits on it names. */
    public String xT() {
        return getStringFromAdObject("ad_id", "");
    }

    public String getAdUnitId() {
        return getStringFromFullResponse("ad_unit_id", "");
    }

    public String getPlacement() {
        return getStringFromFullResponse("placement", null);
    }

    /** The ad's kind: its format's label. */
    public String yS() {
        return format != null ? format.getLabel() : "";
    }

    /** The native ad the adapter loaded: none, with no adapter in the app. */
    public com.applovin.mediation.nativeAds.MaxNativeAd getNativeAd() {
        return null;
    }

    /** The server's parameters for the ad's adapter: none are known here. */
    public android.os.Bundle getServerParameters() {
        return new android.os.Bundle();
    }

    /** The ad's creative id. */
    public String yX() {
        return getStringFromAdObject("creative_id", null);
    }

    /** The network's own placement id for the ad. */
    public String getThirdPartyAdPlacementId() {
        return getStringFromAdObject("third_party_ad_placement_id", null);
    }

    public String getBCode() {
        return getStringFromAdObject("bcode", "");
    }
}
