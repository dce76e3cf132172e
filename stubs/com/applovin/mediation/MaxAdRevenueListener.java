// Stand-in for the AppLovin MAX SDK, which does not resolve here: only what the applovin classes call.
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
