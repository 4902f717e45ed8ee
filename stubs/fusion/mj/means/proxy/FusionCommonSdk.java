// Stand-in for the fusion SDK core, a sign-in and billing aggregator that is not here: a guest sign-in
// by the device's ANDROID_ID, and billing that answers unpaid. Each answer goes to the listener that
// FusionInit was given.
package fusion.mj.means.proxy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.provider.Settings;

import org.json.JSONException;
import org.json.JSONObject;

import fusion.mj.communal.utils.various.FLogger;
import fusion.mj.communal.utils.various.GsonUtil;
import fusion.mj.communal.utils.various.ManifestUtil;
import fusion.mj.means.callback.FusionsdkListener;

public class FusionCommonSdk {
    public static final String TAG = "FusionSdk";
    private static final FusionCommonSdk INSTANCE = new FusionCommonSdk();

    private FusionsdkListener listener;
    private boolean paid;

    public static FusionCommonSdk getInstance() {
        return INSTANCE;
    }

    /** For tests alone: makes the billing stand-in answer that orders are paid. */
    public void setPaidForTest(boolean paid) {
        this.paid = paid;
    }

    public void FusionInit(Activity activity, FusionsdkListener listener) {
        this.listener = listener;
        listener.initSuc("init success");
    }

    public void FusionLogin(Activity activity) {
        String deviceId = getUtma(activity);
        if (deviceId == null || deviceId.isEmpty()) {
            listener.onLoginFailed("no device id for a guest sign-in");
            return;
        }
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String channelId = String.valueOf(ManifestUtil.getMetaInt(activity, "channel"));
        JSONObject login = new JSONObject();
        try {
            login.put("userId", deviceId);
            login.put("new_sign", Integer.toHexString((deviceId + timestamp).hashCode()));
            login.put("timestamp", timestamp);
            login.put("cp_ext", "");
            login.put("guid", deviceId);
            login.put("channelId", channelId);
            login.put("channelName", "channel_" + channelId);
            login.put("channelVersion", "1");
            login.put("packageId", activity.getPackageName());
            login.put("age", "0");
        } catch (JSONException e) {
            listener.onLoginFailed(e.toString());
            return;
        }
        listener.onLoginSuc(login.toString());
    }

    public void FusionLogout(Activity activity, boolean needLogin) {
        listener.onLogout(needLogin);
    }

    public void FusionSubmitData(Activity activity, FusionUserExtraData data) {
        FLogger.i(TAG, "submit " + GsonUtil.GsonToString(data));
    }

    public void FusionPay(Activity activity, FusionPayParams params) {
        if (paid) {
            listener.onPaySuc(params.orderId);
        } else {
            listener.onPayFail("order " + params.orderId + " not paid");
        }
    }

    public void FusionExit(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onExit();
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    public String getUtma(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public void onStart(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
    }

    public void onBackPressed(Activity activity) {
    }
}
