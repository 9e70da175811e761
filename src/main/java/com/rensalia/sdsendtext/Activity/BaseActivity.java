package com.rensalia.sdsendtext.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.rensalia.sdsendtext.AD.MyApp;

/**
 * 所有页面的基类：登记到 MyApp（退出时统一关闭），首次打开时初始化应用
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.getInstance().addActivity(this);
        if (!MyApp.mIsInit) {
            MyApp.getInstance().init();
            MyApp.getInstance().initAD();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApp.getInstance().removeActivity(this);
    }
}
