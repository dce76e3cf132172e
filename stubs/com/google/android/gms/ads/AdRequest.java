// Stand-in for Google Mobile Ads, which cannot be had here (Google's Maven repository is not
// reachable): only what RewardedAdMobActivity calls.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
