/*
 * Detects a display notch and measures it in pixels as {width, height} on OPPO, vivo, Huawei and
 * MIUI devices, with one check and one size method per vendor. Every method reads the Context
 * stored by SetContext, so that call must come first or they throw NullPointerException. The
 * Huawei, vivo and MIUI calls go through invokeStatic, which reaches the vendor's static method by
 * reflection and reduces any failure to null. The OPPO check instead asks the package manager for
 * a system feature.
 */
package com.tencent.tfwl.yw;

import android.content.Context;
import android.content.res.Resources;

import java.lang.reflect.Method;

/**
 * Notch checks for devices before Android P, each by its vendor's own API. A check is false, and a
 * size {0, 0}, where the vendor's class or property isn't there.
 */
public class NotchAdpter {
    private static final NotchAdpter instance = new NotchAdpter();
    /**
     * Passed as the single int argument of FtFeature.isFeatureSupport.
     */
    private static final int VIVO_NOTCH = 0x20;

    private Context mContext;

    public static NotchAdpter Instance() {
        return instance;
    }

    public void SetContext(Context context) {
        mContext = context;
    }

    public boolean HasNotchInOppo() {
        return mContext.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    public boolean hasNotchInScreenAtVivo() {
        Object result = invokeStatic("android.util.FtFeature", "isFeatureSupport", VIVO_NOTCH);
        // Boolean.TRUE.equals also accepts the null that invokeStatic returns on failure, giving
        // false instead of a NullPointerException on unboxing.
        return Boolean.TRUE.equals(result);
    }

    public boolean hasNotchInScreenInHuawei() {
        Object result = invokeStatic("com.huawei.android.util.HwNotchSizeUtil", "hasNotchInScreen");
        return Boolean.TRUE.equals(result);
    }

    public boolean HasNotchInScreenAtMIUI() {
        // The default 0 is returned when the property is unset, and only a result of exactly 1
        // counts as a notch.
        Object result = invokeStatic("android.os.SystemProperties", "getInt", "ro.miui.notch", 0);
        return Integer.valueOf(1).equals(result);
    }

    /** OPPO publishes one notch size for its devices: 324 by 80 pixels. */
    public int[] NotchSizeInOppo() {
        return new int[]{324, 80};
    }

    /** vivo publishes its notch as 100dp by 27dp. */
    public int[] NotchSizeInVivo() {
        // The dp sizes are scaled by density and truncated, so a density of 3.0 gives {300, 81}.
        float density = mContext.getResources().getDisplayMetrics().density;
        return new int[]{(int) (100 * density), (int) (27 * density)};
    }

    public int[] NotchSizeInHuawei() {
        Object result = invokeStatic("com.huawei.android.util.HwNotchSizeUtil", "getNotchSize");
        // A null result, or any result that is not an int[], falls back to {0, 0}.
        return result instanceof int[] ? (int[]) result : new int[]{0, 0};
    }

    public int[] NotchSizeInMIUI() {
        return new int[]{androidDimen("notch_width"), androidDimen("notch_height")};
    }

    /**
     * getIdentifier returns 0 when the "android" package has no dimen of that name, so 0 is used
     * instead of the Resources.NotFoundException a lookup would throw.
     */
    private int androidDimen(String name) {
        Resources resources = mContext.getResources();
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * getMethod needs exact parameter types, so they are taken from the runtime arguments. An
     * Integer maps to primitive int, and anything else uses its own class, so ("ro.miui.notch", 0)
     * looks up getInt(String, int). A null argument, a missing class or method, or an exception
     * inside the call all end in the catch and return null.
     */
    private Object invokeStatic(String className, String methodName, Object... args) {
        try {
            Class<?>[] types = new Class<?>[args.length];
            for (int i = 0; i < args.length; i++) {
                types[i] = args[i] instanceof Integer ? int.class : args[i].getClass();
            }
            Method method = mContext.getClassLoader().loadClass(className).getMethod(methodName, types);
            return method.invoke(null, args);
        } catch (Exception e) {
            return null;
        }
    }
}
