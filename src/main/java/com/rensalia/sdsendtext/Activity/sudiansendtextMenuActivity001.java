package com.rensalia.sdsendtext.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.youyi.yyviewsdklibrary.View.TitleBarView;

/**
 * 调试菜单（调试版本长按底部菜单打开）
 */
public class sudiansendtextMenuActivity001 extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBarView titleBarView = new TitleBarView(this);
        titleBarView.setTitle("调试菜单");
        titleBarView.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {

            }
        });
        setContentView(titleBarView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
