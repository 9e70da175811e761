package com.rensalia.sdsendtext.As;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

import com.rensalia.sdsendtext.As.SDK.Action.ActionAsSDK;
import com.rensalia.sdsendtext.As.SDK.Action.AsconnectBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 本应用的无障碍服务：输入文字、点击发送
 */
public class MyAccessibilityService extends AccessibilityService {

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        ActionAsSDK.getInstance().setService(this);
        EventBus.getDefault().post(new AsconnectBean());
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }

    @Override
    public void onDestroy() {
        ActionAsSDK.getInstance().setService(null);
        super.onDestroy();
    }
}
