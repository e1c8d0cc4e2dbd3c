// Stand-in for TradPlus's TPAdInfo (the TradPlus SDK is not served): the info of a placeholder ad.
package com.tradplus.ads.base.bean;

public class TPAdInfo {
    public String tpAdUnitId;

    public TPAdInfo(String tpAdUnitId) {
        this.tpAdUnitId = tpAdUnitId;
    }
}
