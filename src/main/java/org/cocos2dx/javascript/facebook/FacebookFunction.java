/*
 * Reports one ad's revenue to Facebook App Events as a purchase in US dollars, using a logger made
 * for the activity that AppFunction holds.
 */
package org.cocos2dx.javascript.facebook;

import com.facebook.appevents.AppEventsLogger;

import java.math.BigDecimal;
import java.util.Currency;

import org.cocos2dx.javascript.util.AppFunction;

/**
 * Reports ad revenue to Facebook App Events.
 */
public class FacebookFunction {

    // The revenue of one ad, logged as a purchase of that amount in USD.
    public static void nativeAdAmountEvent(double revenue) {
        AppEventsLogger logger = AppEventsLogger.newLogger(AppFunction.getAppActivity());
        // BigDecimal.valueOf goes through the double's shortest decimal string, so 0.0025 is
        // logged as 0.0025 rather than the long binary expansion that new BigDecimal(double) would
        // give.
        logger.logPurchase(BigDecimal.valueOf(revenue), Currency.getInstance("USD"));
    }
}
