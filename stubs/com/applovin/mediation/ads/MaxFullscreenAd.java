// Stand-in for the AppLovin MAX SDK, which does not resolve here: only what the applovin classes call.
// What the stand-in's interstitial and rewarded ads share. Loads and shows answer later on the main
// looper, as the network would.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxFullscreenAd {
    /** While set, the stand-in network has no ad to give; only tests set it. */
    public static boolean noFill;
    static final double REVENUE = 0.0025;
    private final String adUnitId;
    private MaxAdListener listener;
    private boolean ready;

    MaxFullscreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    void setAdListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ready = !noFill;
                if (ready) {
                    listener.onAdLoaded(new MaxAd(REVENUE));
                } else {
                    listener.onAdLoadFailed(adUnitId, new MaxError("No fill"));
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    // A ready ad shows once: displayed, rewarded for a rewarded ad, hidden.
    public void showAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                MaxAd ad = new MaxAd(REVENUE);
                if (!ready) {
                    listener.onAdDisplayFailed(ad, new MaxError("No ad is ready"));
                    return;
                }
                ready = false;
                listener.onAdDisplayed(ad);
                onShown(ad);
                listener.onAdHidden(ad);
            }
        });
    }

    void onShown(MaxAd ad) {
    }
}
