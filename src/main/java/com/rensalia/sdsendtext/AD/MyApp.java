/*
 * Application object that drives the automation runtime: onCreate registers it on EventBus, and
 * init, called separately, sets up the SDKs, the database, a timer alarm, a broadcast receiver, a
 * screen-off listener and the floating pause view. Broadcasts, the screen listener and the pause
 * buttons all post events back to this class. The DoAutoBean and TopClickTypeBean handlers turn
 * those events into startAuto, pauseAuto, resumeAuto or stopAuto calls on the main thread. Those
 * methods share SDK.pause, SDK.isRunning, isRunAuto, mTypeNow and the current bean, and drive one
 * AutoThread through startThread, pauseThread, resumeThread and stopThread. Activities registered
 * through addActivity are finished together by exit.
 */
package com.rensalia.sdsendtext.AD;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.PowerManager;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.rensalia.sdsendtext.Activity.MainActivity;
import com.rensalia.sdsendtext.As.Bean.CopyBean;
import com.rensalia.sdsendtext.As.Bean.TopClickType;
import com.rensalia.sdsendtext.As.Bean.TopClickTypeBean;
import com.rensalia.sdsendtext.As.Bean.TopTipBean;
import com.rensalia.sdsendtext.As.ClickViewBean;
import com.rensalia.sdsendtext.As.PathViewBean;
import com.rensalia.sdsendtext.As.SDK.Action.ActionAsSDK;
import com.rensalia.sdsendtext.As.SDK.Action.ActionNormalSDK;
import com.rensalia.sdsendtext.As.SDK.Event.EvenSDK;
import com.rensalia.sdsendtext.As.SDK.FloatView.CirCleViewSDK;
import com.rensalia.sdsendtext.As.SDK.FloatView.PathViewSDK;
import com.rensalia.sdsendtext.As.SDK.FloatView.RectViewSDK;
import com.rensalia.sdsendtext.As.SDK.SDK;
import com.rensalia.sdsendtext.Auto.ActionBean;
import com.rensalia.sdsendtext.Auto.AlarmUtil;
import com.rensalia.sdsendtext.Auto.AutoThread;
import com.rensalia.sdsendtext.Bean.DoAutoBean;
import com.rensalia.sdsendtext.Bean.SQL.AutoBean;
import com.rensalia.sdsendtext.Bean.SQL.AutoBeanSqlUtil;
import com.rensalia.sdsendtext.Bean.ShowFloat;
import com.rensalia.sdsendtext.FloatSDK.FloatEnum;
import com.rensalia.sdsendtext.FloatSDK.FloatManager;
import com.rensalia.sdsendtext.R;
import com.rensalia.sdsendtext.Util.DataUtil;
import com.rensalia.sdsendtext.Util.LayoutDialogUtil;
import com.rensalia.sdsendtext.Util.LogUtil;
import com.rensalia.sdsendtext.wxapi.PhoneUtil;
import com.rensalia.sdsendtext.wxapi.YYPaySDK;
import com.youyi.yyhttplibrary.Core.YYHttpSDK;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyscreencutlibrary.ShowMainActivity;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 自定义MyApp
 */
public class MyApp extends Application {
    private static final String TAG = "MyApp";
    /**
     * Automation last started through an AutoBean event; pauseAuto and resumeAuto read its name
     * for the tip text when mTypeNow is 101.
     */
    public static AutoBean mAutoBeanNow;
    private static Context mContext;
    private static MyApp instance;
    private static Set<Integer> mSetAll;
    private static ImageView mMenuView;
    public static boolean isPushOnline;
    /**
     * Activities added through addActivity; exit finishes every one of them and finishActivity
     * matches against them by name.
     */
    private List<Activity> activityList = new LinkedList<>();
    private ActionBean mActionBeanNow;
    /**
     * Kind of run started last: 101 for every AutoBean start path (codes 101, 107 and 108), 105
     * for a single action and 109 for the action list; only 101 versus anything else matters for
     * the pause and resume tips.
     */
    private int mTypeNow;
    private int mTimeNum;
    /**
     * Each start method calls stopThread first, which stops and nulls this reference, so only one
     * AutoThread is held here at a time.
     */
    private AutoThread mAutoThread;
    /**
     * Guards the one-time SDK setup in init, so repeated init calls only redo the later steps.
     */
    private boolean mHasSet;
    private Runnable mR;
    /**
     * Partial wake lock created and acquired in init; only exit releases it.
     */
    private PowerManager.WakeLock mWakeLock;
    private boolean mHasClick;
    private Intent mIntent;
    private String mKeyDownFLag = "";

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mContext = getApplicationContext();
        // Checked first because EventBus refuses to register the same subscriber twice;
        // registering here lets the @Subscribe handlers receive events from process start, before
        // init runs.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    //初始化
    public void init() {
        if (!mHasSet) {
            mHasSet = true;
            //初始化sdk
            YYSDK.getInstance().init(this);
            //初始化sdk
            YYPerUtils.initContext(this);
        }

        // Set before the try block, so it reads true even if a step below throws.
        mIsInit = true;
        // All steps share one try, so an exception in any step skips every step after it; the
        // receiver, screen listener and pause view are only in place if the steps before them
        // succeed.
        try {
            //初始化数据库信息
            AutoBeanSqlUtil.getInstance().initDbHelp(getApplicationContext());
            //解决安卓7.0文件Uri限制
            reslovePorvideFile();
            //初始化宽高
            setWidthAndHeight();
            //开启定时器
            AlarmUtil.startTimerAlarm();
            //注册action
            reginstReceive();
            //设置监听
            setListen();
            //暂停窗口的按钮
            setFloatViewPause();
            PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);

            // The tag is the package name plus a fixed suffix; acquire() is called without a
            // timeout, so the lock stays held until exit() releases it.
            mWakeLock = pm.newWakeLock(
                    PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.PARTIAL_WAKE_LOCK,
                    "com.rensalia.sdsendtext" + ":MyWakelockTag");
            //acquire()，得到wakelock，使CPU保持工作，保持唤醒
            mWakeLock.acquire();
            //初始化yyhttpsdk
            YYHttpSDK.getInstance().init(getContext(), ADSDK.nowCheckVersion, PhoneUtil.getIMEI(getContext()));
            //初始化YYPaysdk
            YYPaySDK.getInstance().init(getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static OnDialogShowClickListener onDialogShowClickListener;

    /**
     * Runs independently of init; any exception from the ad SDK setup is printed and swallowed.
     */
    public void initAD() {
        //初始化adsdk
        try {
            ADSDK.getInstance().init(getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Installs a VM policy built from a fresh builder, replacing the process's current StrictMode
     * VM policy.
     */
    private void reslovePorvideFile() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.detectFileUriExposure();
        }
    }

    /**
     * Raised by init; nothing in this class lowers it again.
     */
    public static boolean mIsInit;

    /**
     * Returns the application context captured in onCreate; it is null before onCreate has run.
     */
    public static Context getContext() {
        return mContext;
    }

    /**
     * Reads the default display size once, during init, into the static mWidth and mHeight;
     * nothing in this class updates them after a rotation.
     */
    private void setWidthAndHeight() {
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        mHeight = display.getHeight();
        mWidth = display.getWidth();
        LogUtil.d(TAG, "width:" + mWidth);
        LogUtil.d(TAG, "height:" + mHeight);
    }

    public static int mHeight;
    public static int mWidth;

    /**
     * Returns the instance stored in onCreate; the start and stop helpers go through it to reach
     * the thread methods.
     */
    public static MyApp getInstance() {
        return instance;
    }

    // 添加Activity到容器中
    public void addActivity(Activity activity) {
        // No duplicate check is made, so an activity added twice appears twice in the list.
        activityList.add(activity);
    }

    /**
     * 移除Activity
     *
     * @param activity
     */
    public void removeActivity(Activity activity) {
        try {
            // LinkedList.remove drops only the first matching entry and returns false when there
            // is none, so removing an unknown activity does nothing.
            activityList.remove(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //遍历所有Activity并finish
    public void exit() {
        // Finishes activities first, then releases the wake lock, tears down the screen listener
        // SDK and finally ends the process with System.exit(0); an exception at any step skips all
        // later steps, the exit included.
        try {
            for (Activity activity : activityList) {
                activity.finish();
            }
            if (mWakeLock != null) {
                mWakeLock.release();
            }
            EvenSDK.getInstance().onDestory();
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //关闭某个activity
    public void finishActivity(Class<?> activityName) {
        // Matches by substring: the simple class name is searched for in each component name
        // string, so every tracked activity whose name contains it is finished; for example, a
        // simple name Main also matches MainActivity.
        for (Activity activity : activityList) {
            if (activity.getComponentName().toString().contains(activityName.getSimpleName()))
                activity.finish();
        }
    }

    /**
     * 自动化线程管理
     *
     * @param type       执行的类型
     * @param autoBean   autoBean
     * @param actionBean actionBean
     * @param finishNum  已完成的步数
     */
    public void startThread(String type, AutoBean autoBean, ActionBean actionBean,int finishNum) {
        // Stored in the static field before start(), so the value is visible to the new thread
        // when it begins.
        mFinishNum = finishNum;
        mAutoThread = new AutoThread(type, autoBean, actionBean);
        mAutoThread.start();
    }

    /***
     * 暂停
     */
    public void pauseThread() {
        // Does nothing when no thread has been started, or after stopThread has cleared the
        // reference.
        if (mAutoThread != null) {
            mAutoThread.pauseThread();
        }
    }

    /**
     * 恢复
     */
    public void resumeThread() {
        if (mAutoThread != null) {
            mAutoThread.resumeThread();
        }
    }

    /**
     * 结束
     */
    public void stopThread() {
        // The finally block nulls the reference even when stopThread throws, so later pause or
        // resume calls do nothing; the alarm sound is stopped in every case.
        try {
            //判断线程是否存在
            if (mAutoThread != null) {
                mAutoThread.stopThread();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mAutoThread = null;
        }
        ActionNormalSDK.getInstance().stopAlarmVioce();
    }

    /**
     * Root of the pause float view; stopAuto hides it and showPause makes it visible again.
     */
    public View mPauseInflate;
    private ImageView mPausePause;
    private ImageView mPauseResume;
    private ImageView mPauseExit;
    private TextView mPauseStep;

    private TextView mPauseTip;

    /***
     * 设置浮动窗口，方便执行过程中的暂停，继续执行，退出
     */
    private void setFloatViewPause() {
        try {
            // Looks up the pause, play, exit, tip and step widgets once; the listeners below only
            // post TopClickTypeBean events, and the real work happens in
            // onMessageEvent(TopClickTypeBean).
            mPauseInflate = FloatEnum.pause.getView();
            mPausePause = mPauseInflate.findViewById(R.id.id_pause);
            mPauseResume = mPauseInflate.findViewById(R.id.id_play);
            mPauseExit = mPauseInflate.findViewById(R.id.id_exit);

            mPauseTip = mPauseInflate.findViewById(R.id.id_tip);
            mPauseStep = mPauseInflate.findViewById(R.id.id_step);
            mPausePause.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Swaps the buttons at once; pauseAuto repeats the same swap when the event
                    // arrives, so the buttons match whichever path triggered the pause.
                    mPausePause.setVisibility(View.GONE);
                    mPauseResume.setVisibility(View.VISIBLE);
                    EventBus.getDefault().post(new TopClickTypeBean(TopClickType.PAUSE, ""));
                }
            });
            // Long click does exactly what a click does, and returns true to consume the event, so
            // no click follows it.
            mPausePause.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mPausePause.setVisibility(View.GONE);
                    mPauseResume.setVisibility(View.VISIBLE);
                    EventBus.getDefault().post(new TopClickTypeBean(TopClickType.PAUSE, ""));
                    return true;
                }
            });
            mPauseResume.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPauseResume.setVisibility(View.GONE);
                    mPausePause.setVisibility(View.VISIBLE);
                    EventBus.getDefault().post(new TopClickTypeBean(TopClickType.RESUME, ""));
                }
            });
            mPauseResume.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mPauseResume.setVisibility(View.GONE);
                    mPausePause.setVisibility(View.VISIBLE);
                    EventBus.getDefault().post(new TopClickTypeBean(TopClickType.RESUME, ""));
                    return true;
                }
            });

            // Exit posts an EXIT event that ends in stopAuto, which hides this whole view.
            mPauseExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //停止
                    EventBus.getDefault().post(new TopClickTypeBean(TopClickType.EXIT, ""));
                }
            });
            mPauseExit.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    //停止
                    EventBus.getDefault().post(new TopClickTypeBean(TopClickType.EXIT, ""));
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String mTrackPath;

    private MyIntentReceive mMyReceive;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShowFloat value) {
        // ShowFloat toggles the floating menu view: true shows it and false hides it.
        if (value.isValue()) {
            FloatManager.show(FloatEnum.menuView);
        } else {
            FloatManager.hide(FloatEnum.menuView);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TopTipBean value) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TopClickTypeBean value) {
        // Routes events from the pause view and other senders; SHOW first displays the pause float
        // window, then refreshes its buttons, tip and step counter.
        switch (value.getTopClickType()) {
            //暂停
            case PAUSE:
                pauseAuto();
                break;
            //恢复
            case RESUME:
                resumeAuto();
                break;
            //显示
            case SHOW:
                FloatManager.show(FloatEnum.pause);
                showPause(value);
                break;
            //停止
            case EXIT:
                stopAuto();
                break;
            default:
                break;
        }
    }

    /**
     * Button visibility follows SDK.pause: the pause button shows while running and the play
     * button shows while paused; each widget is null-checked because setFloatViewPause may not
     * have run or may have failed.
     */
    private void showPause(TopClickTypeBean value) {
        try {
            if (mPauseInflate != null) {
                mPauseInflate.setVisibility(View.VISIBLE);
            }
            //修改显示状态
            if (!SDK.pause) {
                if (mPauseResume != null) {
                    mPauseResume.setVisibility(View.GONE);
                }
                if (mPausePause != null) {
                    mPausePause.setVisibility(View.VISIBLE);
                }
            } else {
                if (mPauseResume != null) {
                    mPauseResume.setVisibility(View.VISIBLE);
                }
                if (mPausePause != null) {
                    mPausePause.setVisibility(View.GONE);
                }
            }
            if (mPauseTip != null) {
                mPauseTip.setText(value.getMsg());
            }
            if (mPauseStep != null) {
                // Shows the one-based current step, capped at the total: nowNum 2 with allNum 5
                // gives （3/5）, and nowNum 4 or more gives （5/5）.
                int step = SDK.nowNum + 1;
                int max = SDK.allNum;
                if (step >= max) {
                    mPauseStep.setText("（" + max + "/" + max + "）");
                } else {
                    mPauseStep.setText("（" + step + "/" + max + "）");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CopyBean value) {
        // Copies the event's value to the clipboard through the application context.
        setCopyText(MyApp.getContext(), value.getValue());
    }

    /***
     * 添加到复制板
     * @param context context
     * @param text 添加的内容
     */
    public void setCopyText(Context context, String text) {
        try {
            // The clip label is fixed; any failure is printed and swallowed, so the caller gets no
            // sign that copying failed.
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", text);
            clipboard.setPrimaryClip(clip);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /****************************************************** 广播 ********************************************/
    private class MyIntentReceive extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Dispatches on the action strings registered in reginstReceive; any other action
            // matches no case and has no effect.
            String action = intent.getAction();
            switch (action) {
                //执行自动化
                case "ExecuteAuto":
                    //判断AS是否开启
                    if (ActionAsSDK.getInstance().checkAs(MyApp.getContext())) {
                        // The id comes from the autoID extra; when no stored automation matches
                        // it, nothing is posted and nothing is shown.
                        String autoId = intent.getStringExtra("autoID");
                        AutoBean autoBean = AutoBeanSqlUtil.getInstance().searchByID(autoId);
                        if (autoBean != null) {
                            //触发执行
                            EventBus.getDefault().post(new DoAutoBean(101, autoBean, null, 0));
                        }
                    } else {
                        // Reached when checkAs reports false: a warning toast and the tip dialog
                        // are shown, and the automation does not start.
                        ToastUtil.warning(getString(R.string.opfs));
                        LayoutDialogUtil.showAsTipDialog(MyApp.getContext());
                    }
                    break;
                //停止自动化
                case "StopAuto":
                    // isRunning is cleared at once, not only when the posted 104 event reaches
                    // stopAuto.
                    SDK.isRunning = false;
                    EventBus.getDefault().post(new DoAutoBean(104, null, null, 0));
                    break;
                // The remaining four actions each forward to one ActionNormalSDK method with the
                // application context.
                case "com.zhiming.xiazmtimeauto_wx_zxing":
                    ActionNormalSDK.getInstance().toolWxZxing(MyApp.getContext());
                    break;
                case "com.zhiming.xiazmtimeauto_zfb_zxing":
                    ActionNormalSDK.getInstance().openZfbZxing(MyApp.getContext());
                    break;
                case "com.zhiming.xiazmtimeauto_zfb_fu":
                    ActionNormalSDK.getInstance().toolZfbCode(MyApp.getContext());
                    break;
                case "com.zhiming.xiazmtimeauto_zfb_shou":
                    ActionNormalSDK.getInstance().openZfbShou(MyApp.getContext());
                    break;
            }
        }
    }

    /**
     * 注册广播
     */
    private void reginstReceive() {
        // The six actions added here must match the case labels in MyIntentReceive.onReceive.
        IntentFilter filter = new IntentFilter();
        filter.addAction("ExecuteAuto");
        filter.addAction("StopAuto");
        filter.addAction("com.zhiming.xiazmtimeauto_wx_zxing");
        filter.addAction("com.zhiming.xiazmtimeauto_zfb_zxing");
        filter.addAction("com.zhiming.xiazmtimeauto_zfb_fu");
        filter.addAction("com.zhiming.xiazmtimeauto_zfb_shou");
        mMyReceive = new MyIntentReceive();
        // From Android 13 the RECEIVER_NOT_EXPORTED flag keeps other apps from reaching the
        // receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mMyReceive, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // Older systems have no flag for this: only senders holding this app's signature permission reach it.
            registerReceiver(mMyReceive, filter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    /**
     * 监听屏幕事件，熄屏时停止自动化
     */
    private void setListen() {
        //lockScreen
        EvenSDK.getInstance().setOnScreenListener(MyApp.getContext(), new EvenSDK.onScreenEventListener() {
            @Override
            public void onResult(EvenSDK.ScreenType type) {
                // Only SCREEN_OFF is handled: it posts code 104, which stops any running
                // automation through stopAuto; other screen types are ignored.
                switch (type) {
                    case SCREEN_OFF:
                        EventBus.getDefault().post(new DoAutoBean(104, null, null, 0));
                        break;
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ClickViewBean value) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PathViewBean value) {
    }

    /***
     * 开始执行
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DoAutoBean bean) {
        // Codes map as follows: 101 and 108 start the automation at step 0, 107 starts it at
        // bean.getGotoNum(), 102 pauses, 103 resumes, 104 stops, 105 runs one action and 109 runs
        // the action list; any other code is ignored.
        int type = bean.getType();
        switch (type) {
            case 101:
                // Case 101 needs a non-null AutoBean, because its name is read for the log line.
                LogUtil.d(TAG, "DoAutoBeantype:" + type + ":" + bean.getAutoBean().getAutoName());
                AutoBean autoBean = bean.getAutoBean();
                mTypeNow = 101;
                mAutoBeanNow = autoBean;
                startAuto(autoBean, 0);
                break;
            case 102:
                pauseAuto();
                break;
            case 103:
                resumeAuto();
                break;
            case 104:
                stopAuto();
                break;
            case 105:
                ActionBean actionBean = bean.getActionBean();
                mTypeNow = 105;
                mActionBeanNow = actionBean;
                startAction(actionBean, 0);
                break;
            case 109:
                mTypeNow = 109;
                startActionList(null, -1, 0);
                break;
            //从指定步骤开始执行
            case 107:
                mTypeNow = 101;
                mAutoBeanNow = bean.getAutoBean();
                startAuto(mAutoBeanNow, bean.getGotoNum());
                break;
            case 108:
                mTypeNow = 101;
                mAutoBeanNow = bean.getAutoBean();
                startAuto(mAutoBeanNow, 0);
                break;
        }
    }


    public static int mFinishNum;

    /**
     * Turns the menu view red, which stopAuto clears; it stops the old thread before setting the
     * running flags for the new run, then starts an auto thread at step i.
     */
    private void startAuto(AutoBean autoBean, int i) {
        //运行中菜单变红
        mMenuView = (ImageView) FloatEnum.menuView.getView();
        mMenuView.setColorFilter(Color.RED);
        SDK.pause = false;
        //停止现在正在执行还没有走完的线程
        getInstance().stopThread();
        ActionAsSDK.getInstance().init(getApplicationContext());
        ActionNormalSDK.getInstance().wakeUp(this);

        EventBus.getDefault().post(new TopTipBean(getString(R.string.mb29)));
        //标记为运行中
        SDK.isRunning = true;
        // Set on every start and cleared again by stopAuto.
        mSetFlag = "set";
        isRunAuto = true;
        getInstance().startThread("auto", autoBean, null,i);
    }


    public static boolean isRunAuto;

    /**
     * 暂停自动化线程的执行
     */
    private void pauseAuto() {

        // Set before the thread is paused; showPause reads this flag to choose which button to
        // show.
        SDK.pause = true;
        LogUtil.d(TAG, "暂停指令");
        //暂停自动化线程的执行
        getInstance().pauseThread();
        // Any run type other than 101 uses the action name; nothing is posted when the matching
        // bean is null.
        if (mTypeNow == 101) {
            if (mAutoBeanNow != null) {
                EventBus.getDefault().post(new TopTipBean("暂停中：" + mAutoBeanNow.getAutoName()));
            }
        } else {
            if (mActionBeanNow != null) {
                EventBus.getDefault().post(new TopTipBean("暂停中：" + mActionBeanNow.getActionName()));
            }
        }
        try {
            if (mPausePause != null) {
                mPausePause.setVisibility(View.GONE);
            }
            if (mPauseResume != null) {
                mPauseResume.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The alarm sound is silenced on pause, and resumeAuto does not restart it.
        ActionNormalSDK.getInstance().stopAlarmVioce();
    }


    private String mSetFlag;


    /**
     * 恢复自动化线程的执行
     */
    private void resumeAuto() {
        // Mirrors pauseAuto, and also raises isRunAuto again, which only stopAuto lowers.
        SDK.pause = false;
        LogUtil.d(TAG, "恢复指令");
        isRunAuto = true;
        //恢复自动化线程的执行
        getInstance().resumeThread();
        if (mTypeNow == 101) {
            if (mAutoBeanNow != null) {
                EventBus.getDefault().post(new TopTipBean("恢复执行：" + mAutoBeanNow.getAutoName()));
            }
        } else {
            if (mActionBeanNow != null) {
                EventBus.getDefault().post(new TopTipBean("恢复执行：" + mActionBeanNow.getActionName()));
            }
        }
        try {
            if (mPauseResume != null) {
                mPauseResume.setVisibility(View.GONE);
            }
            if (mPausePause != null) {
                mPausePause.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 开始单个Action的线程
     */
    private void startAction(ActionBean actionBeanNow, int i) {
        //停止现在正在执行还没有走完的线程
        SDK.pause = false;
        // Same start sequence as startAuto, but it leaves the menu tint alone and starts an action
        // thread for the given ActionBean.
        getInstance().stopThread();
        ActionAsSDK.getInstance().init(getApplicationContext());
        ActionNormalSDK.getInstance().wakeUp(this);

        EventBus.getDefault().post(new TopTipBean(getString(R.string.mb29)));
        //标记为运行中
        SDK.isRunning = true;
        mSetFlag = "set";
        isRunAuto = true;
        getInstance().startThread("action", null, actionBeanNow,i);
    }

    /**
     * 开始ActionList的执行
     */
    private void startActionList(ActionBean actionBean, int id, int i) {
        // Same start sequence with thread type actionlist; case 109 calls it with a null
        // ActionBean and step 0.
        SDK.pause = false;
        getInstance().stopThread();
        ActionAsSDK.getInstance().init(getApplicationContext());
        ActionNormalSDK.getInstance().wakeUp(this);

        EventBus.getDefault().post(new TopTipBean(getString(R.string.mb29)));
        //标记为运行中
        SDK.isRunning = true;
        mSetFlag = "set";
        isRunAuto = true;
        getInstance().startThread("actionlist", null, actionBean,i);
    }

    private void stopAuto() {
        // Resets the UI first, clearing the menu tint with 0 and hiding the pause view, in its own
        // try, so a UI failure does not keep the flags and thread below from being reset.
        try {
            if (mMenuView != null) {
                mMenuView.setColorFilter(0);
            }
            if (mPauseInflate != null) {
                mPauseInflate.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        FloatManager.hide(FloatEnum.pause);
        SDK.pause = false;
        try {
            SDK.isRunning = false;
            // Hides the circle, rect and path overlays that may be showing during a run.
            CirCleViewSDK.getInstance().hide();
            RectViewSDK.getInstance().hide();
            PathViewSDK.getInstance().hide();
            FloatManager.hide(FloatEnum.pause);
            if (!TextUtils.isEmpty(mSetFlag)) {
                mSetFlag = null;
            }
            Map<String, String> noticTextAutoList = DataUtil.getNoticTextAutoList();
            Map<String, String> screenTextAutoList = DataUtil.getScreenTextAutoList();
            if (noticTextAutoList != null) {
                noticTextAutoList.size();
            }
            if (screenTextAutoList != null) {
                screenTextAutoList.size();
            }
            // stopThread also stops the alarm sound, so stopping covers the same cleanup as
            // pausing.
            getInstance().stopThread();
            isRunAuto = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 打开Main页面
     *
     * @param value
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShowMainActivity value) {
        try {
            mIntent = new Intent(getContext(), MainActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
            // application context, not from an activity.
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback type of the static onDialogShowClickListener field, reporting one boolean result.
     */
    public interface OnDialogShowClickListener {
        void result(boolean value);
    }
}
