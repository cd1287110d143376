/*
 * Reports once per install whether the app is starting for the first time, keeping the answer as a
 * flag in private SharedPreferences that the first query turns to false.
 */
package com.lorriria.driverlibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

public class FirstStartUtil {
    private static final String PREFS = "first_start";
    private static final String KEY = "is_first_start";

    /**
     * True the first time it is asked on an install, false after that.
     */
    public static boolean getFirstStart(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // A missing key defaults to true, so a fresh install, or one whose data was cleared, reads
        // as a first start.
        boolean first = sp.getBoolean(KEY, true);
        if (first) {
            sp.edit().putBoolean(KEY, false).apply();
        }
        return first;
    }
}
