package org.cocos2dx.lib;

import android.util.Log;

/**
 * Stand-in for the Cocos2d-x engine's JS bridge (the engine is served by no registry): there is no
 * JS engine here, so each script is logged under the tag "Cocos2dxJavascriptJavaBridge".
 */
public class Cocos2dxJavascriptJavaBridge {

    public static int evalString(String value) {
        return Log.d("Cocos2dxJavascriptJavaBridge", value);
    }
}
