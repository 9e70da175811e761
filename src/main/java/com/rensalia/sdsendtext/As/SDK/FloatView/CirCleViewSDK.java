package com.rensalia.sdsendtext.As.SDK.FloatView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.example.yyfloatviewlibrary.YYFloatView;
import com.example.yyfloatviewlibrary.YYFloatViewSDK;

/**
 * 标记点击位置的圆形悬浮视图
 */
public class CirCleViewSDK {
    private static final CirCleViewSDK ourInstance = new CirCleViewSDK();

    public static CirCleViewSDK getInstance() {
        return ourInstance;
    }

    private CirCleViewSDK() {
    }

    public void initView(Context context) {
        initShape(context, "CirCleView", GradientDrawable.OVAL);
    }

    public void hide() {
        YYFloatViewSDK.getInstance().hide("CirCleView");
    }

    /**
     * 只创建一次不可触摸的标记视图，创建后隐藏
     */
    static void initShape(Context context, String tag, int shape) {
        if (YYFloatViewSDK.getInstance().getView(tag) == null) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(shape);
            drawable.setStroke(4, Color.RED);
            View view = new View(context);
            view.setBackground(drawable);
            YYFloatViewSDK.getInstance().getBulider(context).setTag(tag).setWidth(60).setHeight(60)
                    .setFloatType(YYFloatView.FloatType.NoTouch).setView(view).build();
            YYFloatViewSDK.getInstance().hide(tag);
        }
    }
}
