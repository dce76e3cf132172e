// Stand-in for Google Mobile Ads, which cannot be had here (Google's Maven repository is not
// reachable): only what RewardedAdMobActivity calls.
// Loads and shows answer later on the main looper, as the network would.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    /** While set, the stand-in network has no ad to give; only tests set it. */
    public static boolean noFill;
    private OnPaidEventListener paidEventListener;
    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown;

    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            final RewardedAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (noFill) {
                    loadCallback.onAdFailedToLoad(new LoadAdError("No fill."));
                } else {
                    loadCallback.onAdLoaded(new RewardedAd());
                }
            }
        });
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        paidEventListener = listener;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    // An ad shows once; showing it again fails.
    public void show(Activity activity, final OnUserEarnedRewardListener rewardListener) {
        final boolean used = shown;
        shown = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (used) {
                    fullScreenContentCallback.onAdFailedToShowFullScreenContent(new AdError("The ad has already been shown."));
                    return;
                }
                fullScreenContentCallback.onAdShowedFullScreenContent();
                if (paidEventListener != null) {
                    // A fixed 2000 micros in USD for every ad in this stub; Google Mobile Ads
                    // reports what the ad actually earned.
                    paidEventListener.onPaidEvent(new AdValue(1, "USD", 2000));
                }
                // This stub always rewards and then dismisses at once; the real SDK rewards only
                // when the user earns it.
                rewardListener.onUserEarnedReward(new RewardItem(1, "reward"));
                fullScreenContentCallback.onAdDismissedFullScreenContent();
            }
        });
    }
}
