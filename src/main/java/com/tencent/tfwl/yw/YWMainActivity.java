/*
 * Connects a Unity game's Android activity to the fusion SDK and answers device queries from game
 * code. onCreate starts Bugly crash reporting, registers a battery receiver, initializes the SDK
 * with a listener and sets up AppDataLog. The listener turns each SDK callback into a message for
 * one Unity GameObject through sendCallback. Public methods called by the game parse JSON strings
 * into SDK parameter objects and post the SDK calls on the UI thread. Each lifecycle override runs
 * super and then forwards to the SDK, and the helper methods return or push screen size, notch,
 * battery, IP and manifest meta-data values.
 */
package com.tencent.tfwl.yw;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.WindowManager;

import com.tencent.bugly.crashreport.CrashReport;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import fusion.mj.communal.utils.various.FLogger;
import fusion.mj.communal.utils.various.GsonUtil;
import fusion.mj.means.callback.FusionsdkListener;
import fusion.mj.means.proxy.FusionCommonSdk;
import fusion.mj.means.proxy.FusionPayParams;
import fusion.mj.means.proxy.FusionUserExtraData;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import org.json.JSONException;
import org.json.JSONObject;

public class YWMainActivity extends UnityPlayerActivity {

    /**
     * Target GameObject for sendCallback; the CALLBACK_* constants below are the method names
     * called on it.
     */
    public static final String CALLBACK_GAMEOBJECT_NAME = "(daqiansdk_callback)";

    /**
     * UnitySendMessage finds methods by exact string, so the Unity script must define methods with
     * these exact names.
     */
    public static final String CALLBACK_INIT = "OnInitSuc";
    public static final String CALLBACK_LOGIN = "OnLoginSuc";
    public static final String CALLBACK_PAY = "OnPaiySuc";
    public static final String CALLBACK_LOGOUT = "OnLogout";
    public static final String CALLBACK_SWITCH_LOGIN = "OnSwitchLogin";
    public static final String CALLBACK_REALNAME = "OnRealName";
    public static final String CALLBACK_COMMON = "OnCommonCallBack";

    public static final String FILE_NAME = "image.png";
    public static final String IMAGE_UNSPECIFIED = "image/*";
    /**
     * onActivityResult also compares NONE with resultCode.
     */
    public static final int NONE = 0;
    public static final int PHOTOHRAPH = 1;// 拍照
    public static final int PHOTOZOOM = 2; // 缩放
    public static final int PHOTORESOULT = 3;// 结果
    Uri uriPath;

    public enum ECommonCallBackType {
        GET_MSG_READ_STATE,
        CLOSE_WEBPAGE,
        CHECK_PROMO,
        SHARE_SYNC
    }

    private String TAG = "daqian_sdk";

    private boolean logined;
    private Activity activity;
    /**
     * Set only by the SDK listener: true on initSuc and false on initFailed, and false until one
     * of them runs.
     */
    private boolean initSuc = false;
    Context mContext = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first so the Unity player exists before the battery receiver or SDK
        // callbacks send it messages.
        super.onCreate(savedInstanceState);
        //bugly初始化
        CrashReport.initCrashReport(getApplicationContext());

        NotchAdpter.Instance().SetContext(this);
        Log.d("YWMainActivity", "onCreate called!");
        // From API 24, installs a VM policy built with no detections, so no VM-level StrictMode
        // checks are active.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            Log.d("YWMainActivity", "build version sdk >= 24!");
        }

        // The receiver registered here is unregistered in onDestroy; the two calls must stay
        // paired.
        monitorBatteryState();
        // activity must be set before initSDK, which passes it to FusionInit and to the listener's
        // FusionLogin call.
        mContext = this;
        activity = this;
        initSDK(savedInstanceState);

        // appLog is assigned after initSDK, yet onPause, onResume and the login callback
        // dereference it, so this assignment must stay in onCreate.
        appLog = AppDataLog.Instance();
        appLog.SetContext(mContext);

        setDisplayCutoutMode();
    }

    @SuppressLint("NewApi")
    private void setDisplayCutoutMode() {
        // layoutInDisplayCutoutMode exists only from API 28, so older devices skip the change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            final WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
    }

    private void initSDK(Bundle savedInstanceState){
        Log.i(TAG, "initSdk...");
        // Each listener method below logs the event, and most forward it to Unity through
        // sendCallback.
        FusionCommonSdk.getInstance().FusionInit(activity, new FusionsdkListener() {
            @Override
            public void initSuc(String s) {
                initSuc = true;
                FLogger.e(TAG, "收到回调初始化成功: " + s);
                FLogger.e("fusion_sdk", "收到回调初始化成功: " + s);

                // A null param becomes "" in sendCallback, so Unity's OnInitSuc gets an empty
                // string.
                sendCallback(CALLBACK_INIT, null);
            }

            @Override
            public void initFailed(String s) {
                initSuc = false;
                FLogger.e(TAG, "收到回调初始化失败: " + s);
            }

            @Override
            public void onLoginSuc(String s) {
                FLogger.e(TAG, "收到回调登录成功 " + s);
                JSONObject jsonData = new JSONObject();
                try {
                    // If s is not JSON or a key is absent, getString throws, and the catch leaves
                    // only the fields put so far; that partial object is still sent. For example,
                    // a missing "guid" sends isSuc, userId, new_sign, timestamp and cp_ext only.
                    JSONObject jo = new JSONObject(s);
                    jsonData.put("isSuc", true);
                    jsonData.put("userId", jo.getString("userId"));
                    jsonData.put("new_sign", jo.getString("new_sign"));
                    jsonData.put("timestamp", jo.getString("timestamp"));
                    jsonData.put("cp_ext", jo.getString("cp_ext"));
                    jsonData.put("guid", jo.getString("guid"));
                    jsonData.put("channelId", jo.getString("channelId"));
                    jsonData.put("channelName", jo.getString("channelName"));
                    jsonData.put("channelVersion", jo.getString("channelVersion"));
                    jsonData.put("packageId", jo.getString("packageId"));
                    jsonData.put("age", jo.getString("age"));
                    // oaid and imei come from this app's side (AppDataLog and Util), not from the
                    // SDK's login string.
                    jsonData.put("oaid", appLog.getOaid());
                    jsonData.put("imei", Util.getIMEI(mContext));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                sendCallback(CALLBACK_LOGIN, jsonData.toString());
            }

            @Override
            public void onLoginFailed(String s) {
                FLogger.e(TAG, "收到回调登录失败 " + s);
                JSONObject jsonData = new JSONObject();
                try {
                    // Failure sends {"isSuc":false,"userId":""} on the same OnLoginSuc method as
                    // success, so Unity must check isSuc.
                    jsonData.put("isSuc", false);
                    jsonData.put("userId", "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                sendCallback(CALLBACK_LOGIN, jsonData.toString());
            }

            @Override
            public void onLogout(boolean needLogin) {
                FLogger.e(TAG, "收到回调登出 " + needLogin);
                // When the SDK asks for a new login, the login screen is opened before Unity gets
                // the logout message.
                if (needLogin) {
                    FusionCommonSdk.getInstance().FusionLogin(activity);
                }
                sendCallback(CALLBACK_LOGOUT, null);
            }

            @Override
            public void onPaySuc(String s) {
                FLogger.e(TAG, "收到回调支付成功:" + s);
                try {
                    // Success and failure both call CALLBACK_PAY with {"success":...,"message":s};
                    // only the success flag tells them apart.
                    JSONObject jsonData = new JSONObject();
                    jsonData.put("success", true);
                    jsonData.put("message", s);
                    sendCallback(CALLBACK_PAY, jsonData.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPayFail(String s) {
                FLogger.e(TAG, "收到回调支付失败:" + s);
                try {
                    JSONObject jsonData = new JSONObject();
                    jsonData.put("success", false);
                    jsonData.put("message", s);
                    sendCallback(CALLBACK_PAY, jsonData.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onExit() {
                FLogger.e(TAG, "收到回调退出 onExit");
                // System.exit(0) ends the process at once, so lifecycle callbacks that would
                // follow finish() may not run.
                finish();
                System.exit(0);
            }

            @Override
            public void onResult(int i, String s) {
                // Other result codes are only logged and never reach Unity.
                FLogger.e(TAG, "收到回调其他 code=" + i + " msg=" + s);
            }
        });
    }

    /**
     * Posts the SDK call to the UI thread, so callers on any thread reach the SDK on the main
     * thread.
     */
    public void login(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FusionCommonSdk.getInstance().FusionLogin(activity);
            }
        });
    }

    public void logout(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FusionCommonSdk.getInstance().FusionLogout(activity, false);
            }
        });
    }

    /**
     * Returns null when any key cannot be read; submitExtraData relies on that null to skip the
     * SDK call.
     */
    private FusionUserExtraData createUserParams(String params) {
        FusionUserExtraData userExtraData = new FusionUserExtraData();
        try {
            // The getters throw on a missing or mistyped key; then no role data is returned.
            JSONObject jo = new JSONObject(params);
            // getInt accepts numbers and numeric strings such as "12" but throws for text such as
            // "abc".
            userExtraData.setDataType(jo.getInt("dataType"));
            userExtraData.setServerId(jo.getInt("serverId"));
            userExtraData.setServerName(jo.getString("serverName"));
            userExtraData.setRoleId(jo.getString("roleId"));
            userExtraData.setRoleName(jo.getString("roleName"));
            userExtraData.setRoleLevel(jo.getInt("roleLevel"));
            userExtraData.setProfessionId(jo.getInt("professionId"));
            userExtraData.setProfession(jo.getString("profession"));
            userExtraData.setPower(jo.getInt("power"));
            userExtraData.setVip(jo.getInt("vip"));
            userExtraData.setRoleGender(jo.getString("roleGender"));
            userExtraData.setPayTotal(jo.getInt("payTotal"));
            userExtraData.setRemainCoinNum(jo.getInt("remainCoinNum"));
            userExtraData.setPartyId(jo.getInt("partyId"));
            userExtraData.setPartyName(jo.getString("partyName"));
            userExtraData.setPartyRoleId(jo.getInt("partyRoleId"));
            userExtraData.setPartyRoleName(jo.getString("partyRoleName"));
            userExtraData.setRoleCreateTime(jo.getInt("roleCreateTime"));
            // The JSON keys "balancelist" and "friendlist" feed setBanlance and setFriendShip, so
            // Unity must send these exact key names.
            userExtraData.setBanlance(jo.getString("balancelist"));
            userExtraData.setFriendShip(jo.getString("friendlist"));
            userExtraData.setRoleLevelUpTime(jo.getInt("roleLevelUpTime"));

            // The Gson string is built only for the debug log below.
            String paramsJson = GsonUtil.GsonToString(userExtraData);
            FLogger.d(TAG, "上报参数:" + paramsJson);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return userExtraData;
    }

    public void submitExtraData(String params){
        Log.d(TAG, "submitExtraData:" + params);
        final FusionUserExtraData userExtraData = createUserParams(params);
        // A null here means parsing failed, and nothing is submitted.
        if (userExtraData == null) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FusionCommonSdk.getInstance().FusionSubmitData(activity, userExtraData);
            }
        });
    }

    public void exit(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FusionCommonSdk.getInstance().FusionExit(activity);
            }
        });
    }

    private FusionPayParams createPayParams(String params){
        FusionPayParams orderParams = new FusionPayParams();
        try {
            // A bad or missing key stops filling here, and the partial order is still returned and
            // passed to FusionPay.
            JSONObject jo = new JSONObject(params);
            orderParams.setOrderId(jo.getString("orderId"));
            orderParams.setBuyNum(jo.getInt("buyNum"));
            orderParams.setCallBackUrl(jo.getString("callBackUrl"));
            orderParams.setExtension(jo.getString("extension"));
            orderParams.setPartyName(jo.getString("partyName"));
            orderParams.setPer_price(jo.getInt("price"));
            orderParams.setProductDesc(jo.getString("productDesc"));
            orderParams.setProductId(jo.getString("productId"));
            orderParams.setProductName(jo.getString("productName"));
            orderParams.setRatio(jo.getInt("ratio"));
            orderParams.setRemainCoinNum(jo.getInt("remainCoinNum"));
            orderParams.setRoleId(jo.getString("roleId"));
            orderParams.setRoleLevel(jo.getInt("roleLevel"));
            orderParams.setRoleName(jo.getString("roleName"));
            orderParams.setServerId(jo.getInt("serverId"));
            orderParams.setServerName(jo.getString("serverName"));
            // time is read with getLong, while the other numeric fields are read with getInt.
            orderParams.setTime(jo.getLong("time"));
            orderParams.setTotalPrice(jo.getInt("totalPrice"));
            orderParams.setVip(jo.getString("vip"));

            String paramsJson = GsonUtil.GsonToString(orderParams);
            FLogger.d(TAG, "支付参数:" + paramsJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return orderParams;
    }

    public void pay(String params){
        Log.d(TAG, "pay:" + params);
        // createPayParams never returns null, so no null check is needed before posting FusionPay.
        final FusionPayParams createParamsData = createPayParams(params);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FusionCommonSdk.getInstance().FusionPay(activity, createParamsData);
            }
        });
    }


    public String GetSdkDeviceId() {
        // "0" stays the result if getUtma throws.
        String device_id = "0";
        try {
            device_id = FusionCommonSdk.getInstance().getUtma(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Empty and "0" both count as failure, but only for logging; the value is returned
        // unchanged.
        if (TextUtils.isEmpty(device_id) || "0".equals(device_id)) {
            Log.d(TAG, "获取SDK识别码失败");
        } else {
            Log.d(TAG, "SDK设备识别码:" + device_id);
        }

        return device_id;
    }

    public String GetU8Channel() {
        return getChannelId();
    }

    /**
     * Reads the "sub_channel" meta-data entry as an int; a missing entry comes back from
     * GetManifestConf as "null", which fails to parse and yields 0.
     */
    public int GetU8SubChannel() {
        // Get sub channel
        int subChannel;
        try {
            subChannel = Integer.parseInt(GetManifestConf("sub_channel"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            subChannel = 0;
        }
        return subChannel;
    }

    public void sendCallback(String callbackFunc, String param) {
        // Replaced with "" so UnitySendMessage always gets a non-null string.
        if (param == null) {
            param = "";
        }

        UnityPlayer.UnitySendMessage(CALLBACK_GAMEOBJECT_NAME, callbackFunc, param);
        Log.d(TAG, String.format("UnitySendMessage %s %s %s", CALLBACK_GAMEOBJECT_NAME, callbackFunc, param));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Like every lifecycle override here, super runs first and the SDK is told afterwards.
        FusionCommonSdk.getInstance().onStart(activity);
    }

    @Override
    public void onPause() {
        super.onPause();
        FusionCommonSdk.getInstance().onPause(activity);
        // appLogPause pairs with appLogResume in onResume.
        appLog.appLogPause(mContext);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        FusionCommonSdk.getInstance().onConfigurationChanged(activity, newConfig);
    }

    @Override
    public void onResume() {
        super.onResume();
        FusionCommonSdk.getInstance().onResume(activity);
        appLog.appLogResume(mContext);
    }

    @Override
    public void onStop() {
        super.onStop();
        FusionCommonSdk.getInstance().onStop(activity);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        FusionCommonSdk.getInstance().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        FusionCommonSdk.getInstance().onNewIntent(activity, intent);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        FusionCommonSdk.getInstance().onRestart(activity);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        FusionCommonSdk.getInstance().onWindowFocusChanged(activity, hasFocus);
    }

    public int getSystemVersion(){
        return Build.VERSION.SDK_INT;
    }

    @SuppressLint({ "DefaultLocale", "NewApi" })
    public String HasNotch(){
        // Stays 80 when no cutout data applies; on API 28 and up with no cutout the result is
        // "0_80".
        int notchHeight = 80;
        boolean hasNotch = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            DisplayCutout displayCutout = getWindow().getDecorView().getRootWindowInsets().getDisplayCutout();
            if (null != displayCutout) {
                // The left safe inset is used as the height; a cutout object with inset 0 gives
                // "0_0", and an inset of 96 gives "1_96".
                notchHeight = displayCutout.getSafeInsetLeft();//获取刘海高度
                hasNotch = notchHeight > 0;
            }
        }
        else {
            // Before API 28 the vendor checks in NotchAdpter decide; its context was set in
            // onCreate.
            boolean NOTCH_IN_OPPO = NotchAdpter.Instance().HasNotchInOppo();
            boolean NOTCH_IN_SCREEN_AT_VIVO = NotchAdpter.Instance().hasNotchInScreenAtVivo();
            boolean NOTCH_IN_SCREEN_AT_HUA_WEI = NotchAdpter.Instance().hasNotchInScreenInHuawei();
            boolean NOTCH_IN_MIUI = NotchAdpter.Instance().HasNotchInScreenAtMIUI();
            // Each vendor check overwrites the height, so when several match, the last one wins.
            if (NOTCH_IN_OPPO) {
                // Element [1] of each vendor size array is taken as the height.
                notchHeight = NotchAdpter.Instance().NotchSizeInOppo()[1];
            }

            if (NOTCH_IN_SCREEN_AT_VIVO) {
                notchHeight = NotchAdpter.Instance().NotchSizeInVivo()[1];
            }

            if (NOTCH_IN_SCREEN_AT_HUA_WEI) {
                notchHeight = NotchAdpter.Instance().NotchSizeInHuawei()[1];
            }

            if (NOTCH_IN_MIUI) {
                notchHeight = NotchAdpter.Instance().NotchSizeInMIUI()[1];
            }

            // Any single vendor match marks a notch; with none, the default 80 stays and the
            // result is "0_80".
            if (NOTCH_IN_OPPO || NOTCH_IN_SCREEN_AT_VIVO || NOTCH_IN_SCREEN_AT_HUA_WEI || NOTCH_IN_MIUI) {
                hasNotch = true;
            }
        }
        // Returns "flag_height", with flag 1 or 0.
        return String.format("%d_%d", hasNotch ? 1 : 0, notchHeight);
    }

    public void GetScreenDensity() {
        // KITKAT and up uses real metrics; older versions use plain metrics.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getScreenDensity_New();
        }
        else {
            getScreenDensity_Old();
        }
    }

    public void getScreenDensity_Old() {
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);

        int widthPixels = mDisplayMetrics.widthPixels; //宽
        int heightPixels = mDisplayMetrics.heightPixels; //高

        Log.d("getScreenDensity_Old", "Screen Ratio: [" + widthPixels + "x" + heightPixels
                + "],density=" + mDisplayMetrics.density
                + ",densityDpi=" + mDisplayMetrics.densityDpi);
        Log.d("getScreenDensity_Old", "Screen mDisplayMetrics: " + mDisplayMetrics);

        // Pushes "width_height", for example "1080_2340", to EntryPoint.OnGetAndroidScreen instead
        // of returning it.
        UnityPlayer.UnitySendMessage("EntryPoint",
                "OnGetAndroidScreen",
                String.format("%d_%d", widthPixels, heightPixels));
    }

    @SuppressLint("NewApi")
    public void getScreenDensity_New() {
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        // getRealMetrics counts the full display, including areas that system bars cover, which
        // getMetrics leaves out.
        getWindowManager().getDefaultDisplay().getRealMetrics(mDisplayMetrics);

        int widthPixels = mDisplayMetrics.widthPixels; //宽
        int heightPixels = mDisplayMetrics.heightPixels; //高

        Log.d("getScreenDensity_New", "Screen Ratio: [" + widthPixels + "x" + heightPixels
                + "],density=" + mDisplayMetrics.density
                + ",densityDpi=" + mDisplayMetrics.densityDpi);
        Log.d("getScreenDensity_New", "Screen mDisplayMetrics: " + mDisplayMetrics);

        UnityPlayer.UnitySendMessage("EntryPoint",
                "OnGetAndroidScreen",
                String.format("%d_%d", widthPixels, heightPixels));
    }

    public String getIPAddress() {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            // On mobile data, returns the first non-loopback IPv4 address found across all
            // interfaces, in the order the system lists them.
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                try {
                    for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                        NetworkInterface intf = en.nextElement();
                        for (Enumeration<InetAddress> enumIpAddr = intf
                                .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                            InetAddress inetAddress = enumIpAddr.nextElement();
                            if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                                return inetAddress.getHostAddress();
                            }
                        }
                    }
                } catch (SocketException e) {
                    e.printStackTrace();
                }
            } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                // WifiInfo packs the address into an int with the first octet in the low byte.
                int ipAddress = wifiInfo.getIpAddress();
                return intIP2StringIP(ipAddress);
            }

        }

        // Returned with no active connection, for network types other than mobile and Wi-Fi, or
        // when no IPv4 address is found.
        return "0.0.0.0";
    }

    public static String intIP2StringIP(int ip) {
        return (ip & 0xFF) + "." +
                ((ip >> 8) & 0xFF) + "." +
                ((ip >> 16) & 0xFF) + "." +
                (ip >> 24 & 0xFF);
    }

    @SuppressLint("NewApi")
    public void getBatteryLevel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BatteryManager bm = (BatteryManager) getSystemService(Context.BATTERY_SERVICE);
            // BATTERY_PROPERTY_CAPACITY is the charge as a percent from 0 to 100.
            int batLevel = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            UnityPlayer.UnitySendMessage("EntryPoint", "OnGetBattery", String.format("%d", batLevel));
        }
        else {
            // Before API 21 this property is unavailable, so a full battery is reported.
            UnityPlayer.UnitySendMessage("EntryPoint", "OnGetBattery", String.format("%d", 100));
        }
    }

    public String getChannelId(){
        return GetManifestConf("channel");
    }

    /**
     * Reads one application meta-data entry from the manifest and returns it as a string, or "" if
     * the package lookup fails.
     */
    public String GetManifestConf(String confName) {
        ApplicationInfo applicationInfo = null;
        String conf = "";
        try {
            applicationInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // String.valueOf turns a missing key's null into the text "null" and an integer entry
            // such as 1001 into "1001".
            conf = String.valueOf(applicationInfo.metaData.get(confName));
            Log.d("YWMainActivity", " GetManifestConf : " + confName + ":" + conf);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return conf;
    }

    /**
     * PhotoCapture is a shared instance, so it gets this activity before opening the album.
     */
    public void TakePhoto(String headUrl){
        PhotoCapture handle = PhotoCapture.Instance();
        handle.SetMainActivity(this);
        handle.OpenAlbum(headUrl);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // PhotoCapture sees every result before super and the SDK do.
        PhotoCapture.Instance().OnActivityResult(requestCode, resultCode, data);

        // NONE is 0, the value of Activity.RESULT_CANCELED, so headUrl is only logged for results
        // with that code.
        if (resultCode == NONE) {
            if(data != null){
                String resultUrl = data.getStringExtra("headUrl");
                Log.d("YWMainActivity", "url:" + resultUrl);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
        // The SDK gets the result after super has handled it.
        FusionCommonSdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    private BroadcastReceiver batteryLevelRcvr;
    private IntentFilter batteryLevelFilter;

    private void monitorBatteryState() {
        batteryLevelRcvr = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                // A -1 default marks a missing extra.
                int rawlevel = intent.getIntExtra("level", -1);
                int scale = intent.getIntExtra("scale", -1);
                int level = -1;
                // Guards against missing extras and division by zero.
                if (rawlevel >= 0 && scale > 0) {
                    // Multiplies before dividing so integer division keeps precision: rawlevel 45
                    // and scale 50 give 4500/50 = 90, while 45/50*100 would give 0.
                    level = (rawlevel * 100) / scale;
                }

                // An unknown level (-1) is reported as 100.
                UnityPlayer.UnitySendMessage("EntryPoint", "OnGetBattery", String.format("%d", level == -1 ? 100 : level));
            }
        };
        batteryLevelFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // ACTION_BATTERY_CHANGED is sticky, so onReceive runs soon after registration and Unity
        // gets a first level without waiting for a change.
        registerReceiver(batteryLevelRcvr, batteryLevelFilter);
    }

    @Override
    public void onBackPressed() {
        // Unity's message is posted before super and the SDK handle the back press below.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UnityPlayer.UnitySendMessage("EntryPoint", "OnReturnBtnDown", "1");
            }
        });
        super.onBackPressed();
        FusionCommonSdk.getInstance().onBackPressed(activity);
        // After the SDK's own back handling, FusionExit is also called, so the SDK's exit flow
        // starts on every back press.
        FusionCommonSdk.getInstance().FusionExit(activity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FusionCommonSdk.getInstance().onDestroy(activity);
        //注销电池状态接收器
        unregisterReceiver(batteryLevelRcvr);
    }

    /**
     * Set in onCreate; the logging methods below and onPause/onResume all use it.
     */
    private AppDataLog appLog;

    /**
     * Passes the name and the four arrays unchanged to AppDataLog on the UI thread.
     */
    public void reportToutiaoCustomEvent(final String eventName,
             final String[] eventStringKeys, final String[] eventStringVals,
             final String[] eventIntKeys, final int[] eventIntVals){

        runOnUiThread(new Runnable() {
            public void run() {
                appLog.ReportCustomEvent(eventName,
                        eventStringKeys,
                        eventStringVals,
                        eventIntKeys,
                        eventIntVals);
            }
        });
    }

    public void reportRegister() {
        runOnUiThread(new Runnable() {
            public void run() {
                appLog.reportRegister("U8", true);
            }
        });
    }

    public void reportCreateGameRole(final String roleID) {
        runOnUiThread(new Runnable() {
            public void run() {
                appLog.reportCreateGameRole(roleID);
            }
        });
    }

    public void reportLevelUp(final int level) {
        runOnUiThread(new Runnable() {
            public void run() {
                appLog.reportLevelUp(level);
            }
        });
    }

    /**
     * Builds the channel label before starting AppDataLog: meta-data channel "12" with sub_channel
     * 3 gives "id_12_3", and sub_channel 0 or missing gives "id_12".
     */
    public void initAppLog()
    {
        runOnUiThread(new Runnable() {
            public void run() {
                String channel = "id_" + GetU8Channel();
                int subChannel = GetU8SubChannel();
                if(subChannel > 0){
                    channel += "_" + subChannel;
                }
                appLog.AppLogInit(mContext, channel);
            }
        });
    }

    public Activity getActivity(){
        return this;
    }
}
