/** Stand-in for the outside permission library (com.youyi.yypermissionlibrary): overlay and storage permissions on Android's own APIs, written from this app's calls. */
package com.youyi.yypermissionlibrary.SDK;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class YYPerUtils {
    private static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private static Context sContext;

    public static void initContext(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Whether the app may draw overlay windows. */
    public static boolean hasOp() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return sContext != null && Settings.canDrawOverlays(sContext);
    }

    /** Opens the system screen where the user grants the overlay permission. */
    public static void openOp() {
        if (sContext == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + sContext.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            sContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Background-pop-up permission; no public API exists for it, so this is the overlay check. */
    public static boolean hasBgOp() {
        return hasOp();
    }

    /** Storage permission: answers at once when granted, else explains the purpose and asks. */
    public static void sdThree(final Context context, String purpose, final OnPerListener listener) {
        boolean granted = true;
        for (String permission : STORAGE) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            if (listener != null) {
                listener.result(true, "");
            }
            return;
        }
        new AlertDialog.Builder(context)
                .setMessage(purpose)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (context instanceof Activity) {
                            ActivityCompat.requestPermissions((Activity) context, STORAGE, 1);
                        }
                        if (listener != null) {
                            listener.result(false, "请授予存储权限后重试");
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.result(false, "取消");
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (listener != null) {
                            listener.result(false, "取消");
                        }
                    }
                })
                .show();
    }
}
