// Stand-in for Google Mobile Ads, which cannot be had here (Google's Maven repository is not
// reachable): only what RewardedAdMobActivity calls.
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
