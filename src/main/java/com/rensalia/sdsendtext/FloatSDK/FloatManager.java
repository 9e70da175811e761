package com.rensalia.sdsendtext.FloatSDK;

import android.content.Context;
import android.view.View;

import com.example.yyfloatviewlibrary.YYFloatViewSDK;
import com.rensalia.sdsendtext.AD.MyApp;

public class FloatManager {

    /**
     * The tag is the constant's name from toString, such as "menuView". show, hide and destroy
     * look the view up by that same tag.
     */
    private static void create(FloatEnum floatEnum) {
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
     * The centre is stored in the enum only on first creation. Later calls hand x and y to the
     * library alone, so a recreated view returns to the first centre.
     */
    public static void showCenter(FloatEnum floatEnum, int x, int y) {
        if (YYFloatViewSDK.getInstance().getView(floatEnum.toString()) == null) {
            floatEnum.setCenterX(x);
            floatEnum.setCenterY(y);
            create(floatEnum);
        } else {
            YYFloatViewSDK.getInstance().showCenter(floatEnum.toString(), x, y);
        }
    }

    /**
     * Likewise, the view is stored in the enum only when it is created here.
     */
    public static void updateView(FloatEnum floatEnum, View view) {

        if (YYFloatViewSDK.getInstance().getView(floatEnum.toString()) == null) {
            floatEnum.setView(view);
            create(floatEnum);
        } else {
            YYFloatViewSDK.getInstance().updateView(floatEnum.toString(), view);
        }
    }

    public static void hide(FloatEnum floatEnum) {
        YYFloatViewSDK.getInstance().hide(floatEnum.toString());
    }


    /**
     * The key is name2 followed by name, so "X" and "menuView" give "XmenuView". commit writes
     * synchronously on every move callback.
     */
    public static void setlocation(Context context, String name, int value, String name2) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit().putInt(name2 + name, value).commit();
    }

    public static int getlocation(Context context, String name, String name2) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getInt(name2 + name, 300);
    }


    /**
     * This only truncates to int with no density scaling, so 100 gives 100 px and 2.7 gives 2.
     */
    public static int dp2px(float value) {
        return (int) value;
    }
}
