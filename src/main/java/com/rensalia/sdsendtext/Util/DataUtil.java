/*
 * Reads and writes the app's local settings in one private SharedPreferences file. Boolean and int
 * settings are stored directly, and each getter returns a fixed default when its key is absent.
 * The two auto lists are JSON-encoded maps read back with Gson through the application context.
 * Changing the floating-ball switch also posts a ShowFloat event, so subscribers learn of it
 * without polling.
 */
package com.rensalia.sdsendtext.Util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rensalia.sdsendtext.AD.MyApp;
import com.rensalia.sdsendtext.Bean.ShowFloat;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 本地设置
 */
public class DataUtil {
    /**
     * Every getter and setter opens the same named file through here.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("DataUtil", Context.MODE_PRIVATE);
    }

    public static boolean getShowFloatButton(Context context) {
        // Defaults to false, so the ball stays hidden until the user turns it on.
        return sp(context).getBoolean("showFloatButton", false);
    }

    public static void setShowFloatButton(Context context, boolean value) {
        // apply() writes to disk in the background but updates the in-memory value at once, so a
        // subscriber that reads getShowFloatButton on this event already sees the new value.
        sp(context).edit().putBoolean("showFloatButton", value).apply();
        EventBus.getDefault().post(new ShowFloat(value));
    }

    public static boolean getFisrtData(Context context) {
        // Defaults to true while nothing has been saved.
        return sp(context).getBoolean("fisrtData", true);
    }

    public static void setFisrtData(Context context, boolean value) {
        sp(context).edit().putBoolean("fisrtData", value).apply();
    }

    public static int getAutoSortNum(Context context) {
        // Returns -1 when no value has been saved.
        return sp(context).getInt("autoSortNum", -1);
    }

    public static void setAutoSortNum(Context context, int value) {
        sp(context).edit().putInt("autoSortNum", value).apply();
    }

    public static Map<String, String> getNoticTextAutoList() {
        return getMap("noticTextAutoList");
    }

    public static Map<String, String> getScreenTextAutoList() {
        return getMap("screenTextAutoList");
    }

    /**
     * Returns null, not an empty map, when the key was never written, so callers must check. Uses
     * MyApp.getContext() because these getters take no Context.
     */
    private static Map<String, String> getMap(String key) {
        String json = sp(MyApp.getContext()).getString(key, null);
        return json == null ? null : new Gson().<Map<String, String>>fromJson(json, new TypeToken<Map<String, String>>() {
        }.getType());
    }
}
