package com.rensalia.sdsendtext.Auto;

import android.content.Context;

import com.rensalia.sdsendtext.Activity.AddTextActivity;
import com.rensalia.sdsendtext.Bean.SQL.AutoBean;
import com.rensalia.sdsendtext.Bean.SQL.AutoBeanSqlUtil;
import com.rensalia.sdsendtext.Util.ActivityUtil;
import com.rensalia.sdsendtext.Util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 正在编辑的指令，AddTextActivity 直接读写这些字段
 */
public class AutoUtils {
    public static String mTitle;
    public static String mAutoID;
    public static String mAutoName;
    public static ExecuteEnum mExecuteEnum;
    public static ExecuteDetailBean mDexecuteDetailBean;
    public static List<ActionBean> mActionBeanList = new ArrayList<>();
    public static int mRepeatType;
    public static int mSendType;
    public static String mSendTButton;
    public static int mSendX;
    public static int mSendY;

    public static void addAction(ActionBean actionBean) {
        mActionBeanList.add(actionBean);
    }

    /**
     * 打开编辑页面：autoID 为空是新建，否则载入这条指令
     */
    public static void gotAddActionActivity(Context context, String autoID, String autoName) {
        AutoBean autoBean = autoID.isEmpty() ? null : AutoBeanSqlUtil.getInstance().searchByID(autoID);
        if (autoBean == null) {
            mTitle = "新建发送内容";
            mAutoID = autoID.isEmpty() ? TimeUtils.createAutoID() : autoID;
            mAutoName = autoName;
            mExecuteEnum = ExecuteEnum.click;
            mDexecuteDetailBean = new ExecuteDetailBean();
            mActionBeanList = new ArrayList<>();
            mRepeatType = 0;
            mSendType = 0;
            mSendTButton = "发送";
            mSendX = 100;
            mSendY = 100;
        } else {
            mTitle = "编辑发送内容";
            mAutoID = autoBean.getAutoID();
            mAutoName = autoBean.getAutoName();
            mExecuteEnum = autoBean.getExecuteEnum();
            mDexecuteDetailBean = autoBean.getExecuteDetailBean();
            mActionBeanList = autoBean.getActionBeanList() == null ? new ArrayList<ActionBean>() : autoBean.getActionBeanList();
            mRepeatType = autoBean.getRepeatType();
            mSendType = autoBean.getSendType();
            mSendTButton = autoBean.getSendTButton();
            mSendX = autoBean.getSendX();
            mSendY = autoBean.getSendY();
        }
        ActivityUtil.skipActivity(context, AddTextActivity.class);
    }

    /**
     * 执行是否需要无障碍服务：输入文字需要
     */
    public static boolean hasAs(AutoBean autoBean) {
        for (ActionBean actionBean : autoBean.getActionBeanList()) {
            if (actionBean.getActionEnum() == ActionEnum.Text_input_form01) {
                return true;
            }
        }
        return false;
    }
}
