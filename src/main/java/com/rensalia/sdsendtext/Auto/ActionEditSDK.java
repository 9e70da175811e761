package com.rensalia.sdsendtext.Auto;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.rensalia.sdsendtext.Util.TimeUtils;

/**
 * 有详细设置的动作的编辑器
 */
public class ActionEditSDK {
    private static final ActionEditSDK ourInstance = new ActionEditSDK();

    public static ActionEditSDK getInstance() {
        return ourInstance;
    }

    private ActionEditSDK() {
    }

    public void edit(Activity activity, ActionEnum actionEnum, final DetailBean detailBean, final OnDetailListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle(actionEnum.getName())
                .setMessage(actionEnum.getDetail())
                .setNegativeButton("取消", null)
                .setPositiveButton("添加", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.result(TimeUtils.createID(), detailBean == null ? new DetailBean() : detailBean);
                    }
                }).show();
    }

    public interface OnDetailListener {
        void result(String actionId, DetailBean detailBean);
    }
}
