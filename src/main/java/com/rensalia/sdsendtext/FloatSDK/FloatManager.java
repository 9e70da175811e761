package com.rensalia.sdsendtext.FloatSDK;

import android.content.Context;
import android.view.View;

import com.example.yyfloatviewlibrary.YYFloatViewSDK;
import com.rensalia.sdsendtext.AD.MyApp;
import com.rensalia.sdsendtext.Util.DpUtil;

public class FloatManager {

    /**
     * The tag is the constant's name from toString, such as "menuView". show, hide and destroy
     * look the view up by that same tag.
     */
    private static void create(FloatEnum floatEnum) {
        // A recreated view starts where onMove last saved it.
        floatEnum.setStartX(getlocation(MyApp.getContext(), floatEnum.toString(), "X"));
        floatEnum.setStartY(getlocation(MyApp.getContext(), floatEnum.toString(), "Y"));
        //创建
        YYFloatViewSDK.getInstance().getBulider(MyApp.getContext())
                .setTag(floatEnum.toString())
                .setStartX(floatEnum.getStartX())
                .setStartY(floatEnum.getStartY())
                .setCenterX(floatEnum.getCenterX())
                .setCenterY(floatEnum.getCenterY())
                .setWidth(floatEnum.getWidth())
                .setHeight(floatEnum.getHeight())
                .setFloatType(floatEnum.getFloatType())
                .setView(floatEnum.getView())
                .setShowDuration(floatEnum.getShowDuration())
                .setOnMoveListener(floatEnum.getOnMoveListener())
                .setOnViewClickListener(floatEnum.getOnViewClickListener())
                .build();
    }

    public static void destroy(FloatEnum floatEnum) {
        YYFloatViewSDK.getInstance().destroy(floatEnum.toString());
    }

    public static void show(FloatEnum floatEnum) {
        if (YYFloatViewSDK.getInstance().getView(floatEnum.toString()) == null) {
            create(floatEnum);
        } else {
            YYFloatViewSDK.getInstance().show(floatEnum.toString());
        }
    }

    /**
     * The centre is stored in the enum on every call, so a recreated view keeps the last centre.
     */
    public static void showCenter(FloatEnum floatEnum, int x, int y) {
        floatEnum.setCenterX(x);
        floatEnum.setCenterY(y);
        if (YYFloatViewSDK.getInstance().getView(floatEnum.toString()) == null) {
            create(floatEnum);
        } else {
            YYFloatViewSDK.getInstance().showCenter(floatEnum.toString(), x, y);
        }
    }

    /**
     * The view is stored in the enum too, so a recreated float shows it.
     */
    public static void updateView(FloatEnum floatEnum, View view) {
        floatEnum.setView(view);
        if (YYFloatViewSDK.getInstance().getView(floatEnum.toString()) == null) {
            create(floatEnum);
        } else {
            YYFloatViewSDK.getInstance().updateView(floatEnum.toString(), view);
        }
    }

    public static void hide(FloatEnum floatEnum) {
        YYFloatViewSDK.getInstance().hide(floatEnum.toString());
    }


    /**
     * The key is the axis followed by the name, so "X" and "menuView" give "XmenuView".
     * commit writes synchronously on every move callback.
     */
    public static void setlocation(Context context, String name, int value, String axis) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putInt(axis + name, value).commit();
    }

    public static int getlocation(Context context, String name, String axis) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getInt(axis + name, 300);
    }


    public static int dp2px(float value) {
        return DpUtil.dip2px(MyApp.getContext(), value);
    }
}
