// Stand-in for the Cocos engine's script bridge, which is not rebuilt here: it logs the script it is
// given instead of running it, so a run or a test can read what the game was told.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String value) {
        Log.d(TAG, value);
    }
}
