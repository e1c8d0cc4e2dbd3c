// Stand-in for the Adjust SDK's ad-revenue record (com.adjust.sdk:adjust-android, not served).
package com.adjust.sdk;

public final class AdjustAdRevenue {
    public final String source;
    public double revenue;
    public String currency;
    public String adRevenueUnit;
    public String adRevenuePlacement;
    public String adRevenueNetwork;

    public AdjustAdRevenue(String source) {
        this.source = source;
    }

    public void setRevenue(double revenue, String currency) {
        this.revenue = revenue;
        this.currency = currency;
    }

    public void setAdRevenueUnit(String adRevenueUnit) {
        this.adRevenueUnit = adRevenueUnit;
    }

    public void setAdRevenuePlacement(String adRevenuePlacement) {
        this.adRevenuePlacement = adRevenuePlacement;
    }

    public void setAdRevenueNetwork(String adRevenueNetwork) {
        this.adRevenueNetwork = adRevenueNetwork;
    }
}
