package com.rensalia.sdsendtext.AD;

import android.content.Context;

/**
 * Stand-in for the maker's ad SDK: init does no ad work. HOST points at the pages that ship with
 * the app (src/main/assets, e.g. private.html).
 */
public class ADSDK {
    public static final String HOST = "file:///android_asset";
    public static final String nowCheckVersion = "1.0";
    private static final ADSDK ourInstance = new ADSDK();

    public static ADSDK getInstance() {
        return ourInstance;
    }

    private ADSDK() {
    }

    public void init(Context context) {
    }
}
