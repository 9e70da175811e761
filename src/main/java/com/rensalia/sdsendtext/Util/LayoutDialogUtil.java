/*
 * Shows dialogs from any context and builds confirmation dialogs on top of that. showDialog is the
 * one place where dialogs are shown, used here and by every dialog in EditDialogUtil, so a dialog
 * opened from the floating ball or a broadcast receiver gets an overlay window type.
 * showSureDialog maps its buttons to a boolean listener, and showAsTipDialog uses it to send the
 * user to the system accessibility settings.
 */
package com.rensalia.sdsendtext.Util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.WindowManager;

public class LayoutDialogUtil {

    /**
     * 显示弹窗：不是从Activity弹出时（悬浮球、广播），用悬浮窗类型
     */
    public static void showDialog(Context context, Dialog dialog) {
        if (!(context instanceof Activity)) {
            // Overlay windows need the draw-over-other-apps permission; API 26 and up accept only
            // TYPE_APPLICATION_OVERLAY for this, and older versions use TYPE_PHONE. An activity
            // context keeps the normal dialog window.
            dialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE);
        }
        dialog.show();
    }

    /**
     * 无障碍服务说明，去开启
     */
    public static void showAsTipDialog(final Context context) {
        showSureDialog(context, "开启无障碍服务", "自动发送需要开启本应用的无障碍服务：它在当前应用的输入框中输入保存的文字，并点击发送。\n请在设置的无障碍中找到本应用并开启。",
                true, true, "取消", "去开启", new OnResultClickListener() {
                    @Override
                    public void result(boolean isSure) {
                        if (isSure) {
                            Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                            // The dialog may belong to a non-activity context, so the settings
                            // screen is started in a new task.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    }
                });
    }

    /**
     * cancelable controls dismissal by back or outside touch, which calls the listener with
     * neither value. With showCancel false, only the sure button exists and cancelText is ignored.
     */
    public static void showSureDialog(Context context, String title, String content, boolean cancelable, boolean showCancel, String cancelText, String sureText, final OnResultClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setCancelable(cancelable)
                .setPositiveButton(sureText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.result(true);
                    }
                });
        if (showCancel) {
            builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.result(false);
                }
            });
        }
        showDialog(context, builder.create());
    }

    public interface OnResultClickListener {
        void result(boolean isSure);
    }
}
