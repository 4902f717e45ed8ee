// Stand-in for the Unity engine's main activity: the engine is not here, so it is a plain Activity.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
