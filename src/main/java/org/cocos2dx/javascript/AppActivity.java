/*
 * Creates every ad once the activity exists and gives the game's script static calls that only
 * delegate to the ad objects kept in static fields. onCreate must run before any of those calls:
 * it stores the activity in AppFunction, then builds the AdMob rewarded ad, the AppLovin banner,
 * the interstitial and the AppLovin rewarded ad. Until it runs the fields are null and a static
 * call throws NullPointerException. Because the fields are static, a later onCreate replaces the
 * ads held for an earlier activity.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.javascript.admob.RewardedAdMobActivity;
import org.cocos2dx.javascript.applovin.BannerAdActivity;
import org.cocos2dx.javascript.applovin.InterstitialAdActivity;
import org.cocos2dx.javascript.applovin.RewardedAdActivity;
import org.cocos2dx.javascript.util.AppFunction;
import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity. It starts the ads, and its static methods are what the game's script calls
 * through the engine's reflection bridge; InterstitialAdActivity.showInter is called directly.
 */
public class AppActivity extends Cocos2dxActivity {
    private static RewardedAdMobActivity rewardedAdMob;
    private static InterstitialAdActivity interstitialAd;
    private static RewardedAdActivity rewardedAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // First, since RewardedAdMobActivity reads its ad id from this activity when it loads.
        AppFunction.setAppActivity(this);
        rewardedAdMob = new RewardedAdMobActivity(this);
        new BannerAdActivity().createBannerAd();
        InterstitialAdActivity.createInterstitialAd(this);
        interstitialAd = new InterstitialAdActivity();
        rewardedAd = new RewardedAdActivity();
        rewardedAd.createRewardedVideoAd();
    }

    // AdMob rewarded
    public static void showRewardedAd() {
        rewardedAdMob.showRewardedAd();
    }

    public static boolean admobRewardedAdIsReady() {
        return rewardedAdMob.admobRewardedAdIsReady();
    }

    public static void stopRewardedAd() {
        rewardedAdMob.stopRewardedAd();
    }

    // AppLovin MAX interstitial
    public static boolean applovinInterstitialAdIsReady() {
        return interstitialAd.isReady();
    }

    // AppLovin MAX rewarded
    public static void showApplovinRewardedAd() {
        // With no ready ad this tells the game nothing, as applovinRewardedShowsOnlyWhenReady in
        // AppActivityTest checks.
        rewardedAd.onShowAdClicked();
    }

    public static boolean applovinRewardedAdIsReady() {
        return rewardedAd.isReady();
    }
}
