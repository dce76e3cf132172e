/*
 * Sends script text to the game on the engine's GL thread and shows short toasts on the UI thread,
 * both through the activity AppFunction holds, so either call needs AppActivity.onCreate to have
 * run first.
 */
package org.cocos2dx.javascript.util;

import android.widget.Toast;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Talks back to the game's script and to the player.
 */
public class TsFunction {

    // The engine evaluates script only on its GL thread.
    public static void callTsFunction(final String command) {
        AppFunction.getAppActivity().runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // The command runs exactly as the caller built it, for example
                // cc.NativeUtils.callBackamount(0.002).
                Cocos2dxJavascriptJavaBridge.evalString(command);
            }
        });
    }

    public static void toast(final String text) {
        AppFunction.getAppActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The activity is read again when the toast runs, not when toast() was called.
                Toast.makeText(AppFunction.getAppActivity(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
