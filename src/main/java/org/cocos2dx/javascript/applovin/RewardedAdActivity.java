/*
 * Wraps one AppLovin MAX rewarded ad: createRewardedVideoAd builds it, registers this object for
 * ad and revenue events and starts the first load. Each hide or display failure starts the next
 * load, and failed loads retry after 2 to 64 seconds. onShowAdClicked shows the ad only when one
 * is loaded; the game script hears of success only from onUserRewarded, and ad revenue goes to
 * FacebookFunction.nativeAdAmountEvent.
 */
package org.cocos2dx.javascript.applovin;

import android.os.Handler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.posepuzzle.paperdoll.an.R;

import java.util.concurrent.TimeUnit;

import org.cocos2dx.javascript.facebook.FacebookFunction;
import org.cocos2dx.javascript.util.AppFunction;
import org.cocos2dx.javascript.util.TsFunction;
import org.json.JSONObject;

public class RewardedAdActivity extends AppFunction implements MaxRewardedAdListener,MaxAdRevenueListener{
    /**
     * Null until createRewardedVideoAd runs, so isReady and onShowAdClicked must come after it.
     */
    private MaxRewardedAd rewardedAd;
    /**
     * Failed loads in a row; starts at 0 and returns to 0 on each successful load.
     */
    private int retryAttempt;

    //创建广告
    public void createRewardedVideoAd() {

        String applovinRewardId = AppFunction.getAppActivity().getString(R.string.applovin_reward_id);
        System.out.println("applovinRewardId:"+applovinRewardId);
        rewardedAd = MaxRewardedAd.getInstance(applovinRewardId, AppFunction.getAppActivity() );
        // This object fills both listener roles, so every callback below shares its rewardedAd and
        // retryAttempt.
        rewardedAd.setListener(this);
        //广告付费收益回调
        rewardedAd.setRevenueListener(this);

        // 加载广告
        rewardedAd.loadAd();

    }

    //是否准备好
    public boolean isReady() {
    	System.out.println("method rewardedVideo isReady");
        if (rewardedAd.isReady()) {
            return true;
        }
        return false;
    }

    public void onShowAdClicked(){

        System.out.println("method rewardedVideo onShowAdClicked");
        // When no ad is loaded, nothing is shown and no result is sent to the script.
        if (isReady()) {
            // 显示广告
            rewardedAd.showAd();
        }
    }


    // MAX Ad Listener
    @Override
    public void onAdLoaded(final MaxAd ad) {
        System.out.println("method rewardedVideo onAdLoaded,ad:"+ad);
        // 激励广告加载成功
        // 重置重试次数
        retryAttempt = 0;
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {

        System.out.println("method rewardedVideo onAdLoadFailed,err:"+error);
        // 加载失败，按指数延长重试间隔（最长 64 秒）
        retryAttempt++;
        // Delay is 2^min(6, attempt) seconds, e.g. attempt 4 waits 16000 ms and attempt 9 waits
        // 64000 ms.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));

        // The Handler binds to the calling thread's looper, and the retry reloads the same
        // rewardedAd object.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rewardedAd.loadAd();
            }
        }, delayMillis);
    }

    @Override
    public void onAdDisplayed(final MaxAd ad) {
         //激励广告展示
        System.out.println("method rewardedVideo onAdDisplayed");
    }

    @Override
    public void onAdClicked(final MaxAd ad) {
        //激励广告点击
        System.out.println("method rewardedVideo onAdClicked");
    }

    @Override
    public void onAdHidden(final MaxAd ad) {
         //激励广告关闭. 预加载下一个激励广告.
         System.out.println("method rewardedVideo onAdHidden");
         // Loading on hide keeps an ad ready for the next onShowAdClicked.
         rewardedAd.loadAd();
    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
        //激励广告展示失败. 预加载下一个激励广告.
        System.out.println("method rewardedVideo onAdDisplayFailed");
        rewardedAd.loadAd();
    }

    @Override
    public void onUserRewarded(final MaxAd ad, final MaxReward reward) {
        //激励广告发放奖励.
        System.out.println("method rewardedVideo onUserRewarded Rewarded user getAmount: " + reward.getAmount()+ " --getLabel"+reward.getLabel() + " ad:"+"revienu:"+ad.getRevenue());
        try{
            JSONObject data = new JSONObject();
            data.put("result", "success");
            // Sent only when the reward is granted, so closing the ad early produces no script
            // callback.
            TsFunction.callTsFunction("cc.NativeUtils.callBackRewardedVideoAdDisplayed('" + data.toString() + "')");
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        System.out.println("method rewardedVideo onAdRevenuePaid getRevenue:"+ad.getRevenue());
        try{
            // Revenue is reported from the revenue listener, separately from the reward result
            // sent to the script.
            FacebookFunction.nativeAdAmountEvent(ad.getRevenue());
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRewardedVideoStarted(final MaxAd ad) {
        // 视频开始

        System.out.println("method rewardedVideo onRewardedVideoStarted");
    }

    @Override
    public void onRewardedVideoCompleted(final MaxAd ad) {
        // 视频结束
        System.out.println("method rewardedVideo onRewardedVideoCompleted");
    }
}
