package com.rensalia.sdsendtext.As.SDK.FloatView;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import com.example.yyfloatviewlibrary.YYFloatViewSDK;

/**
 * 标记滑动路径的悬浮视图
 */
public class PathViewSDK {
    private static final PathViewSDK ourInstance = new PathViewSDK();

    public static PathViewSDK getInstance() {
        return ourInstance;
    }

    private PathViewSDK() {
    }

    public void initView(Context context) {
        CirCleViewSDK.initShape(context, "PathView", GradientDrawable.LINE);
    }

    public void hide() {
        YYFloatViewSDK.getInstance().hide("PathView");
    }
}
