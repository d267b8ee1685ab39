/*
 * Stand-in for the cocos2d-x engine (a whole engine, not rebuilt): only what the game's Java side
 * calls, answering from Android.
 */
package org.cocos2dx.lib;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The Lua bridge: records and logs each value that the Java side hands the game. */
public class Cocos2dxLuaJavaBridge {
    private static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    public static int callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
        Log.i("Cocos2dxLuaJavaBridge", luaFunctionName + "(" + value + ")");
        calls.add(luaFunctionName + "(" + value + ")");
        // Always 0 here; cocos2d-x runs the Lua function and returns its result.
        return 0;
    }

    /** What the game has been handed so far, as "function(value)". */
    public static List<String> calls() {
        return calls;
    }
}
