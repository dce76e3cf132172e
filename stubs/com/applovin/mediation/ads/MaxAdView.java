// Stand-in for the AppLovin MAX SDK, which does not resolve here: only what the applovin classes call.
// A banner's load answers later on the main looper: loaded, then displayed.
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends FrameLayout {
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Context context) {
        // The ad unit id is ignored in this stub, while the real MaxAdView requests its ads for
        // that unit.
        super(context);
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                MaxAd ad = new MaxAd(MaxFullscreenAd.REVENUE);
                listener.onAdLoaded(ad);
                listener.onAdDisplayed(ad);
            }
        });
    }
}
