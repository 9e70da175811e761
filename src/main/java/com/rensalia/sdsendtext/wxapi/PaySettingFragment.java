/*
 * Settings tab that shows whether membership is active and offers a button that hands off to
 * YYPaySDK.checkVIP with a reason text. The view is built in code, not from a layout, each time
 * onCreateView runs. onResume reads YYPaySDK.getVip again, so the status label is refreshed every
 * time the fragment returns to the foreground.
 */
package com.rensalia.sdsendtext.wxapi;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 设置页：会员状态和开通会员
 */
public class PaySettingFragment extends Fragment {
    private Context mContext;
    private TextView mVipState;

    public PaySettingFragment(Context context) {
        mContext = context;
    }

    /**
     * Fragments need a public no-argument constructor so the system can re-create them.
     */
    public PaySettingFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        // The padding is in raw pixels, not dp.
        layout.setPadding(40, 40, 40, 40);
        mVipState = new TextView(getActivity());
        mVipState.setTextSize(18);
        layout.addView(mVipState);
        Button button = new Button(getActivity());
        button.setText("开通会员");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YYPaySDK.checkVIP(getActivity(), "开通会员后可以添加更多发送内容，并使用备份和恢复");
            }
        });
        layout.addView(button);
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // mVipState is created in onCreateView, which always runs before onResume.
        mVipState.setText(YYPaySDK.getVip(getActivity()) ? "会员状态：已开通" : "会员状态：未开通");
    }
}
