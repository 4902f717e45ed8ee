/*
 * Reads the device identifier from TelephonyManager, using getImei on Android O and later and
 * getDeviceId before that, and turns every failure into an empty string.
 */
package com.tencent.tfwl.yw;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

public class Util {
    /**
     * The device's IMEI, or "" when it can't be read (no telephony, no permission).
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? tm.getImei() : tm.getDeviceId();
            // A null from the manager also becomes "", so callers never receive null.
            return imei == null ? "" : imei;
        } catch (Exception e) {
            // A device without telephony gives a null tm; the resulting NullPointerException lands
            // here, as does a SecurityException when the permission is missing.
            return "";
        }
    }
}
