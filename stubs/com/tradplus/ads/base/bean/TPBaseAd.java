// Stand-in for TradPlus's TPBaseAd (the TradPlus SDK is not served): a loaded native ad.
package com.tradplus.ads.base.bean;

public class TPBaseAd {
}
