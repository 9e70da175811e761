package com.rensalia.sdsendtext.wxapi;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

/**
 * Stand-in for the maker's payment service: it answers unpaid. getVip is false unless a test's own
 * call to setVip sets it; checkVIP shows the message with a pay button, and the payment never goes
 * through.
 */
public class YYPaySDK {
    private static final YYPaySDK ourInstance = new YYPaySDK();
    private static boolean sVip;

    public static YYPaySDK getInstance() {
        return ourInstance;
    }

    private YYPaySDK() {
    }

    public void init(Context context) {
    }

    public static boolean getVip(Context context) {
        return sVip;
    }

    /**
     * Only tests call this.
     */
    public static void setVip(boolean vip) {
        sVip = vip;
    }

    public static void checkVIP(Context context, String msg) {
        new AlertDialog.Builder(context)
                .setTitle("开通会员")
                .setMessage(msg)
                .setNegativeButton("取消", null)
                .setPositiveButton("去开通", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ToastUtil.err("支付未完成，会员未开通");
                    }
                }).show();
    }
}
