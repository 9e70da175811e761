/** Stand-in for the outside view SDK (com.youyi.yyviewsdklibrary): list menus, popups, the signature check and toasts, written from this app's calls. */
package com.youyi.yyviewsdklibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;

import java.security.MessageDigest;

public class YYSDK {
    private static final YYSDK INSTANCE = new YYSDK();
    private static Context sContext;

    public enum YToastEnum {info}

    public static YYSDK getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** A plain list dialog; item i reports onSelect(i, items[i]). */
    public void showBottomListMenu(Activity activity, String title, final String[] items, final OnSelectListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (title != null) {
            builder.setTitle(title);
        }
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onSelect(which, items[which]);
                }
            }
        });
        builder.show();
    }

    /** A PopupMenu on the anchor; item i reports onSelect(i, items[i]). Icons are not shown. */
    public void showPopup(Context context, final String[] items, int[] icons, View anchor, final OnSelectListener listener) {
        PopupMenu popupMenu = new PopupMenu(context, anchor);
        for (int i = 0; i < items.length; i++) {
            popupMenu.getMenu().add(0, i, i, items[i]);
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (listener != null) {
                    listener.onSelect(item.getItemId(), items[item.getItemId()]);
                }
                return true;
            }
        });
        popupMenu.show();
    }

    /** True only when the SHA-1 of the app's signing certificate equals the digest signEnum holds. */
    @SuppressWarnings("deprecation")
    public boolean isRightSign(SignEnum signEnum) {
        if (sContext == null || signEnum == null || signEnum.getDigest() == null) {
            return false;
        }
        try {
            PackageInfo info = sContext.getPackageManager()
                    .getPackageInfo(sContext.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) {
                return false;
            }
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(info.signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02X", b));
            }
            String want = signEnum.getDigest().replace(":", "").trim();
            return hex.toString().equalsIgnoreCase(want);
        } catch (Exception e) {
            return false;
        }
    }

    public static void toast(YToastEnum type, String msg) {
        if (sContext != null) {
            Toast.makeText(sContext, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
