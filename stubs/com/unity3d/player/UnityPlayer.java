// Stand-in for the Unity engine: the C# side is not here, so each message it would receive is logged
// under the tag "Unity" as "<gameObject> <method> <message>".
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static final String TAG = "Unity";

    public static void UnitySendMessage(String gameObject, String method, String message) {
        // Unity queues the call for the named GameObject's method on its main thread, whereas this
        // stub logs it at once on the caller's thread.
        Log.i(TAG, gameObject + " " + method + " " + message);
    }
}
