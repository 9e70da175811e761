/*
 * Shows a web page in a YYWebView, taking its title and address from the launching Intent's
 * "title" and "url" extras. A loading dialog appears before loading starts and is hidden in
 * onPageFinished. The title bar's back button closes the screen. Its menu button opens a popup of
 * page actions, all applied to the web view's current URL.
 */
package com.rensalia.sdsendtext.Activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;

import com.rensalia.sdsendtext.AD.MyApp;
import com.rensalia.sdsendtext.R;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.LoadingDialog;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;
import com.youyi.yywebviewlibrary.SDK.YYWebView;

public class ByWebViewActivity extends AppCompatActivity{
    private TitleBarView mIdTitleBar;
    private YYWebView    mIdWebView;
    private String       mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_by_webview);
        initView();
        // getStringExtra returns null when an extra is absent, so a missing title or url is passed
        // on as null.
        String title = getIntent().getStringExtra("title");
        mUrl = getIntent().getStringExtra("url");
        mIdTitleBar.setTitle(title);
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {
                showMenu(view);
            }
        });
        // Shown before init so it covers the first load; only onPageFinished hides it, so it stays
        // up until a page finishes.
        LoadingDialog.show(this, LoadingDialog.DialogType.CENTER, true, "");
        mIdWebView.init(this, mUrl, new YYWebView.OnWebListener() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {

            }


            @Override
            public void onPageFinished(WebView view, String url) {
                LoadingDialog.hidden();
            }

            @Override
            public boolean onUrlSchemeBack(String url) {
                return false;
            }

            @Override
            public void onTitleBack(String title) {

            }

            @Override
            public void onHtmlSource(String source) {

            }
        });
    }

    private void showMenu(View view){
        String[] menus = new String[]{
                "刷新页面",
                "复制链接",
                "页面前进",
                "页面后退",
                "自带浏览器"
        };
        // The popup is anchored to the menu button view passed in from onMenuClick.
        YYSDK.getInstance().showPopup(this, menus, null, view, new OnSelectListener() {
            @Override
            public void onSelect(int position, String msg) {
                // Cases follow the menus array order. Case 1 copies the current URL to the
                // clipboard and shows it in an info toast, and case 4 hands the current URL to
                // openUrlByPhone.
                switch (position){
                    case 0:
                        mIdWebView.fresh();
                        break;
                    case 1:
                        MyApp.getInstance().setCopyText(ByWebViewActivity.this, mIdWebView.getUrl());
                        YYSDK.toast(YYSDK.YToastEnum.info, mIdWebView.getUrl());
                        break;
                    case 2:
                        mIdWebView.goForward();
                        break;
                    case 3:
                        mIdWebView.goBack();
                        break;
                    case 4:
                        mIdWebView.openUrlByPhone(mIdWebView.getUrl());
                        break;
                }
            }
        });
    }


    /**
     * Must run before anything else in onCreate, since the title bar and web view are used right
     * after it.
     */
    private void initView(){
        mIdTitleBar = findViewById(R.id.id_yideng168_title_bar);
        mIdWebView = findViewById(R.id.id_web_view);
    }


}
