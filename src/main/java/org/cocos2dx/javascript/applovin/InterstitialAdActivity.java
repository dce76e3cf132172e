/*
 * Holds one AppLovin MAX interstitial in static fields, loads it on creation and again after every
 * hide or display failure, and retries failed loads with a growing delay. createInterstitialAd
 * must run before showInter or isReady, since both read the static ad and showInter also uses the
 * stored activity. On display the game script receives a success result and the ad revenue is
 * passed to FacebookFunction.nativeAdAmountEvent.
 */
package org.cocos2dx.javascript.applovin;

import android.app.Activity;
import android.os.Handler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.posepuzzle.paperdoll.an.R;

import java.util.concurrent.TimeUnit;

import org.cocos2dx.javascript.facebook.FacebookFunction;
import org.cocos2dx.javascript.util.AppFunction;
import org.cocos2dx.javascript.util.TsFunction;
import org.json.JSONObject;

public class InterstitialAdActivity {
    /**
     * Set by createInterstitialAd and used only to reach its UI thread in showInter.
     */
    public static Activity _activity;
    public static MaxInterstitialAd interstitialAd;
    /**
     * Count of consecutive failed loads; reset to 0 by onAdLoaded and used to size the retry
     * delay.
     */
    public static int retryAttempt = 0;

    public static void createInterstitialAd(Activity activity) {
        _activity = activity;
        // 广告初始化
        interstitialAd = new MaxInterstitialAd(AppFunction.getAppActivity().getString(R.string.applovin_interstitial_id), activity);

        MaxAdListener adListener = new MaxAdListener() {
            // 广告相关回调监听
            @Override
            public void onAdDisplayed(MaxAd ad) {
                System.out.println("method interstitial onAdDisplayed getRevenue:"+ad.getRevenue());
                try{
                    // 通知游戏插屏已展示，并上报收益
                    JSONObject data = new JSONObject();
                    data.put("result", "success");
                    TsFunction.callTsFunction("cc.NativeUtils.callBackInterstitialAdDisplayed('" + data.toString() + "')");
                    // Runs after the script callback inside the same try, so an exception from
                    // that call skips the revenue report.
                    FacebookFunction.nativeAdAmountEvent(ad.getRevenue());
                }catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onAdClicked(final MaxAd ad) {
                System.out.println("method interstitial onAdClicked");
            }

            @Override
            public void onAdHidden(final MaxAd ad) {
                System.out.println("method interstitial onAdHidden");
                // 插页式广告隐藏。预加载下一个插页式广告。
                InterstitialAdActivity.interstitialAd.loadAd();
            }

            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                System.out.println("method interstitial onAdLoadFailed,err:" + error);
                // 插页式广告加载失败，按指数延长重试间隔（最长 64 秒）

                retryAttempt++;
                // Worked example: the first failure waits 2 s, the third 8 s, and from the sixth
                // on the exponent is capped at 6, giving 64000 ms.
                long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));

                // new Handler() binds to the looper of the thread running this callback, so the
                // retry runs on that thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        InterstitialAdActivity.interstitialAd.loadAd();
                    }
                }, delayMillis);
            }

            @Override
            public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
                System.out.println("method interstitial onAdDisplayFailed,err:" + error);
                // 插页式广告显示失败。预加载下一个插页式广告。
                InterstitialAdActivity.interstitialAd.loadAd();
            }

            @Override
            public void onAdLoaded(final MaxAd ad) {
                System.out.println("method interstitial onAdLoaded");
                retryAttempt = 0;
            }

        };
        interstitialAd.setListener(adListener);
        interstitialAd.loadAd();
    }

    public static void showInter() {
        // 展示插页式广告
        System.out.println("method interstitial showInter");
        // showAd is posted to the stored activity's UI thread without checking isReady first, and
        // no result is sent to the script from here.
        _activity.runOnUiThread(new Runnable() {
            public void run() {
                InterstitialAdActivity.interstitialAd.showAd();
            }
        });

    }

    public boolean isReady() {
    	System.out.println("method interstitial isReady:"+interstitialAd.isReady());
        // Reflects only whether a loaded ad is held; it throws if createInterstitialAd has not
        // run, since interstitialAd is then null.
        if (interstitialAd.isReady()) {
            return true;
        }
        return false;
    }
}
