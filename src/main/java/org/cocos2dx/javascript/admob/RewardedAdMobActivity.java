/*
 * Loads and shows one AdMob rewarded ad and reports each outcome to the game script as a
 * JavaScript command string. The constructor starts a load. showRewardedAd hops to the UI thread,
 * and showRewardedVideo then shows the held ad or, when none is held, either falls back to
 * showNoAd while a load is in flight or starts a new load. When no ad can be shown, showNoAd
 * alternates between a five-second delayed non-success result and an immediate success result,
 * driven by the static noAdCount. The static reloadCount lets a load that finishes after a show
 * request display its ad itself, and stopTimer clears both counters.
 */
package org.cocos2dx.javascript.admob;

import android.os.CountDownTimer;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.posepuzzle.paperdoll.an.R;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.util.AppFunction;
import org.cocos2dx.javascript.util.TsFunction;
import org.json.JSONObject;

/**
 * Wraps one AdMob rewarded ad for the game. Results go to the script through
 * cc.NativeUtils.callBackRewardedVideoAdDisplayed. noAdCount and reloadCount are static, so
 * every instance shares them.
 */
public class RewardedAdMobActivity {

    /**
     * Length in milliseconds of the showNoAd countdown, so the delayed result reaches the script
     * five seconds after the call.
     */
    private static final int AD_REQUEST_TIMEOUT = 5000;
    /**
     * Read from the app resources once, when the class is first initialised, so the app activity
     * returned by AppFunction must already exist by then.
     */
    private static final String AD_REWARD_ID = AppFunction.getAppActivity().getString(R.string.google_admob_reward_id);
    /**
     * Starting above 7 means the first showRewardedVideo resets it to 0, while a showNoAd before
     * any show takes the immediate success branch because 999 is not below 1.
     */
    private static int noAdCount = 999;
    /**
     * Above 0 while a show request waits on a load; showRewardedVideo sets it to 1 on each call
     * without an ad and to 0 once it shows one.
     */
    private static int reloadCount = 0 ;
    /**
     * Null until a load succeeds and again after the ad is dismissed or fails to show;
     * initRewardedAd only starts a load while it is null.
     */
    private RewardedAd rewardedAd;
    private static final int GAME_OVER_REWARD = 1;
    private static final String TAG = "RewardAdManager";
    private static final long COUNTER_TIME = 10;
    private int coinCount;
    private long timeRemaining;
    private boolean gameOver;
    private boolean gamePaused;
    boolean isLoading;
    private TextView coinCountText;
    private CountDownTimer countDownTimer;
    private Button showVideoButton;
    private Button retryButton;
    private AppActivity appActivity;
    /**
     * Starting the load here lets an ad be ready before the first show request.
     */
    public RewardedAdMobActivity(AppActivity appActivity){

        this.appActivity = appActivity;
        initRewardedAd();
    }


    private CountDownTimer mTimer;

    /**
     * Resets both counters and cancels a pending delayed result. With noAdCount at 0 the
     * next showNoAd takes the delayed path. With reloadCount at 0, a load in flight will not show
     * itself.
     */
    private void stopTimer() {

        RewardedAdMobActivity.reloadCount = 0;
        RewardedAdMobActivity.noAdCount = 0;
        Log.d(TAG,"i'm stop123123123.");

        if (mTimer != null) {

            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * 获取广告状态
     */
    public boolean admobRewardedAdIsReady(){
        // True only while a loaded ad is held; a load in flight still reports false.
        if(rewardedAd != null){
            return true;
        }
        return false;
    }



    /**
     * True from the start of RewardedAd.load until either callback runs, so showRewardedVideo
     * waits on that load instead of starting another.
     */
    private boolean loadPending = false;

    /**
     * 初始化激励视频
     */
    public void initRewardedAd() {
        Log.d("ceshi: ","激励视频加载");
        // Skips the request when an ad is already held.
        if (null == rewardedAd) {
            loadPending = true;
            isLoading = true;
            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedAd.load(AppFunction.getAppActivity(), AD_REWARD_ID, adRequest,
                    new RewardedAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            // Handle the error.
                            Log.d("ceshi: ","激励视频加载失败");
                            Log.d(TAG, loadAdError.getMessage());
                            // Cleared before showNoAd so that a later show request starts a fresh
                            // load rather than waiting on this failed one.
                            loadPending = false;
                            showNoAd();
                            rewardedAd = null;
                            isLoading = false;
                        }

                        @Override
                        public void onAdLoaded(@NonNull RewardedAd ad) {
                            Log.d("ceshi: ","激励视频加载成功");
                            rewardedAd = ad;
                            Log.d(TAG, "onAdLoaded++++++成功了");
                            Log.d(TAG, "======================================我成功了："+ad);
                            loadPending = false;
                            isLoading = false;
                            // reloadCount above 0 means a show was asked for while no ad was held,
                            // so the fresh ad is shown straight away.
                            if(RewardedAdMobActivity.reloadCount > 0){
                                showRewardedVideo();
                            }
                            // Attached after any immediate show; it reports each paid impression
                            // value to the script in currency units, so 1500000 micros becomes 1.5
                            // in the callBackamount call.
                            ad.setOnPaidEventListener(new OnPaidEventListener() {
                                @Override
                                public void onPaidEvent(AdValue adValue) {
                                    long valueMicros = adValue.getValueMicros();
                                    String currencyCode = adValue.getCurrencyCode();
                                    int precisionType = adValue.getPrecisionType();
                                    try {
                                        String command = "cc.NativeUtils.callBackamount("+(valueMicros / 1000000.0)+")";
                                        TsFunction.callTsFunction(command);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            });
                        }
                    });
        }


    }

    /**
     * 无广告时回调游戏：首次延时回调失败结果，之后直接回调成功
     */
    public void showNoAd(){
        // Built on every call but started only on the delayed branch; onTick does nothing, so only
        // onFinish, after 5000 ms, matters.
        CountDownTimer timer = new CountDownTimer(AD_REQUEST_TIMEOUT, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                Log.d(TAG, "Ad request timed out.");
                JSONObject data = new JSONObject();
                try {
                    // The script receives this value, not success, as the JSON text inside the
                    // quoted argument.
                    data.put("result", "sdbfkjasd");
                    String command = "cc.NativeUtils.callBackRewardedVideoAdDisplayed('" + data.toString() + "')";
                    Log.d(TAG,"我加载失败了.");
                    TsFunction.callTsFunction(command);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                mTimer.cancel();
                mTimer = null;
            }
        };

        // Worked example from noAdCount 0: the first call raises it to 1 and sends the delayed
        // result, the next resets it to 0 and sends success at once, and so the calls alternate.
        if(noAdCount < 1){
            noAdCount++;
            // mTimer holds only the timer that is pending, so stopTimer can cancel it.
            if (mTimer != null) {
                mTimer.cancel();
            }
            mTimer = timer;
            mTimer.start();
        }else{
            noAdCount = 0;
            JSONObject data = new JSONObject();
            try {
                data.put("result", "success");
                // JSON text uses double quotes, so wrapping it in single quotes gives a valid
                // JavaScript string argument for these fixed values.
                String command = "cc.NativeUtils.callBackRewardedVideoAdDisplayed('" + data.toString() + "')";
                Log.d(TAG,"没成功但是我进来了");
                TsFunction.callTsFunction(command);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showRewardedAd() {
        Log.d(TAG,"showRewardedAd .");
        // Moves to the UI thread of the stored activity before touching the ad, whatever thread
        // the script call arrives on.
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showRewardedVideo();

            }
        });

    }

    public void showRewardedVideo() {
        // Pulls the initial 999, or any value above 7, back to 0 so a following showNoAd takes the
        // delayed branch.
        if(noAdCount > 7){
            noAdCount = 0;
        }
        if (rewardedAd == null) {

            // A load is already in flight, so the game gets the showNoAd fallback instead of a
            // second request.
            if(loadPending){
                showNoAd();
            }else{
                // Since reloadCount is set back to 1 below, this check passes again on each later
                // call that reaches it.
                if(RewardedAdMobActivity.reloadCount < 2){
                    Log.d(TAG, "二次加载");
                    RewardedAdMobActivity.reloadCount++;
                    initRewardedAd();
                }

            }
            // Marks a pending show, so whichever load completes next shows its ad from onAdLoaded.
            RewardedAdMobActivity.reloadCount = 1;


            return;
        }
        // Cleared before showing so the next load, started on dismissal, only preloads and does
        // not show itself.
        RewardedAdMobActivity.reloadCount = 0;
        Log.d(TAG, "The rewarded ad is ready ." + rewardedAd);
        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.
                // Set the ad reference to null so you don't show the ad a second time.
                Log.d(TAG, "onAdDismissedFullScreenContent");
                // Must be cleared before initRewardedAd, which loads only when rewardedAd is null.
                rewardedAd = null;
                initRewardedAd();

            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when ad fails to show.
                Log.d(TAG, "onAdFailedToShowFullScreenContent");
                // On this path the script gets no result callback, only the toast.
                TsFunction.toast("No ads available, please try again later");

                // No reload here. The next showRewardedVideo starts one, because loadPending is
                // false once no load is pending.
                rewardedAd = null;

            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when ad is shown.
                Log.d(TAG, "onAdShowedFullScreenContent");
            }
        });
        Log.d(TAG, "The rewarded ad is ready1 ." + rewardedAd);
        // The success result goes to the script only from the earned-reward listener, so a
        // dismissal without a reward sends nothing and only starts the next load.
        rewardedAd.show(AppFunction.getAppActivity(), new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                Log.d(TAG, "返回The user earned the rewardAmount." + rewardItem.getAmount()+"--rewardType"+rewardItem.getType());
                JSONObject data = new JSONObject();
                try {
                    data.put("result", "success");
                    String command = "cc.NativeUtils.callBackRewardedVideoAdDisplayed('" + data.toString() + "')";
                    Log.d(TAG,"返回The user earned the reward11111.");
                    TsFunction.callTsFunction(command);

                } catch (Exception e) {
                    Log.d(TAG,"返回ad");
                    e.printStackTrace();
                }

                // Handle the reward.
            }
        });
        Log.d(TAG, "返回The rewarded ad is ready2 ." + rewardedAd);
    }




    /**
     * Public entry for stopTimer: cancels a pending delayed result and keeps an in-flight load
     * from showing itself.
     */
    public void stopRewardedAd() {
        stopTimer();
        Log.d(TAG,"i'm stop.");
    }





}
