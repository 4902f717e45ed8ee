/*
 * Tests YWMainActivity's calls to Unity, the fusion SDK, analytics and device services under
 * Robolectric. Each outgoing call is observed through ShadowLog lines. UnityPlayer writes under
 * "Unity" as "<gameObject> <method> <message>", AppLog writes under "AppLog", and role submissions
 * are read under "FusionSdk". A fresh activity is built and set up before each test. The paid flag
 * on the FusionCommonSdk singleton is cleared after each test, so one test's pay result cannot
 * leak into the next.
 */
package com.tencent.tfwl.yw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;

import fusion.mj.means.proxy.FusionCommonSdk;

import java.io.File;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class YWMainActivityTest {
    /**
     * The game object name plus a space. A callback line reads CALLBACK + method + " " + message,
     * which is why an empty message leaves a trailing space, as in "OnLogout ".
     */
    private static final String CALLBACK = "(daqiansdk_callback) ";
    private YWMainActivity activity;

    /** The messages of one log tag: Unity's are "<gameObject> <method> <message>". */
    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    static String last(String tag) {
        List<String> messages = logs(tag);
        // With nothing logged under the tag, get(-1) throws IndexOutOfBoundsException and fails
        // the test rather than returning null.
        return messages.get(messages.size() - 1);
    }

    /**
     * Asserts that the newest Unity line is a callback to method, then parses what follows the
     * prefix as JSON. For example, "(daqiansdk_callback) OnLoginSuc {\"isSuc\":true}" yields
     * {"isSuc":true}. The whole line is the assertion message, so a mismatch shows what was
     * actually sent.
     */
    private JSONObject lastCallback(String method) throws Exception {
        String message = last("Unity");
        assertTrue(message, message.startsWith(CALLBACK + method + " "));
        return new JSONObject(message.substring((CALLBACK + method + " ").length()));
    }

    @Before
    public void launch() {
        // setup() drives the activity through create, start and resume, so the launch-time Unity
        // messages are already logged when a test begins.
        activity = Robolectric.buildActivity(YWMainActivity.class).setup().get();
    }

    @After
    public void unpaid() {
        FusionCommonSdk.getInstance().setPaidForTest(false);
    }

    @Test
    public void launchSendsInitToUnity() {
        // The init callback carries an empty message, hence the trailing space.
        assertTrue(logs("Unity").contains(CALLBACK + "OnInitSuc "));
    }

    @Test
    public void loginAnswersWithTheDeviceUserOrFails() throws Exception {
        activity.login();
        // No ANDROID_ID is set yet, so login fails with an empty userId. Comparing the toString of
        // both objects checks keys, values and their insertion order.
        assertEquals(new JSONObject("{\"isSuc\":false,\"userId\":\"\"}").toString(), lastCallback("OnLoginSuc").toString());

        // Once ANDROID_ID is set, it becomes both the login userId and the value GetSdkDeviceId
        // returns. The channelId "12" comes from the manifest, as
        // channelConfigComesFromTheManifest shows.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        activity.login();
        JSONObject login = lastCallback("OnLoginSuc");
        assertTrue(login.getBoolean("isSuc"));
        assertEquals("a1b2c3", login.getString("userId"));
        assertEquals("12", login.getString("channelId"));
        // Only the presence of oaid and imei is checked, since their values depend on the device.
        assertTrue(login.has("oaid") && login.has("imei"));
        assertEquals("a1b2c3", activity.GetSdkDeviceId());
    }

    @Test
    public void logoutTellsUnity() {
        activity.logout();
        assertEquals(CALLBACK + "OnLogout ", last("Unity"));
    }

    @Test
    public void submitExtraDataDropsRoleDataWithAMissingKey() {
        // A complete dataType 2 record. The submitted JSON keeps roleName and roleLevelUpTime, and
        // carries balancelist's value under the key "banlance".
        activity.submitExtraData("{\"dataType\":2,\"serverId\":7,\"serverName\":\"s7\",\"roleId\":\"r1\",\"roleName\":\"hero\","
                + "\"roleLevel\":5,\"professionId\":1,\"profession\":\"mage\",\"power\":9,\"vip\":1,\"roleGender\":\"f\","
                + "\"payTotal\":6,\"remainCoinNum\":3,\"partyId\":4,\"partyName\":\"p\",\"partyRoleId\":2,\"partyRoleName\":\"pr\","
                + "\"roleCreateTime\":100,\"balancelist\":\"b\",\"friendlist\":\"f\",\"roleLevelUpTime\":200}");
        String submitted = last("FusionSdk");
        assertTrue(submitted, submitted.contains("\"roleName\":\"hero\"") && submitted.contains("\"banlance\":\"b\"")
                && submitted.contains("\"roleLevelUpTime\":200"));

        // The second record lacks roleName and the other role fields. The FusionSdk line count
        // must stay the same, so a record with missing keys is dropped rather than submitted.
        int submits = logs("FusionSdk").size();
        activity.submitExtraData("{\"dataType\":2,\"serverId\":7,\"serverName\":\"s7\",\"roleId\":\"r1\",\"roleLevel\":5}");
        assertEquals(submits, logs("FusionSdk").size());
    }

    @Test
    public void payIsUnpaidUnlessTheTestMarksItPaid() throws Exception {
        String order = "{\"orderId\":\"o1\",\"buyNum\":1,\"callBackUrl\":\"u\",\"extension\":\"e\",\"partyName\":\"p\","
                + "\"price\":6,\"productDesc\":\"d\",\"productId\":\"g1\",\"productName\":\"gem\",\"ratio\":10,"
                + "\"remainCoinNum\":0,\"roleId\":\"r1\",\"roleLevel\":5,\"roleName\":\"hero\",\"serverId\":7,"
                + "\"serverName\":\"s7\",\"time\":1700000000,\"totalPrice\":6,\"vip\":\"1\"}";
        // When unpaid, OnPaiySuc reports success false with a message that contains the orderId
        // "o1".
        activity.pay(order);
        JSONObject result = lastCallback("OnPaiySuc");
        assertFalse(result.getBoolean("success"));
        assertTrue(result.getString("message").contains("o1"));

        // Once marked paid, the message is exactly the orderId.
        FusionCommonSdk.getInstance().setPaidForTest(true);
        activity.pay(order);
        result = lastCallback("OnPaiySuc");
        assertTrue(result.getBoolean("success"));
        assertEquals("o1", result.getString("message"));
    }

    @Test
    public void exitAndBackShowTheExitDialog() {
        activity.exit();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The dialog posts its dismissal to the main looper, so the looper must be idled before
        // isShowing turns false.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        // Back both sends OnReturnBtnDown with "1" to Unity and opens a new exit dialog, a
        // different instance from the one dismissed above.
        activity.onBackPressed();
        assertTrue(logs("Unity").contains("EntryPoint OnReturnBtnDown 1"));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() != dialog && ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void channelConfigComesFromTheManifest() {
        assertEquals("12", activity.getChannelId());
        assertEquals("12", activity.GetU8Channel());
        assertEquals(3, activity.GetU8SubChannel());
        // A missing manifest key comes back as the four-letter string "null", not as a null
        // reference.
        assertEquals("null", activity.GetManifestConf("missing"));
        assertEquals(Build.VERSION.SDK_INT, activity.getSystemVersion());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void notchAndScreenFacts() {
        // HasNotch answers "<0 or 1>_<digits>".
        assertTrue(activity.HasNotch().matches("[01]_\\d+"));
        assertFalse(NotchAdpter.Instance().HasNotchInOppo());
        // The OPPO check reads only this package-manager feature, so setting the feature flips the
        // result to true.
        shadowOf(activity.getPackageManager()).setSystemFeature("com.oppo.feature.screen.heteromorphism", true);
        assertTrue(NotchAdpter.Instance().HasNotchInOppo());
        // Huawei's vendor class does not load under Robolectric, so the reflective call fails: the
        // check is false and the size falls back to {0, 0}.
        assertFalse(NotchAdpter.Instance().hasNotchInScreenInHuawei());
        assertEquals(0, NotchAdpter.Instance().NotchSizeInHuawei()[1]);

        activity.GetScreenDensity();
        assertEquals("EntryPoint OnGetAndroidScreen 720_1280", last("Unity"));
    }

    @Test
    public void ipAddressOnWifiAndWithoutNetwork() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("0.0.0.0", activity.getIPAddress());

        // On an active Wi-Fi network, the address is taken from WifiManager's connection info.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setInetAddress(InetAddress.getByName("192.168.1.23"));
        shadowOf((WifiManager) activity.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        assertEquals("192.168.1.23", activity.getIPAddress());
    }

    @Test
    public void batteryLevelAndBroadcast() {
        // The battery level is read directly from the capacity property, so 77 is reported as is.
        shadowOf((BatteryManager) activity.getSystemService(Context.BATTERY_SERVICE))
                .setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 77);
        activity.getBatteryLevel();
        assertEquals("EntryPoint OnGetBattery 77", last("Unity"));

        // The activity's battery receiver scales level by scale: 45 * 100 / 50 = 90. Idling the
        // looper delivers the broadcast.
        activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 45).putExtra("scale", 50));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("EntryPoint OnGetBattery 90", last("Unity"));
        // A battery broadcast with no level or scale extras is reported as 100.
        activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("EntryPoint OnGetBattery 100", last("Unity"));
    }

    @Test
    public void takePhotoPicksCropsAndSavesThePicture() {
        ShadowActivity shadow = shadowOf(activity);
        activity.TakePhoto("http://head/1.png");
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(YWMainActivity.IMAGE_UNSPECIFIED, pick.getType());

        // receiveResult routes into the activity's onActivityResult. A cancelled pick with an
        // empty Intent must start no crop.
        shadow.receiveResult(pick, Activity.RESULT_CANCELED, new Intent());
        assertNull(shadow.getNextStartedActivityForResult());

        Uri picked = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7");
        // A successful pick starts the crop under PHOTORESOULT, carrying the picked URI as its
        // data.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(YWMainActivity.PHOTORESOULT, crop.requestCode);
        assertEquals(picked, crop.intent.getData());

        // Any returned bitmap is enough; the saved PNG must be non-empty, and its absolute path
        // must reach OnTakePhoto.
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        File saved = new File(activity.getFilesDir(), YWMainActivity.FILE_NAME);
        assertTrue(saved.length() > 0);
        assertEquals("EntryPoint OnTakePhoto " + saved.getAbsolutePath(), last("Unity"));
    }

    @Test
    public void analyticsReachTheSdk() {
        activity.initAppLog();
        // The AppLog channel is "id_" + channel id + "_" + sub channel, so 12 and 3 give
        // "id_12_3". A sub_channel of 0 drops the suffix, giving "id_12".
        assertEquals("init channel=id_12_3", last("AppLog"));
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.putInt("sub_channel", 0);
        activity.initAppLog();
        assertEquals("init channel=id_12", last("AppLog"));
        activity.reportToutiaoCustomEvent("shop", new String[]{"item", "tab"}, new String[]{"gem", "hot"},
                new String[]{"count", "price"}, new int[]{2, 60});
        // String pairs come before int pairs, matching ReportCustomEvent's two loops and the
        // insertion order of JSONObject.
        assertEquals("event shop {\"item\":\"gem\",\"tab\":\"hot\",\"count\":2,\"price\":60}", last("AppLog"));
        activity.reportRegister();
        // reportRegister sends the method "U8" with is_success true.
        assertEquals("event register {\"method\":\"U8\",\"is_success\":true}", last("AppLog"));
        activity.reportCreateGameRole("r1");
        assertEquals("event create_gamerole {\"gamerole_id\":\"r1\"}", last("AppLog"));
        activity.reportLevelUp(9);
        assertEquals("event update_level {\"level\":9}", last("AppLog"));
    }
}
