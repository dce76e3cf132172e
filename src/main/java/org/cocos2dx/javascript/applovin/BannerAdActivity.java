/*
 * Creates an AppLovin MAX banner, adds it as a full-width, 50 dp view to the app activity's
 * content root and starts loading it; every listener callback only prints a line.
 */
package org.cocos2dx.javascript.applovin;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;
import com.posepuzzle.paperdoll.an.R;

import org.cocos2dx.javascript.util.AppFunction;

public class BannerAdActivity extends AppFunction implements MaxAdViewAdListener {
    private MaxAdView adView;


    //创建广告
    public void createBannerAd() {

        String applovinBannerId = AppFunction.getAppActivity().getString(R.string.applovin_banner_id);
        System.out.println("applovinBannerId:"+ applovinBannerId);
        adView = new MaxAdView(applovinBannerId, AppFunction.getAppActivity());
        // Registers this object for every banner event; none of the callbacks below change state
        // or notify the script.
        adView.setListener(this);

        // Stretch to the width of the screen
        int width = ViewGroup.LayoutParams.MATCH_PARENT;

        // Banner height of 50dp
        int heightPx = AppLovinSdkUtils.dpToPx(AppFunction.getAppActivity(), 50);

        // Full width by 50 dp converted to pixels for the screen density, e.g. 150 px at density
        // 3.
        adView.setLayoutParams(new FrameLayout.LayoutParams(width, heightPx));

        adView.setBackgroundColor(Color.BLACK);

        // The activity's content root; the banner becomes its last child.
        ViewGroup rootView = AppFunction.getAppActivity().findViewById(android.R.id.content);

        // Each call adds another banner view and replaces the adView reference, so calling twice
        // leaves two banners; as a view change it must run on the UI thread.
        rootView.addView(adView);
        // Load the ad
        adView.loadAd();
    }

    //广告展示
    @Override
    public void onAdDisplayed(MaxAd ad) {
        System.err.println("banner onAdDisplayed");
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        System.err.println("method banner onAdLoadFailed");
    }

    //广告点击
    @Override
    public void onAdClicked(MaxAd ad) {
        System.err.println("banner onAdClicked");
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        System.err.println("method banner onAdLoadFailed");
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        System.err.println("method banner onAdLoadFailed");
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        System.err.println("method banner onAdLoaded");
    }

    @Override
    public void onAdExpanded(MaxAd ad) {
        System.err.println("banner onAdExpanded");
    }

    @Override
    public void onAdCollapsed(MaxAd ad) {
        System.err.println("banner onAdCollapsed");
    }
}
