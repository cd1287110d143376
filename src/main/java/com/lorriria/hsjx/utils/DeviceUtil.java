/*
 * Gathers fixed device facts from Build constants and live ones (memory, display size, connection
 * type) from the context's system services. Every call reads afresh, with nothing cached.
 */
package com.lorriria.hsjx.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

public class DeviceUtil {

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    public static String getBuildVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceCpu() {
        // Build lists ABIs in order of preference, so index 0 is the one the device prefers most.
        return Build.SUPPORTED_ABIS[0];
    }

    /**
     * Total memory in bytes.
     */
    public static long getDeviceRam(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        // totalMem is the memory the kernel can reach, which is typically a little below the
        // installed RAM.
        return info.totalMem;
    }

    public static int deviceHeight(Context context) {
        // These come from the current display metrics, so height and width swap when the screen
        // rotates.
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int deviceWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The active network's type: "WIFI", "MOBILE" or "OTHER"; "NONE" without one.
     */
    public static String getDeviceNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null) {
            return "NONE";
        }
        // Any type other than Wi-Fi and mobile, such as ethernet, falls to "OTHER".
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "WIFI";
            case ConnectivityManager.TYPE_MOBILE:
                return "MOBILE";
            default:
                return "OTHER";
        }
    }
}
