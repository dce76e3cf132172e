// Stand-in for the AppLovin MAX SDK, which does not resolve here: only what the applovin classes call.
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
