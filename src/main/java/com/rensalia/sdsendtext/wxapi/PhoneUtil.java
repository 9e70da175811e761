/*
 * Reads the device ID string from Settings.Secure; on Android 8 and later it differs per app
 * signing key.
 */
package com.rensalia.sdsendtext.wxapi;

import android.content.Context;
import android.provider.Settings;

public class PhoneUtil {
    /**
     * 设备ID：新版本安卓不再给应用IMEI，用ANDROID_ID
     */
    public static String getIMEI(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
