// Stand-in for the AppLovin MAX SDK, which does not resolve here: only what the applovin classes call.
package com.applovin.mediation;

public class MaxAd {
    private final double revenue;

    public MaxAd(double revenue) {
        this.revenue = revenue;
    }

    public double getRevenue() {
        return revenue;
    }
}
