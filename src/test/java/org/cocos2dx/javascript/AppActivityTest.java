/*
 * Robolectric tests of the ad flows from start to finish. They drive AppActivity as the script
 * would and read what Cocos2dxJavascriptJavaBridge and AppEventsLogger logged. Every ad answer is
 * posted to the main looper, so a test calls idle or idleFor before it checks, and the static
 * noFill flags switch the ad networks between having an ad and having none. game() and logged()
 * read ShadowLog, so ShadowLog.clear() inside a test sets the point after which answers are
 * counted.
 */
package org.cocos2dx.javascript;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxFullscreenAd;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.applovin.InterstitialAdActivity;
import org.cocos2dx.javascript.util.AppFunction;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Each test launches AppActivity as Android does, which also runs the main looper, and acts as the
 * game's script through AppActivity's static calls.
 */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private static final String REWARDED_SUCCESS =
            "cc.NativeUtils.callBackRewardedVideoAdDisplayed('{\"result\":\"success\"}')";
    /**
     * The exact text the game gets when no rewarded ad could be shown, compared as a whole string.
     */
    private static final String REWARDED_NO_SUCCESS =
            "cc.NativeUtils.callBackRewardedVideoAdDisplayed('{\"result\":\"sdbfkjasd\"}')";
    /**
     * RewardedAd.show pays 2000 micros in USD, and 2000 / 1,000,000 = 0.002, the amount the game
     * is expected to receive.
     */
    private static final String ADMOB_AMOUNT = "cc.NativeUtils.callBackamount(0.002)";
    /**
     * 0.0025 is the revenue MaxFullscreenAd gives each shown AppLovin ad, as FacebookFunction
     * passes it to App Events.
     */
    private static final String FACEBOOK_REVENUE = "fb_mobile_purchase 0.0025 USD";

    /**
     * The noFill flags are static and outlive a test, so both networks are set back to having ads
     * after each one.
     */
    @After
    public void fill() {
        RewardedAd.noFill = false;
        MaxFullscreenAd.noFill = false;
    }

    private static AppActivity launch() {
        // setup() takes the activity through create, start and resume, so onCreate has made every
        // ad before this returns.
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Moves the main looper's clock forward by millis and runs whatever falls due, so delayed
     * answers and retries can be hit at their exact millisecond.
     */
    private static void idleFor(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Messages under the tag, oldest first.
     */
    private static List<String> logged(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** What the game's script was told. */
    private static List<String> game() {
        return logged(Cocos2dxJavascriptJavaBridge.TAG);
    }

    @Test
    public void startCreatesTheFourAdsAndLoadsThem() {
        AppActivity activity = launch();
        assertSame(activity, AppFunction.getAppActivity());
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The banner is the last child of the content view, so it is drawn above the game's own
        // views.
        assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof MaxAdView);
        assertTrue(AppActivity.admobRewardedAdIsReady());
        assertTrue(AppActivity.applovinInterstitialAdIsReady());
        assertTrue(AppActivity.applovinRewardedAdIsReady());
        // Loading alone tells the game nothing.
        assertEquals(List.of(), game());
    }

    @Test
    public void admobShowAfterLoadRewardsPaysAndLoadsTheNext() {
        launch();
        AppActivity.showRewardedAd();
        idle();
        // The paid event comes before the reward in RewardedAd.show, so the amount call reaches
        // the game before the success call.
        assertEquals(List.of(ADMOB_AMOUNT, REWARDED_SUCCESS), game());
        // Ready again because the next ad was loaded and idle() let its load answer.
        assertTrue(AppActivity.admobRewardedAdIsReady());
    }

    @Test
    public void admobWithNoFillAnswersLateThenAtOnceAndStopCancels() {
        RewardedAd.noFill = true;
        launch();
        // Stop and clear first, so that only the shows below are counted in game().
        AppActivity.stopRewardedAd();
        ShadowLog.clear();

        AppActivity.showRewardedAd();
        // With no fill the answer comes late: nothing at 4999 ms, then the no-success call at
        // exactly 5000 ms.
        idleFor(4999);
        assertEquals(List.of(), game());
        idleFor(1);
        assertEquals(List.of(REWARDED_NO_SUCCESS), game());

        // The next show is answered with success after only idle(), with no clock advance.
        AppActivity.showRewardedAd();
        idle();
        assertEquals(List.of(REWARDED_NO_SUCCESS, REWARDED_SUCCESS), game());

        AppActivity.showRewardedAd();
        idle();
        // Stopping within the 5000 ms cancels the pending late answer, so the full wait adds
        // nothing.
        AppActivity.stopRewardedAd();
        idleFor(5000);
        assertEquals(List.of(REWARDED_NO_SUCCESS, REWARDED_SUCCESS), game());

        // Late, at once, late again, then stop: neither late answer comes.
        AppActivity.showRewardedAd();
        idle();
        AppActivity.showRewardedAd();
        idle();
        AppActivity.showRewardedAd();
        idle();
        AppActivity.stopRewardedAd();
        idleFor(5000);
        assertEquals(List.of(REWARDED_NO_SUCCESS, REWARDED_SUCCESS, REWARDED_SUCCESS), game());
    }

    @Test
    public void admobShowWithNoAdLoadsOneThatShowsItself() {
        RewardedAd.noFill = true;
        launch();
        AppActivity.stopRewardedAd();
        RewardedAd.noFill = false;
        ShadowLog.clear();

        // With no ad held, a show starts a load, and the ad that arrives is shown at once, giving
        // the amount and then success.
        AppActivity.showRewardedAd();
        // A second show while that load is in flight is answered through showNoAd, later.
        AppActivity.showRewardedAd();
        idle();
        assertEquals(List.of(ADMOB_AMOUNT, REWARDED_SUCCESS), game());
        // The second show gets the same no-success answer 5000 ms late that a show with no fill
        // gets.
        idleFor(5000);
        assertEquals(List.of(ADMOB_AMOUNT, REWARDED_SUCCESS, REWARDED_NO_SUCCESS), game());
    }

    @Test
    public void admobSecondShowOfTheSameAdFailsWithAToast() {
        launch();
        AppActivity.showRewardedAd();
        AppActivity.showRewardedAd();
        idle();
        // Both shows run before idle(), so both reach the one loaded ad. RewardedAd marks it used
        // on the first call and fails the second, which ends in this toast.
        assertEquals("No ads available, please try again later", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannerIsFullWidth50dpBlackAtTheTopAndLoads() {
        // The banner's listener prints to System.err, so that is captured here and put back in
        // finally even if an assertion fails.
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setErr(new PrintStream(printed, true));
        try {
            AppActivity activity = launch();
            ViewGroup content = activity.findViewById(android.R.id.content);
            MaxAdView banner = (MaxAdView) content.getChildAt(content.getChildCount() - 1);
            float density = activity.getResources().getDisplayMetrics().density;
            assertEquals(content.getWidth(), banner.getWidth());
            // 50 dp in pixels, rounded as AppLovinSdkUtils.dpToPx does it: 50 px at density 1.0,
            // 100 px at 2.0.
            assertEquals(Math.round(50 * density), banner.getHeight());
            assertEquals(0, banner.getTop());
            assertEquals(Color.BLACK, ((ColorDrawable) banner.getBackground()).getColor());
        } finally {
            System.setErr(err);
        }
        // MaxAdView's posted load already ran during launch(), so its onAdLoaded line was captured
        // before err was restored.
        assertTrue(printed.toString().contains("method banner onAdLoaded"));
    }

    @Test
    public void interstitialShowTellsTheGameLogsRevenueAndLoadsTheNext() {
        launch();
        InterstitialAdActivity.showInter();
        idle();
        assertEquals(List.of("cc.NativeUtils.callBackInterstitialAdDisplayed('{\"result\":\"success\"}')"), game());
        // Exactly one App Events purchase of 0.0025 USD for the one shown ad.
        assertEquals(List.of(FACEBOOK_REVENUE), logged(AppEventsLogger.TAG));
        assertTrue(AppActivity.applovinInterstitialAdIsReady());
    }

    @Test
    public void interstitialLoadFailuresRetryAfter2ThenAfter4Seconds() {
        launch();
        // Set after launch, so the first ad still loads and only the reload after the show fails.
        MaxFullscreenAd.noFill = true;
        // Shown, and the next load fails.
        InterstitialAdActivity.showInter();
        idle();
        // The failed reload after the show sets retryAttempt to 1 and schedules the next load 2000
        // ms later.
        assertEquals(1, InterstitialAdActivity.retryAttempt);
        idleFor(1999);
        assertEquals(1, InterstitialAdActivity.retryAttempt);
        idleFor(1);
        // That retry fails too, so retryAttempt is 2 and the wait doubles to 4000 ms, counted from
        // this failure.
        assertEquals(2, InterstitialAdActivity.retryAttempt);
        idleFor(3999);
        assertEquals(2, InterstitialAdActivity.retryAttempt);
        idleFor(1);
        assertEquals(3, InterstitialAdActivity.retryAttempt);
    }

    @Test
    public void applovinRewardedShowsOnlyWhenReady() {
        MaxFullscreenAd.noFill = true;
        launch();
        // The load started by onCreate failed, so there is nothing to show.
        assertFalse(AppActivity.applovinRewardedAdIsReady());
        AppActivity.showApplovinRewardedAd();
        idle();
        assertEquals(List.of(), game());

        // The retry after 2 s gets an ad.
        MaxFullscreenAd.noFill = false;
        idleFor(2000);
        assertTrue(AppActivity.applovinRewardedAdIsReady());
        AppActivity.showApplovinRewardedAd();
        idle();
        assertEquals(List.of(REWARDED_SUCCESS), game());
        // MaxRewardedAd's revenue callback logs one purchase for the shown ad.
        assertEquals(List.of(FACEBOOK_REVENUE), logged(AppEventsLogger.TAG));
    }
}
