// Stand-in for the Toutiao (ByteDance) AppLog analytics SDK: no report server is here, so each call
// and event is logged under the tag "AppLog", with its params.
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class AppLog {
    public static final String TAG = "AppLog";

    public static void init(Context context, String channel) {
        Log.i(TAG, "init channel=" + channel);
    }

    public static void onResume(Context context) {
        Log.d(TAG, "onResume");
    }

    public static void onPause(Context context) {
        Log.d(TAG, "onPause");
    }

    public static void onEvent(String event, JSONObject params) {
        Log.i(TAG, "event " + event + " " + params);
    }

    /** No OAID provider is on this device. */
    public static String getOaid() {
        return "";
    }
}
