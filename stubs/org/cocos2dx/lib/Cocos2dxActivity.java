/*
 * Stand-in for the cocos2d-x engine (a whole engine, not rebuilt): only what the game's Java side
 * calls, answering from Android.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public abstract class Cocos2dxActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike cocos2d-x, this creates no GL view.
        Cocos2dxHelper.init(this);
    }
}
