package com.rensalia.sdsendtext.As.SDK.FloatView;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import com.example.yyfloatviewlibrary.YYFloatViewSDK;

/**
 * 标记点击区域的矩形悬浮视图
 */
public class RectViewSDK {
    private static final RectViewSDK ourInstance = new RectViewSDK();

    public static RectViewSDK getInstance() {
        return ourInstance;
    }

    private RectViewSDK() {
    }

    public void initView(Context context) {
        CirCleViewSDK.initShape(context, "RectView", GradientDrawable.RECTANGLE);
    }

    public void hide() {
        YYFloatViewSDK.getInstance().hide("RectView");
    }
}
