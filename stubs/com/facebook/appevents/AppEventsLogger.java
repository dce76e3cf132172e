// Stand-in for Facebook App Events, which does not resolve here: it logs the event it is given
// instead of sending it.
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;

public class AppEventsLogger {
    public static final String TAG = "AppEventsLogger";

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency) {
        Log.d(TAG, "fb_mobile_purchase " + purchaseAmount + " " + currency);
    }
}
