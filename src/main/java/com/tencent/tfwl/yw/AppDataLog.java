/*
 * Wraps the AppLog analytics SDK in one eagerly created singleton that callers reach through
 * Instance(). Init, pause, resume and events each go straight to a static AppLog call. Custom
 * events are built as a JSONObject from parallel key and value arrays. The fixed register,
 * role-creation and level-up events pass alternating name, value pairs to the private report
 * helper. If building the JSON throws JSONException, it is logged under TAG and the event is
 * dropped, so callers never see it.
 */
package com.tencent.tfwl.yw;

import android.content.Context;
import android.util.Log;

import com.bytedance.applog.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports the game's analytics events to the Toutiao AppLog SDK.
 */
public class AppDataLog {
    private static final String TAG = "AppDataLog";
    private static final AppDataLog instance = new AppDataLog();

    private Context mContext;

    public static AppDataLog Instance() {
        return instance;
    }

    public void SetContext(Context context) {
        mContext = context;
    }

    public void AppLogInit(Context context, String channel) {
        AppLog.init(context, channel);
    }

    public void appLogPause(Context context) {
        AppLog.onPause(context);
    }

    public void appLogResume(Context context) {
        AppLog.onResume(context);
    }

    /**
     * stringKeys[i] pairs with stringVals[i] and intKeys[i] with intVals[i]. For example, keys
     * {"item","tab"} with {"gem","hot"}, plus {"count","price"} with {2,60}, give
     * {"item":"gem","tab":"hot","count":2,"price":60}. A value array shorter than its keys, or a
     * null array, throws an exception that the JSONException catch does not stop. A key repeated
     * in the int keys overwrites the string entry.
     */
    public void ReportCustomEvent(String eventName, String[] stringKeys, String[] stringVals,
                                  String[] intKeys, int[] intVals) {
        try {
            JSONObject params = new JSONObject();
            for (int i = 0; i < stringKeys.length; i++) {
                params.put(stringKeys[i], stringVals[i]);
            }
            for (int i = 0; i < intKeys.length; i++) {
                // Int values go in as JSON numbers, not strings.
                params.put(intKeys[i], intVals[i]);
            }
            AppLog.onEvent(eventName, params);
        } catch (JSONException e) {
            Log.e(TAG, "ReportCustomEvent " + eventName, e);
        }
    }

    public void reportRegister(String method, boolean success) {
        // success is boxed to Boolean, so the event carries a JSON true or false.
        report("register", "method", method, "is_success", success);
    }

    public void reportCreateGameRole(String roleId) {
        report("create_gamerole", "gamerole_id", roleId);
    }

    public void reportLevelUp(int level) {
        report("update_level", "level", level);
    }

    public String getOaid() {
        return AppLog.getOaid();
    }

    /**
     * keysAndValues alternates a name and its value, so ("level", 9) becomes {"level":9}. An odd
     * count overruns on i + 1, and a non-String name fails the cast; neither is a JSONException,
     * so both escape.
     */
    private void report(String eventName, Object... keysAndValues) {
        try {
            JSONObject params = new JSONObject();
            for (int i = 0; i < keysAndValues.length; i += 2) {
                params.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
            AppLog.onEvent(eventName, params);
        } catch (JSONException e) {
            Log.e(TAG, "report " + eventName, e);
        }
    }
}
