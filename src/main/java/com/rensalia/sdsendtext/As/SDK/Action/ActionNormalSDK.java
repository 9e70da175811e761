package com.rensalia.sdsendtext.As.SDK.Action;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;

import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

/**
 * 不需要无障碍的动作：亮屏、悬浮窗设置、打开微信和支付宝的扫一扫与付款码
 */
public class ActionNormalSDK {
    private static final ActionNormalSDK ourInstance = new ActionNormalSDK();

    public static ActionNormalSDK getInstance() {
        return ourInstance;
    }

    private ActionNormalSDK() {
    }

    /**
     * 点亮屏幕
     */
    public void wakeUp(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (!pm.isInteractive()) {
            pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "com.rensalia.sdsendtext:wakeUp").acquire(10000);
        }
    }

    /**
     * 停止提示音：本应用不播放提示音
     */
    public void stopAlarmVioce() {
    }

    public void gotoFloatSetting(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName())));
    }

    /**
     * 微信扫一扫
     */
    public void toolWxZxing(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"));
        intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
        start(context, intent, "未安装微信");
    }

    /**
     * 支付宝扫一扫
     */
    public void openZfbZxing(Context context) {
        openZfb(context, "10000007");
    }

    /**
     * 支付宝付款码
     */
    public void toolZfbCode(Context context) {
        openZfb(context, "20000056");
    }

    /**
     * 支付宝收款码
     */
    public void openZfbShou(Context context) {
        openZfb(context, "20000123");
    }

    private void openZfb(Context context, String saId) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse("alipayqr://platformapi/startapp?saId=" + saId)), "未安装支付宝");
    }

    private void start(Context context, Intent intent, String notInstalled) {
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.warning(notInstalled);
        }
    }
}
