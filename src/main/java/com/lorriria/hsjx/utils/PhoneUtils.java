/*
 * Returns the ISO country codes of the SIM and of the registered network, both from the
 * TelephonyManager. The two can differ while roaming, and either one is an empty string when it is
 * unknown.
 */
package com.lorriria.hsjx.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

public class PhoneUtils {

    public static String getSimCountryIso(Context context) {
        return telephony(context).getSimCountryIso();
    }

    public static String getNetworkCountryIso(Context context) {
        return telephony(context).getNetworkCountryIso();
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
