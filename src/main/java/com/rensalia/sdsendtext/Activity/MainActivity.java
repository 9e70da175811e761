/*
 * Hosts the app's two tabs, a HomeFragment and a PaySettingFragment, switched by a bottom
 * navigation bar. On create it registers with EventBus and seeds three demo automations on first
 * start. It shows the floating menu when overlay permission and the user setting allow it, and
 * exits the app when a non-debug build fails the signature check. Each resume, and each
 * TopClickTypeBean event, re-initializes the circle, rectangle and path overlay views if overlay
 * permission is granted. Debug builds also open a menu screen on a long press of the navigation
 * bar.
 */
package com.rensalia.sdsendtext.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.view.MenuItem;
import android.view.View;

import com.rensalia.sdsendtext.AD.MyApp;
import com.rensalia.sdsendtext.As.Bean.TopClickTypeBean;
import com.rensalia.sdsendtext.As.SDK.FloatView.CirCleViewSDK;
import com.rensalia.sdsendtext.As.SDK.FloatView.PathViewSDK;
import com.rensalia.sdsendtext.As.SDK.FloatView.RectViewSDK;
import com.rensalia.sdsendtext.Auto.ActionBean;
import com.rensalia.sdsendtext.Auto.ActionEnum;
import com.rensalia.sdsendtext.Auto.ExecuteDetailBean;
import com.rensalia.sdsendtext.Auto.ExecuteEnum;
import com.rensalia.sdsendtext.Bean.ChangeDataBean;
import com.rensalia.sdsendtext.Bean.SQL.AutoBean;
import com.rensalia.sdsendtext.Bean.SQL.AutoBeanSqlUtil;
import com.rensalia.sdsendtext.FloatSDK.FloatEnum;
import com.rensalia.sdsendtext.FloatSDK.FloatManager;
import com.rensalia.sdsendtext.Fragment.HomeFragment;
import com.rensalia.sdsendtext.R;
import com.rensalia.sdsendtext.Util.ActivityUtil;
import com.rensalia.sdsendtext.Util.DataUtil;
import com.rensalia.sdsendtext.Util.DebugUtli;
import com.rensalia.sdsendtext.Util.TimeUtils;
import com.rensalia.sdsendtext.wxapi.PaySettingFragment;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.BackgroundExecutor;
import com.youyi.yyviewsdklibrary.SignEnum;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * auto和我
 */

public class MainActivity extends BaseActivity {


    private static final String TAG = "MainActivity";
    private BottomNavigationView mNavigation;//底部的menu
    private Intent mIntent;
    private HomeFragment mAutoFragment;
    private PaySettingFragment mSettingFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_main);


        // The isRegistered check avoids the exception EventBus throws when the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);

        }
        initView();
        initFirstData();
        setMenu();

        //判断权限，显示悬浮，
        if (YYPerUtils.hasOp() && DataUtil.getShowFloatButton(MyApp.getContext())) {
            FloatManager.show(FloatEnum.menuView);
        }

        //非调试版本签名不符时退出
        if (!DebugUtli.isDebugVersion(MyApp.getContext()) && !YYSDK.getInstance().isRightSign(SignEnum.rensalia)) {
            MyApp.getInstance().exit();
        }

        if (DebugUtli.isDebugVersion(MyApp.getContext())) {
            mNavigation.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ActivityUtil.skipActivity(MainActivity.this, sudiansendtextMenuActivity001.class);
                    return true;
                }
            });

        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Overlay setup is wrapped so that any exception is logged instead of crashing the resume.
        try {
            if (YYPerUtils.hasOp()) {
                CirCleViewSDK.getInstance().initView(MyApp.getContext());
                RectViewSDK.getInstance().initView(MyApp.getContext());
                PathViewSDK.getInstance().initView(MyApp.getContext());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 首次启动时添加示例流程
     */
    private void initFirstData() {
        // Runs only while the first-start flag is set. The flag is cleared before the demos are
        // saved, so a screen recreated meanwhile does not add them a second time.
        if (!DataUtil.getFisrtData(this))
            return;

        DataUtil.setFisrtData(this, false);
        // The database writes run off the main thread. The three demos are saved one after another
        // on that thread, and ChangeDataBean is posted only after all of them, so listeners reload
        // once.
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                //新建示例
                addDemo("客服回复", "您好呀", "今天天气不错，祝您工作顺利！", "这是一条自动发送的消息");

                addDemo("发送倒计时", "距离开始还有10秒！", "距离开始还有7秒！", "距离开始还有4秒", "距离开始还有1秒");

                addDemo("发送加油弹幕", "加油呀！", "加油加油！", "非常好，加油呀！");

                EventBus.getDefault().post(new ChangeDataBean());

            }
        });

    }

    /**
     * Builds one automation named name whose actions type each string in sends, in order, and
     * saves it. For the countdown demo the four strings become actions with index values 0, 1, 2
     * and 3, because actionBeanList.size() is read before each add.
     */
    private void addDemo(String name, String... sends) {
        List<ActionBean> actionBeanList = new ArrayList<>();
        for (String send : sends) {
            ActionBean aciton = new ActionBean(send, ActionEnum.Text_input_form01, null, "", 2, actionBeanList.size(), true, TimeUtils.getCurrentTime());
            actionBeanList.add(aciton);
        }
        // The position argument is the number of saved automations at this moment, so on an empty
        // table the three demos get 0, 1 and 2.
        AutoBean autoBean = new AutoBean(null, TimeUtils.createAutoID(), name, ExecuteEnum.click, new ExecuteDetailBean(), actionBeanList, 1, true, MyApp.mWidth, MyApp.mHeight, "", AutoBeanSqlUtil.getInstance().searchAll().size(), TimeUtils.getCurrentTime(), 0, "发送", 100, 100);
        AutoBeanSqlUtil.getInstance().add(autoBean);

    }

    /**
     * 仅仅设置最下面的菜单fragment
     */
    private void setMenu() {
        // Both fragments are created once and reused on every tab switch.
        mAutoFragment = new HomeFragment(this);
        mSettingFragment = new PaySettingFragment(this);
        MainActivityHelper.disableShiftMode(mNavigation);

        mNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {

            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.id_menu_auto:
                        // commitAllowingStateLoss lets the switch go through after the activity
                        // state has been saved, instead of throwing.
                        getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout, mAutoFragment).commitAllowingStateLoss();
                        break;
                    case R.id.id_menu_setting:
                        getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout, mSettingFragment).commitAllowingStateLoss();
                        break;
                }
                // Returning true for any item marks that item as selected in the bar.
                return true;
            }
        });
        // Selecting the auto item after the listener is set makes the listener place HomeFragment
        // as the first screen.
        mNavigation.setSelectedItemId(R.id.id_menu_auto);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {

            // Unregistering is wrapped so that a failure here cannot interrupt teardown.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TopClickTypeBean bean) {
        // Calls onResume directly to redo the overlay view setup on the main thread; the event's
        // contents are not read.
        onResume();
    }

    /**
     * Shows or hides the bottom bar. Hiding uses GONE, so the bar gives up its space.
     */
    public void showButtom(boolean b) {
        mNavigation.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    private void initView() {
        mNavigation = findViewById(R.id.navigation);

    }


}
