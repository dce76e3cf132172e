/*
 * Keeps the running AppActivity in a static field so that classes without a reference to it can
 * reach it; getAppActivity returns null until setAppActivity is called.
 */
package org.cocos2dx.javascript.util;

import org.cocos2dx.javascript.AppActivity;

/**
 * Holds the running AppActivity for the ad classes, which reach it through getAppActivity().
 */
public class AppFunction {
    private static AppActivity appActivity;

    public static void setAppActivity(AppActivity activity) {
        appActivity = activity;
    }

    public static AppActivity getAppActivity() {
        return appActivity;
    }
}
