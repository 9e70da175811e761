package com.rensalia.sdsendtext.Auto;

import android.os.Handler;
import android.os.Looper;

import com.rensalia.sdsendtext.AD.MyApp;
import com.rensalia.sdsendtext.As.Bean.TopClickType;
import com.rensalia.sdsendtext.As.Bean.TopClickTypeBean;
import com.rensalia.sdsendtext.As.SDK.Action.ActionAsSDK;
import com.rensalia.sdsendtext.As.SDK.SDK;
import com.rensalia.sdsendtext.Bean.DoAutoBean;
import com.rensalia.sdsendtext.Bean.SQL.AutoBean;
import com.rensalia.sdsendtext.FloatSDK.FloatEnum;
import com.rensalia.sdsendtext.FloatSDK.FloatManager;
import com.rensalia.sdsendtext.Util.DataUtil;
import com.rensalia.sdsendtext.Util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

/**
 * 执行一组发送内容：等待每条的延迟秒数，输入到当前输入框，再点击发送；
 * type：auto 执行指令，action 执行单个动作，actionlist 执行正在编辑的列表
 */
public class AutoThread extends Thread {
    private static final String TAG = "AutoThread";
    private String mType;
    private AutoBean mAutoBean;
    private ActionBean mActionBean;
    private volatile boolean mPause;
    private volatile boolean mStop;
    private Random mRandom = new Random();

    public AutoThread(String type, AutoBean autoBean, ActionBean actionBean) {
        mType = type;
        mAutoBean = autoBean;
        mActionBean = actionBean;
    }

    public void pauseThread() {
        mPause = true;
    }

    public void resumeThread() {
        mPause = false;
    }

    public void stopThread() {
        mStop = true;
        interrupt();
    }

    @Override
    public void run() {
        AutoBean autoBean = mAutoBean;
        if (!"auto".equals(mType)) {
            List<ActionBean> list = "action".equals(mType) ? Collections.singletonList(mActionBean) : AutoUtils.mActionBeanList;
            autoBean = new AutoBean(null, AutoUtils.mAutoID, AutoUtils.mAutoName, AutoUtils.mExecuteEnum, AutoUtils.mDexecuteDetailBean, list,
                    "action".equals(mType) ? 0 : AutoUtils.mRepeatType, true, MyApp.mWidth, MyApp.mHeight, "", 0, "",
                    AutoUtils.mSendType, AutoUtils.mSendTButton, AutoUtils.mSendX, AutoUtils.mSendY);
        }
        List<ActionBean> actions = new ArrayList<>();
        for (ActionBean actionBean : autoBean.getActionBeanList()) {
            if (actionBean.isEnable()) {
                actions.add(actionBean);
            }
        }
        SDK.allNum = actions.size();
        int num = MyApp.mFinishNum;
        while (!mStop && actions.size() > 0) {
            if (num >= actions.size()) {
                //顺序发送一次，发完结束
                if (autoBean.getRepeatType() == 0) {
                    break;
                }
                num = 0;
            }
            int index = autoBean.getRepeatType() == 2 ? mRandom.nextInt(actions.size()) : num;
            SDK.nowNum = index;
            ActionBean actionBean = actions.get(index);
            EventBus.getDefault().post(new TopClickTypeBean(TopClickType.SHOW, actionBean.getActionName()));
            if (!waitSeconds(actionBean.getDelay())) {
                return;
            }
            boolean input = ActionAsSDK.getInstance().inputText(actionBean.getActionName());
            LogUtil.d(TAG, "input:" + input + ":" + actionBean.getActionName());
            send(autoBean);
            num++;
        }
        if (!mStop) {
            EventBus.getDefault().post(new DoAutoBean(104, null, null, 0));
        }
    }

    /**
     * 输入完成后点击发送：0点击文字，1点击坐标，2点击悬浮球所在位置（点击时先隐藏悬浮球，以免点到它；悬浮球开关打开时再显示）
     */
    private void send(AutoBean autoBean) {
        switch (autoBean.getSendType()) {
            case 0:
                ActionAsSDK.getInstance().clickText(autoBean.getSendTButton());
                break;
            case 1:
                ActionAsSDK.getInstance().clickXY(autoBean.getSendX(), autoBean.getSendY(), null);
                break;
            case 2:
                final int x = FloatManager.getlocation(MyApp.getContext(), "menuView", "X") + FloatEnum.menuView.getWidth() / 2;
                final int y = FloatManager.getlocation(MyApp.getContext(), "menuView", "Y") + FloatEnum.menuView.getHeight() / 2;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        FloatManager.hide(FloatEnum.menuView);
                        ActionAsSDK.getInstance().clickXY(x, y, new Runnable() {
                            @Override
                            public void run() {
                                if (DataUtil.getShowFloatButton(MyApp.getContext())) {
                                    FloatManager.show(FloatEnum.menuView);
                                }
                            }
                        });
                    }
                });
                break;
        }
    }

    /**
     * 分小段等待，暂停时不计时，停止时立即返回 false
     */
    private boolean waitSeconds(int seconds) {
        long left = seconds * 1000L;
        while (left > 0 || mPause) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return false;
            }
            if (mStop) {
                return false;
            }
            if (!mPause) {
                left -= 50;
            }
        }
        return !mStop;
    }
}
