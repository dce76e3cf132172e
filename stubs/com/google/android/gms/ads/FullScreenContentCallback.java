// Stand-in for Google Mobile Ads, which cannot be had here (Google's Maven repository is not
// reachable): only what RewardedAdMobActivity calls.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
