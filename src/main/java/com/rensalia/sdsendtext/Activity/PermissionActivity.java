/*
 * Shows whether the accessibility service and overlay permission are granted, and offers a button
 * to grant each one that is missing. onResume rechecks both each time the screen comes back, so
 * returning from a settings page updates the icons. The title bar menu opens the privacy policy
 * page in ByWebViewActivity.
 */
package com.rensalia.sdsendtext.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rensalia.sdsendtext.AD.ADSDK;
import com.rensalia.sdsendtext.AD.MyApp;
import com.rensalia.sdsendtext.As.SDK.Action.ActionAsSDK;
import com.rensalia.sdsendtext.As.SDK.Action.ActionNormalSDK;
import com.rensalia.sdsendtext.R;
import com.rensalia.sdsendtext.Util.LayoutDialogUtil;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

public class PermissionActivity extends AppCompatActivity implements View.OnClickListener {

    private TitleBarView mIdTitleBar;
    private ImageView mIdAsYes;
    private ImageView mIdAsNo;
    private TextView mIdAs;
    private TextView mIdAsBt;
    private ImageView mIdFloatYes;
    private ImageView mIdFloatNo;
    private TextView mIdFloat;
    private TextView mIdFloatBt;
    /**
     * Reused for the privacy policy intent built in onMenuClick.
     */
    private Intent mIntent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_permission);
        // initView must run before the title bar listener is set, because that listener is
        // attached to the bound view.
        initView();
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {
                mIntent = new Intent(PermissionActivity.this, ByWebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                // The page address is ADSDK.HOST followed by /private.html; it is passed as an
                // extra along with the title.
                mIntent.putExtra("url", ADSDK.HOST + "/private.html");
                startActivity(mIntent);
            }

        });


    }

    /**
     * 判断权限显示
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The checks run on each resume rather than in onCreate, so a permission granted elsewhere
        // shows here without a restart.
        boolean mHasAs = ActionAsSDK.getInstance().checkAs(MyApp.getContext());
        boolean mHasFloat = YYPerUtils.hasOp();
        YYPerUtils.hasBgOp();

        // For each permission exactly one pair is visible: the yes icon with its text when
        // granted, or the no icon with its grant button when not.
        mIdAsYes.setVisibility(mHasAs ? View.VISIBLE : View.GONE);
        mIdAs.setVisibility(mHasAs ? View.VISIBLE : View.GONE);

        mIdAsNo.setVisibility(mHasAs ? View.GONE : View.VISIBLE);
        mIdAsBt.setVisibility(mHasAs ? View.GONE : View.VISIBLE);

        mIdFloatYes.setVisibility(mHasFloat ? View.VISIBLE : View.GONE);
        mIdFloat.setVisibility(mHasFloat ? View.VISIBLE : View.GONE);

        mIdFloatNo.setVisibility(mHasFloat ? View.GONE : View.VISIBLE);
        mIdFloatBt.setVisibility(mHasFloat ? View.GONE : View.VISIBLE);


    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdAsYes = findViewById(R.id.id_as_yes);
        mIdAsNo = findViewById(R.id.id_as_no);
        mIdAs = findViewById(R.id.id_as);
        mIdAsBt = findViewById(R.id.id_as_bt);
        mIdFloatYes = findViewById(R.id.id_float_yes);
        mIdFloatNo = findViewById(R.id.id_float_no);
        mIdFloat = findViewById(R.id.id_float);
        mIdFloatBt = findViewById(R.id.id_float_bt);


        //无障碍设置
        mIdAsBt.setOnClickListener(this);
        //悬浮窗
        mIdFloatBt.setOnClickListener(this);


    }


    @Override
    public void onClick(View view) {
        // Dispatches by view id. The accessibility button shows an explanation dialog, and the
        // overlay button opens the overlay settings through ActionNormalSDK.
        switch (view.getId()) {
            case R.id.id_as_bt:
                LayoutDialogUtil.showAsTipDialog(this);
                break;
            case R.id.id_float_bt:
                ActionNormalSDK.getInstance().gotoFloatSetting(this);
                break;
        }
    }

}
